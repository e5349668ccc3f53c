package com.bradanor.mobilemet.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver whose behaviour is fixed by the code given at construction; only code 0 does anything.
 */
public final class PdfRefreshReceiver extends BroadcastReceiver {
    public final int a;
    public final PdfViewFragment b;

    public PdfRefreshReceiver(PdfViewFragment pdfViewFragment, int i) {
        this.a = i;
        this.b = pdfViewFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.a) {
            case 0:
                int i = PdfViewFragment.DEFAULT_MODE;
                // Code 0 redraws the PDF on every broadcast received; any other code ignores the
                // broadcast.
                this.b.renderPdf();
                return;
            default:
                return;
        }
    }
}
