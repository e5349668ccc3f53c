package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's listener (see PDFView): the document could not be shown. */
public interface OnErrorListener {
    void onError(Throwable t);
}
