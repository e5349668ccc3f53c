/*
 * Shows a PDF file as a vertical stack of page views. A Configurator is set up first, and its
 * load() builds the pages, then reports failures and the page count to the listeners it was given.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AndroidPdfViewer's PDFView (not served by the registries; it renders through a
 * native PDF engine): a plain column of the document's pages, each drawn to the view's width by
 * Android's own PdfRenderer where that works, with the spacing asked for. Scrolling, zoom and the
 * scroll handle are left out.
 */
public class PDFView extends LinearLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacing;
        private OnErrorListener onError;
        private OnPageErrorListener onPageError;
        private OnRenderListener onRender;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Ignored here, whereas AndroidPdfViewer draws annotations when this is enabled.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * The handle is dropped here, whereas AndroidPdfViewer attaches it beside the pages.
         */
        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        /**
         * Ignored here: pages always fill the view's width, whereas AndroidPdfViewer fits them by
         * the given policy.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Ignored too, whereas AndroidPdfViewer uses it to fit each page to the view on its own.
         */
        public Configurator fitEachPage(boolean fit) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        /**
         * Draws the pages from the default one on. Where Android's PdfRenderer cannot work (a host
         * without its native engine), each page of the document's page tree shows as a plain
         * sheet with its number; a file that is no PDF is an error.
         */
        public void load() {
            removeAllViews();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int pages;
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                String text = new String(bytes, StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("Not a PDF: " + file);
                }
                try {
                    pages = render(width);
                } catch (Exception | LinkageError noEngine) {
                    removeAllViews();
                    Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
                    for (pages = 0; page.find(); pages++) {
                        if (pages >= defaultPage) {
                            TextView sheet = new TextView(getContext());
                            sheet.setBackgroundColor(Color.WHITE);
                            sheet.setGravity(Gravity.CENTER);
                            sheet.setText(String.valueOf(pages + 1));
                            addPage(sheet, width * 842 / 595);
                        }
                    }
                }
            } catch (IOException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (onRender != null) {
                onRender.onInitiallyRendered(pages);
            }
        }

        private int render(int width) throws IOException {
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = defaultPage; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView view = new ImageView(getContext());
                        view.setImageBitmap(bitmap);
                        addPage(view, bitmap.getHeight());
                    } catch (IllegalStateException e) {
                        if (onPageError != null) {
                            onPageError.onPageError(i, e);
                        }
                    }
                }
                return renderer.getPageCount();
            }
        }

        private void addPage(View page, int height) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = (int) (spacing * getResources().getDisplayMetrics().density);
            addView(page, params);
        }
    }
}
