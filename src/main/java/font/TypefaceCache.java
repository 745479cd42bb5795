/*
 * Caches typefaces loaded from assets/fonts by file name, then derives the requested style from
 * the cached typeface on each call.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the fonts in assets/fonts once each and hands out the same Typeface afterwards.
 */
public class TypefaceCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(Context context, String name, int style) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            cache.put(name, typeface);
        }
        // The style is applied on every call, so one cached base serves every style; the cache key
        // ignores the style.
        return Typeface.create(typeface, style);
    }
}
