/*
 * Base activity that ties its lifecycle to the GPSManager singleton and offers alert dialogs for
 * errors, success messages and a loading indicator. On start or resume it finishes and exits the
 * process when GPSManager reports no instance; otherwise it refreshes permission status on create
 * and resume. The isRunning check gates hideProgress and the titled messages; as written it always
 * returns true, and setRunning and stopRunning have empty bodies.
 */
package com.sybemex.forecastsdk.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.GPSManager;

import dialogs.DialogClickListener;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set by showProgress and cleared by hideProgress; calling showProgress again replaces this
     * reference, so hideProgress then dismisses only the newest dialog.
     */
    protected AlertDialog progress;

    /**
     * Static hooks for OK buttons; each delegates to a private handler whose body is empty.
     */
    public static void onErrorDialogOk(DialogInterface dialog, int which) {
        errorDialogOkClicked(dialog, which);
    }

    public static void onThrowableDialogOk(DialogInterface dialog, int which) {
        throwableDialogOkClicked(dialog, which);
    }

    private static void errorDialogOkClicked(DialogInterface dialog, int which) {
    }

    private static void throwableDialogOkClicked(DialogInterface dialog, int which) {
    }

    public boolean isRunning() {
        return true;
    }

    public void setRunning() {
    }

    public void stopRunning() {
    }

    public void hideProgress() {
        if (isRunning()) {
            Dialog dialog = this.progress;
            // The null check lets hideProgress be called when nothing is showing, or twice in a
            // row.
            if (dialog != null) {
                dialog.dismiss();
                this.progress = null;
            }
        }
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        GPSManager.getInstance().refreshPermissionStatus();
    }

    public void onPause() {
        super.onPause();
        stopRunning();
    }

    public void onResume() {
        super.onResume();
        // Without a GPSManager instance, System.exit(0) ends the process, so getInstance below is
        // never reached in that case.
        if (GPSManager.isInstanceNull()) {
            finish();
            System.exit(0);
        }
        GPSManager.getInstance().refreshPermissionStatus();
        setRunning();
    }

    public void onStart() {
        super.onStart();
        if (GPSManager.isInstanceNull()) {
            finish();
            System.exit(0);
        }
    }

    public void presentError(String message) {
        // Both one-argument shortcuts route through presentError(title, message), so they show
        // nothing when isRunning is false.
        presentError("Error", message);
    }

    public void presentSuccess(String message) {
        presentError("Success", message);
    }

    public void showProgress() {
        // setCancelable(false) stops back presses and outside touches from closing the dialog,
        // which leaves closing it to hideProgress.
        this.progress = new AlertDialog.Builder(this, R.style.AlertDialog).setTitle(getString(R.string.loading)).setCancelable(false).setView(R.layout.progress_dialog).create();
        this.progress.show();
    }

    public void presentError(String title, String message) {
        if (!isRunning()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new DialogClickListener(2)).show();
    }

    public void presentSuccess(String title, String message) {
        presentError(title, message);
    }

    /**
     * Unlike the titled variants, this one skips the isRunning check and shows the throwable's
     * message, which may be null.
     */
    public void presentError(Throwable error) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage(error.getMessage()).setPositiveButton(android.R.string.ok, new DialogClickListener(3)).show();
    }
}
