package app.menu;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.dish_web.fc.R;

/**
 * Shows the settings in R.xml.settings, stored in the default shared preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);
    }
}
