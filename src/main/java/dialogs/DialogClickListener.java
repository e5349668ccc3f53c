/*
 * Sends a dialog's button click to one of BaseActivity's two static OK handlers, passing the
 * dialog and button on unchanged.
 */
package dialogs;

import android.content.DialogInterface;

import com.sybemex.forecastsdk.core.BaseActivity;

/** The OK buttons of BaseActivity's dialogs; the id picks the handler. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final int id;

    public DialogClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only id 2 reaches the error handler; every other id goes to the throwable handler.
        if (id == 2) {
            BaseActivity.onErrorDialogOk(dialog, which);
        } else {
            BaseActivity.onThrowableDialogOk(dialog, which);
        }
    }
}
