/*
 * Draws one badge per SocialType as a centred row of overlapping circles, each filled with
 * circleColor and carrying the network's icon tinted with color. init reads the attributes once
 * and prepares the icons in reverse enum order with their bounds set. onDraw then walks the row
 * left to right, shifting each later badge so it overlaps the previous one by circleTilt and
 * outlining it with a stroke in color so it stands apart from its neighbour.
 */
package com.quanelio.app.social.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.quanelio.R;
import com.quanelio.app.social.SocialType;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.DrawableUtils;

public class SocialBadgesView extends View {

    private int color;
    private Drawable[] drawables;
    /**
     * Attributes left unset default to 0, so a missing circleSide yields zero-sized badges.
     */
    private int circleColor, circleSide, circleTilt, circleStrokeWidth;

    /**
     * Reused across draws so onDraw allocates no rects or paints.
     */
    private final RectF circleRectF = new RectF();
    private final RectF strokeRectF = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SocialBadgesView(Context context) {
        super(context);
        init(context, null);
    }

    public SocialBadgesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SocialBadgesView);
        try {
            color = a.getColor(R.styleable.SocialBadgesView_color, 0);
            circleColor = a.getColor(R.styleable.SocialBadgesView_circleColor, 0);
            circleSide = a.getDimensionPixelSize(R.styleable.SocialBadgesView_circleSide, 0);
            circleTilt = a.getDimensionPixelSize(R.styleable.SocialBadgesView_circleTilt, 0);
            circleStrokeWidth = a.getDimensionPixelSize(R.styleable.SocialBadgesView_circleStrokeWidth, 0);
        } finally {
            a.recycle();
        }

        // Without this flag a plain View may skip onDraw entirely.
        setWillNotDraw(false);
        final SocialType[] socialTypes = SocialType.values();
        drawables = new Drawable[socialTypes.length];
        // icons are stored in reverse order of the social types
        int i = 0;
        // With three types the array becomes TWITTER, INSTAGRAM, FACEBOOK, so FACEBOOK lands
        // rightmost and is painted last, on top.
        for (int j = socialTypes.length - 1; j > -1; j--) {
            drawables[i] = DrawableUtils.setColor(ContextUtils.getDrawable(context, socialTypes[j].icon), color);
            i++;
        }

        // onDraw centres each icon from its bounds, so the bounds must be set here.
        for (Drawable drawable : drawables) { DrawableUtils.intrinsicBounds(drawable); }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int items = drawables.length;
        // Each badge after the first overlaps the previous one by circleTilt; for example 3 badges
        // of side 40 with tilt 10 span 120 - 20 = 100 px.
        final int drawablesWidth = (items * circleSide) - ((items - 1) * circleTilt);

        // The subtraction is done in int and divided before widening to float, so a view 301 wide
        // with a 100 px row gives x = 100, not 100.5.
        final float x = (getWidth() - drawablesWidth) / 2;
        final float y = (getHeight() - circleSide) / 2;

        circleRectF.set(0, 0, circleSide, circleSide);
        strokeRectF.set(circleRectF);
        // A stroke is centred on its path, so growing the rect by half the stroke width puts the
        // stroke's inner edge on the circle's edge; the integer halving turns a width of 5 into an
        // inset of 2.
        strokeRectF.inset(-circleStrokeWidth/2, -circleStrokeWidth/2);
        final float circleRadius = circleSide / 2f;
        final float strokeRadius = strokeRectF.width() / 2f;

        final int save = canvas.save();
        try {
            // position
            canvas.translate(x, y);
            for (int i = 0; i < items; i++) {
                // The first badge gets neither shift nor outline; each later one moves right by
                // side minus tilt (30 px in the example above) and has its ring drawn before its
                // fill, so only the outer ring shows over the previous badge.
                final int tilt = i != 0 ? circleTilt : 0;
                if (i != 0) {
                    canvas.translate(circleSide - tilt, 0);
                    // stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(circleStrokeWidth);
                    paint.setColor(color);
                    canvas.drawRoundRect(strokeRectF, strokeRadius, strokeRadius, paint);
                }

                // background first
                paint.setColor(circleColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(circleRectF, circleRadius, circleRadius, paint);

                // drawable on top
                final int drawableSave = canvas.save();
                try {
                    final Rect bounds = drawables[i].getBounds();
                    // place over the rounded rect
                    canvas.translate((circleSide - bounds.width())/2, (circleSide - bounds.height())/2);
                    drawables[i].draw(canvas);
                } finally {
                    canvas.restoreToCount(drawableSave);
                }
            }
        } finally {
            // Restores the canvas so the row's translations do not leak into later drawing.
            canvas.restoreToCount(save);
        }
    }
}
