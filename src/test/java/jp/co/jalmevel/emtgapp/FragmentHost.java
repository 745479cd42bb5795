/*
 * Gives a fragment under test a themed activity to live in; frameId is the container id to pass to
 * a fragment transaction.
 */
package jp.co.jalmevel.emtgapp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dish_web.fc.R;

/** An activity in the app's theme with one empty frame (frameId), where a test adds the fragment it runs. */
public class FragmentHost extends AppCompatActivity {
    public final int frameId = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that AppCompat sets up the window with the app theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(frameId);
        setContentView(frame);
    }
}
