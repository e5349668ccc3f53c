package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's listener (see PDFView): a page could not be drawn. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
