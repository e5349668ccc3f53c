/*
 * Broadcast receiver bound to a PDF view fragment: when its code is 0, every broadcast it receives
 * re-renders the PDF.
 */
package com.bradanor.mobilemet.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PdfRefreshReceiver extends BroadcastReceiver {
    public final int code;
    public final PdfViewFragment fragment;

    public PdfRefreshReceiver(PdfViewFragment pdfViewFragment, int code) {
        this.code = code;
        this.fragment = pdfViewFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's contents are never read, and any code other than 0 makes the receiver do
        // nothing.
        switch (this.code) {
            case 0:
                this.fragment.renderPdf();
                return;
            default:
                return;
        }
    }
}
