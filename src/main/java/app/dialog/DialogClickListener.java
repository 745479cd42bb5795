/*
 * Forwards every dialog button click, with its dialog and button index, to the wrapped listener.
 * onClick never reads the stored id.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Hands a dialog button's click on to the action it wraps.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener action;
    public final int id;

    public DialogClickListener(DialogInterface.OnClickListener action, int id) {
        this.action = action;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null action makes this throw on the first click.
        action.onClick(dialog, which);
    }
}
