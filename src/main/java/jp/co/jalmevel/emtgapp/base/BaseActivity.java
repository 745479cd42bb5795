package jp.co.jalmevel.emtgapp.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. It sets no content itself, so subclasses may still request
 * window features after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
