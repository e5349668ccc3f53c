package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's listener (see PDFView): the pages were first drawn. */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
