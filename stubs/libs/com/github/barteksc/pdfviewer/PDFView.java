/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (the PDF viewer library; the served fork
 * needs pdfium's native library, which cannot load on this JVM). Only what the app calls:
 * fromFile(file).swipeHorizontal(..).spacing(..).load() and recycle(). load() renders every page of
 * the file with the platform's android.graphics.pdf.PdfRenderer into a bitmap as wide as the view,
 * on a white page, and shows the pages one after another, with the given spacing (dp) between
 * them, in a vertical scroll (a horizontal one with swipeHorizontal(true)). recycle() removes the
 * pages and frees their bitmaps.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";
    private final List<Bitmap> pages = new ArrayList<>();

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void recycle() {
        removeAllViews();
        for (Bitmap page : pages) {
            page.recycle();
        }
        pages.clear();
    }

    /**
     * Every page is rendered on the calling thread before this returns, and all the bitmaps stay
     * in memory. The library instead decodes in the background and renders pages as they come into
     * view.
     */
    private void load(File file, boolean swipeHorizontal, int spacingDp) {
        recycle();
        int spacing = (int) (spacingDp * getResources().getDisplayMetrics().density);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                    ImageView image = new ImageView(getContext());
                    image.setImageBitmap(bitmap);
                    image.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    if (i > 0) {
                        if (swipeHorizontal) {
                            params.leftMargin = spacing;
                        } else {
                            params.topMargin = spacing;
                        }
                    }
                    column.addView(image, params);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot render " + file, e);
        }
        ViewGroup scroll = swipeHorizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public class Configurator {
        private final File file;
        private boolean swipeHorizontal = false;
        private int spacing = 0;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(file, swipeHorizontal, spacing);
        }
    }
}
