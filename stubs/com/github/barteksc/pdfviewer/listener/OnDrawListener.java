// Stands in for the PDF viewer's draw listener (com.github.mhiew:android-pdf-viewer, package
// com.github.barteksc.pdfviewer): see PDFView. Only what the app implements.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    /** Called after a page is drawn, to draw over it. */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
