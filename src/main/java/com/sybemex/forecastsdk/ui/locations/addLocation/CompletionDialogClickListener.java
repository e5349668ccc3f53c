/*
 * Routes a dialog button click to the static error-dialog handler of one of two controllers. The
 * CompletionHandler given at construction is passed along with the dialog and the index of the
 * button pressed.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.DialogInterface;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;

public final class CompletionDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which controller the click is forwarded to.
    public final int selector;
    public final CompletionHandler handler;
    // Actual types: BSAddLocationController, BSAddLocationPlaceController
    public final Object controller;

    public CompletionDialogClickListener(Object controller, CompletionHandler handler, int selector) {
        this.selector = selector;
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Selector 0 needs a BSAddLocationController in controller, and any other value needs a
        // BSAddLocationPlaceController. A mismatch throws ClassCastException at the cast when the
        // dialog button is clicked.
        switch (this.selector) {
            case 0:
                BSAddLocationController.onErrorDialogClicked((BSAddLocationController) this.controller, this.handler, dialogInterface, which);
                return;
            default:
                BSAddLocationPlaceController.onErrorDialogClicked((BSAddLocationPlaceController) this.controller, this.handler, dialogInterface, which);
                return;
        }
    }
}
