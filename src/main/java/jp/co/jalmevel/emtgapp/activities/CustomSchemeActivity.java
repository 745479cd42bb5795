/*
 * Relays a launch: it reads the scheme extra, starts MainActivity with the scheme under another
 * key and finishes, so this activity never stays on screen.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a push that carries a custom scheme. It hands the scheme on to MainActivity as the
 * "aimyong_custom_scheme" extra and closes itself.
 */
public class CustomSchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = MainActivity.createClearTopIntent(this);
        // A missing extra is passed on as null.
        intent.putExtra("aimyong_custom_scheme", getIntent().getStringExtra("com.dish_web.fc.custom_scheme.launch"));
        startActivity(intent);
        finish();
    }
}
