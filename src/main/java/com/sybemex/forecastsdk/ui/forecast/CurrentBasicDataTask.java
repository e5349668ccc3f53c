/*
 * Wraps a CurrentBasicDataView and an action code in a Runnable so that one of three static
 * CurrentBasicDataView routines can be run later by anything that executes a Runnable; action
 * picks the routine when run is called.
 */
package com.sybemex.forecastsdk.ui.forecast;

// Runs one of the deferred CurrentBasicDataView updates, selected by action.
public final class CurrentBasicDataTask implements Runnable {
    public final CurrentBasicDataView view;
    public final int action;
    public CurrentBasicDataTask(CurrentBasicDataView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CurrentBasicDataView.runDeferredUpdate(view);
                break;
            case 1:
                CurrentBasicDataView.runDeferredRefresh(view);
                break;
            // Any action other than 0 or 1, negative values included, falls through to the redraw.
            default:
                CurrentBasicDataView.runDeferredRedraw(view);
        }
    }
}
