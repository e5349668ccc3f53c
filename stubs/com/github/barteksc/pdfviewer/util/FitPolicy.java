package com.github.barteksc.pdfviewer.util;

/** Stand-in for AndroidPdfViewer's page fit policy (see PDFView: pages fit its width). */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
