/*
 * Draws a stroked border around each rendered PDF page layer. The create factory takes the stroke
 * width and color from resources. One rectangle and one paint are built in the constructor and
 * reused on every draw callback.
 */
package com.quanelio.ui.pdf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.quanelio.R;
import com.quanelio.ui.utils.ContextUtils;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;

public class PdfOnDrawDecoration implements OnDrawListener {

    public static PdfOnDrawDecoration create(Context context) {
        final Resources res = context.getResources();

        final int borderWidth = res.getDimensionPixelSize(R.dimen.pdf_decoration_border_width),
                color         = ContextUtils.getColor(context, R.color.silver);

        return new PdfOnDrawDecoration(
                borderWidth,
                color
        );
    }

    private final Rect rect;
    private final Paint paint;

    /**
     * Stroke style means the border is centred on the rectangle's edges, so half of its width
     * falls outside the page bounds.
     */
    PdfOnDrawDecoration(int borderWidth, int borderColor) {
        this.rect = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // Rounds to the nearest pixel: a width of 100.4 becomes (int) 100.9 = 100, and 100.6
        // becomes 101.
        rect.set(
                0,
                0,
                (int) (pageWidth + 0.5F),
                (int) (pageHeight + 0.5F)
        );

        // draw border around page
        canvas.drawRect(rect, paint);
    }
}
