/*
 * Dialog button handler for the PDF view. Each instance has its action fixed at construction, so
 * one class serves both the permission-request choice and the leave-the-screen choice.
 */
package com.bradanor.mobilemet.fragments;

import android.content.DialogInterface;

public final class PdfPermissionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PdfViewFragment fragment;

    public PdfPermissionClickListener(PdfViewFragment pdfViewFragment, int action) {
        this.action = action;
        this.fragment = pdfViewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 asks for storage access, any other action leaves the screen.
        switch (this.action) {
            case 0: {
                // The result comes back to the fragment's onRequestPermissionsResult with request
                // code 1200, so that handler must test for the same number.
                this.fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 1200);
                return;
            }
            default: {
                this.fragment.getActivity().onBackPressed();
                return;
            }
        }
    }
}
