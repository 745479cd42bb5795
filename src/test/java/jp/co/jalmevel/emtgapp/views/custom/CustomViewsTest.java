/*
 * Builds CustomTextView and CustomButton from hand-made attribute sets and checks what those
 * attributes turn into. For text views that is the typeface a font family and weight pick. For
 * buttons it is the label text, color, weight and icon. Views are created on a context wrapped
 * with AppTheme so that theme attributes resolve.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dish_web.fc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private String font(String family, String weight) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFontFamily, family).addAttribute(R.attr.customFontWeight, weight).build();
        Typeface typeface = new CustomTextView(context, attrs).getTypeface();
        // Robolectric's legacy typeface shadow keeps the asset path a typeface was loaded from as
        // its family name, so the string returned is that path; it is null when the view has no
        // typeface.
        return typeface == null ? null : ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void customTextViewTakesItsFontFromFamilyAndWeight() {
        assertEquals("fonts/Roboto-Bold.ttf", font("roboto", "bold"));
        // Weight is not mapped the same way for every family: roboto medium falls back to Regular,
        // noto_sans_cjk_jp medium resolves to Bold, and sf_ui_text has its own Medium file.
        assertEquals("fonts/Roboto-Regular.ttf", font("roboto", "medium"));
        assertEquals("fonts/YuGothic-Bold.otf", font("yugothic", "bold"));
        assertEquals("fonts/SF-UI-Text-Medium.otf", font("sf_ui_text", "medium"));
        assertEquals("fonts/NotoSansCJKjp-Bold.otf", font("noto_sans_cjk_jp", "medium"));
        assertEquals("fonts/Helvetica-Bold.ttf", font("helvetica", "bold"));
    }

    @Test
    public void customButtonShowsItsIconAndTextAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.btnText, "Reload")
                .addAttribute(R.attr.btnIcon, "@drawable/icon_update")
                .addAttribute(R.attr.btnIconWidth, "30px")
                .addAttribute(R.attr.btnTextColor, "#ff0000")
                .addAttribute(R.attr.btnBold, "false")
                .build();
        CustomButton button = new CustomButton(context, attrs);
        assertEquals("Reload", button.binding.text.getText().toString());
        // "#ff0000" parses with full alpha, hence 0xffff0000.
        assertEquals(0xffff0000, button.binding.text.getCurrentTextColor());
        // btnBold set to false yields the plain default typeface.
        assertSame(Typeface.DEFAULT, button.binding.text.getTypeface());
        assertEquals(View.VISIBLE, button.binding.icon.getVisibility());
        // A px dimension is used unscaled, so "30px" gives a layout width of exactly 30.
        assertEquals(30, button.binding.icon.getLayoutParams().width);

        // With no attributes at all the icon is hidden and the text is bold, so bold is the
        // default when btnBold is absent.
        CustomButton bare = new CustomButton(context, Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, bare.binding.icon.getVisibility());
        assertSame(Typeface.DEFAULT_BOLD, bare.binding.text.getTypeface());
    }
}
