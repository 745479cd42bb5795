package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.dish_web.fc.R;

/**
 * Inflates R.xml.settings into the preference manager and installs the result as the displayed
 * screen.
 */
public class SettingsFragment extends androidx.preference.d_2 {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final androidx.preference.f_2 manager = this.e;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        final Context context = this.i;
        final PreferenceScreen oldScreen = manager.g;
        // The manager flag stays set while the screen is inflated and attached, and is cleared
        // once pending editor changes are applied.
        manager.e = true;
        final p0.d_2 parser = new p0.d_2(context, manager);
        final XmlResourceParser perScreenResult = context.getResources().getXml(R.xml.settings);
        PreferenceScreen screen = null;
        try {
            screen = (PreferenceScreen) parser.c(perScreenResult, oldScreen);
        } finally {
            // The XML parser is closed even when inflation throws.
            perScreenResult.close();
        }
        screen.p(manager);
        final SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        boolean result;
        manager.e = false;
        final androidx.preference.f_2 manager1 = this.e;
        final PreferenceGroup oldScreen1 = manager1.g;
        // Only a changed screen detaches the old one and posts a refresh message, and only when no
        // such message is already queued.
        if (screen != oldScreen1) {
            if (oldScreen1 != null)
                oldScreen1.s();
            manager1.g = screen;
            result = true;
        } else {
            result = false;
        }
        if (result) {
            this.g = true;
            if (h && !l.hasMessages(1)) {
                l.obtainMessage(1).sendToTarget();
            }
        }
    }
}
