/*
 * A single shared instance hosts the inner Builder, so callers reach the builder through INSTANCE.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialogs. Builder is the AppCompat builder, keeping the context it themes with.
 */
public final class AppDialog {
    public static final AppDialog INSTANCE = new AppDialog();

    private AppDialog() {
    }

    /**
     * This is an inner class, not a static one, so it is created as INSTANCE.new Builder(context).
     */
    public class Builder extends AlertDialog.Builder {
        public final Context context;

        public Builder(Context context) {
            super(context);
            this.context = getContext();
        }
    }
}
