/*
 * Vertical card that draws its own rounded background in two sections split at the bottom edge of
 * its first child: a top fill, a bottom fill and a divider line between them. When the card has
 * one child, or its second child is GONE, a single rounded fill in the top color covers the whole
 * card instead. Backgrounds are painted in onDraw, behind the children; dispatchDraw then clips
 * the children to the rounded bounds and strokes the outer border over them. Colors and sizes come
 * from XML attributes, and three setters change colors and request a redraw.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.quanelio.R;

public class AquaCard extends LinearLayout {

	/**
	 * Scratch objects are shared by every draw step so that drawing allocates nothing. Each step
	 * resets the rect, the path and the paint style before use.
	 */
	private final RectF rectF;
	private final Paint paint;
	private final Path path;

	private int radius;

	private int strokeWidth;

	@ColorInt
	private int strokeColor;

	private int dividerWidth;

	@ColorInt
	private int dividerColor;

	@ColorInt
	private int topColor;

	@ColorInt
	private int bottomColor;

	/**
	 * The first child, set after inflation. Its bottom edge is where the top section ends and the
	 * bottom section begins.
	 */
	private View top;

	{
		rectF = new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	public AquaCard(Context context) {
		super(context);
		init(context, null);
	}

	public AquaCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		if (attrs != null) {
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AquaCard);
			try {
				// Missing attributes fall back to 0, and a 0 color or width switches its drawing
				// step off; a 0 radius gives square corners.
				radius = typedArray.getDimensionPixelSize(R.styleable.AquaCard_radius, 0);
				strokeWidth = typedArray.getDimensionPixelSize(R.styleable.AquaCard_strokeWidth, 0);
				strokeColor = typedArray.getColor(R.styleable.AquaCard_strokeColor, 0);
				dividerWidth = typedArray.getDimensionPixelSize(R.styleable.AquaCard_dividerWidth, 0);
				dividerColor = typedArray.getColor(R.styleable.AquaCard_dividerColor, 0);
				topColor = typedArray.getColor(R.styleable.AquaCard_topColor, 0);
				bottomColor = typedArray.getColor(R.styleable.AquaCard_bottomColor, 0);
			} finally {
				typedArray.recycle();
			}
		}
		// ViewGroups skip onDraw by default, so this flag must be cleared or the background is
		// never painted.
		setWillNotDraw(false);
	}

	public void setBottomColor(@ColorInt int bottomColor) {
		this.bottomColor = bottomColor;
		// postInvalidate lets these setters be called from a thread other than the UI thread.
		postInvalidate();
	}

	public void strokeColor(@ColorInt int color) {
		this.strokeColor = color;
		postInvalidate();
	}

	public void topBackgroundColor(@ColorInt int color) {
		this.topColor = color;
		postInvalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() < 1) {
			throw new IllegalStateException("AquaCard is designed to hold at least one view");
		}
		// This field is assigned only here, and the two-section drawing reads it.
		this.top = getChildAt(0);
	}

	/**
	 * onDraw runs before dispatchDraw, so these fills end up under the children.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// NOTE .. this method is used to draw BACKGROUND !
		final int save = canvas.save();
		try {
			if (shouldDecorateTopViewOnly()) {
				drawSingleChildBackground(canvas);
			} else {
				// The bottom fill comes after the top fill and before the divider, so the line is
				// drawn over the seam between them.
				drawTopBackground(canvas);
				drawBottomBackground(canvas);
				drawDivider(canvas);
			}
		} finally {
			canvas.restoreToCount(save);
		}
	}

	private boolean shouldDecorateTopViewOnly() {
		// Only the second child is checked; children after it do not affect the choice.
		return getChildCount() == 1 || getChildAt(1).getVisibility() == View.GONE;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final int save = canvas.save();
		try {
			// The clip goes first so that children cannot paint over the rounded corners. The
			// border is drawn after super so it sits on top of them, and the restore ends the clip
			// with this method.
			clip(canvas);
			super.dispatchDraw(canvas);
			drawOuterBorder(canvas);
		} finally {
			canvas.restoreToCount(save);
		}
	}

	private void clip(Canvas canvas) {
		// clips children to the rounded bounds
		rectF.set(
				0, 0,
				getWidth(),
				getHeight()
		);
		// rewind empties the path but keeps its internal storage for reuse on each frame.
		path.rewind();
		path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
		canvas.clipPath(path);
	}

	private void drawSingleChildBackground(Canvas canvas) {
		if (this.topColor == 0) {
			return;
		}
		final float strokeWidthHalf = strokeWidth / 2;
		rectF.set(
				0, 0,
				getWidth(),
				getHeight()
		);
		// Inset by half the stroke so that the fill reaches the border's centre line and not past
		// it.
		rectF.inset(strokeWidthHalf, strokeWidthHalf);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(topColor);
		canvas.drawRoundRect(rectF, radius, radius, paint);

	}

	private void drawOuterBorder(Canvas canvas) {
		if (strokeWidth > 0 && strokeColor != 0) {
			rectF.set(
					0, 0,
					getWidth(),
					getHeight()
			);
			// For a 200x100 card with strokeWidth 4, the rect becomes 2,2 to 198,98. The 4 px
			// stroke is centred on that rect, so it covers 0 to 4 at each edge and stays inside
			// the clip.
			final float strokeWidthHalf = strokeWidth / 2F;
			rectF.inset(strokeWidthHalf, strokeWidthHalf);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(strokeColor);
			canvas.drawRoundRect(rectF, radius, radius, paint);
		}
	}

	private void drawDivider(Canvas canvas) {
		if (dividerWidth > 0 && dividerColor != 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dividerWidth);
			paint.setColor(dividerColor);
			final float y = top.getBottom();
			// The ends are inset by the full stroke width, so the line stops at the inner side of
			// the border.
			canvas.drawLine(strokeWidth, y, getWidth() - strokeWidth, y, paint);
		}
	}

	private void drawTopBackground(Canvas canvas) {
		if (topColor != 0) {

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(topColor);

			final float width = getWidth();

			final float bottom = top.getBottom();

			final float diameter = radius * 2;

			final float strokeWidthHalf = strokeWidth / 2F;

			// The path runs up the left edge, around the top-left corner, across the top, around
			// the top-right corner and down the right edge to the first child's bottom, where it
			// stays square.
			path.reset();

			path.moveTo(strokeWidthHalf, bottom);
			path.lineTo(strokeWidthHalf, radius - strokeWidthHalf);

			// With width 200, radius 8 and strokeWidth 4, the corner boxes are 2,2 to 18,18 here
			// and 182,2 to 198,18 for the right corner.
			rectF.set(
					strokeWidthHalf,
					strokeWidthHalf,
					diameter + strokeWidthHalf,
					diameter + strokeWidthHalf
			);
			// Angles run clockwise from the positive x axis because y points down, so 180 to 270
			// is the top-left quarter and 270 to 360 is the top-right one. Each arcTo joins the
			// current point with a line.
			path.arcTo(rectF, 180, 90);

			path.lineTo(width - radius - strokeWidthHalf, strokeWidthHalf);
			rectF.set(
					width - diameter - strokeWidthHalf,
					strokeWidthHalf,
					width - strokeWidthHalf,
					diameter + strokeWidthHalf
			);

			path.arcTo(rectF, 270, 90);
			path.lineTo(width - strokeWidthHalf, bottom);
			path.close();

			canvas.drawPath(path, paint);
		}
	}


	private void drawBottomBackground(Canvas canvas) {
		if (bottomColor != 0) {

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(bottomColor);

			final float width = getWidth();
			final float height = getHeight();
			final float top = this.top.getBottom();


			final float strokeWidthHalf = strokeWidth / 2F;
			final float diameter = radius * 2F;

			path.reset();

			// The bottom section starts square at the first child's bottom edge and rounds only
			// its two lower corners.
			path.moveTo(strokeWidthHalf, top);

			path.lineTo(width - strokeWidthHalf, top);
			path.lineTo(width - strokeWidthHalf, height - radius - strokeWidthHalf);

			// With width 200, height 100, radius 8 and strokeWidth 4, the bottom-right box is
			// 182,82 to 198,98 and the bottom-left box is 2,82 to 18,98. The arcs sweep 0 to 90,
			// then 90 to 180.
			this.rectF.set(
					width - diameter - strokeWidthHalf,
					height - diameter - strokeWidthHalf,
					width - strokeWidthHalf,
					height - strokeWidthHalf
			);
			path.arcTo(rectF, 0, 90);

			path.lineTo(diameter + strokeWidthHalf, height - strokeWidthHalf);

			this.rectF.set(
					strokeWidthHalf,
					height - diameter - strokeWidthHalf,
					diameter + strokeWidthHalf,
					height - strokeWidthHalf
			);
			path.arcTo(rectF, 90, 90);

			// Closing returns up the left edge to the starting point.
			path.close();

			canvas.drawPath(path, paint);
		}
	}
}
