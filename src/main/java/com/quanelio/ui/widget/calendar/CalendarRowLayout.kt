package com.quanelio.ui.widget.calendar

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.children
import kotlin.math.max
import kotlin.math.min

internal class CalendarRowLayout(context: Context) : ViewGroup(context) {

    companion object {
        const val NUM_ELEMENTS = 7
    }

    var cellWidth: Int? = null

    var cellIsSquare = false

    var startWithCellIndex = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val myWidthSize = MeasureSpec.getSize(widthMeasureSpec)

        val availWidth = myWidthSize - paddingLeft - paddingRight // Reduce padding.

        var maxChildHeightMeasureSpec = 0
        var totalHeight = 0

        val childWidth = if (cellWidth != null) {
            val cw = cellWidth!!
            // cellWidth is kept only if seven cells fit. With availWidth 700 and cellWidth 120,
            // 700 / 120 = 5 < 7, so every cell shrinks to 100.
            if (availWidth / cw < NUM_ELEMENTS) {
                availWidth / NUM_ELEMENTS // Cap cell width so all cells fit

            } else {
                cw
            }
        } else {
            availWidth / NUM_ELEMENTS // Divide available space evenly.
        }
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = if (cellIsSquare) {// Our cheated method of making
            // square cells: make the children as
            // wide as we want, then force the
            // height to that size by lying with
            // the height measure spec.
            childWidthMeasureSpec

        } else {// In the normal case, we don't care
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // what height they want.
        }

        // Measure all children based on above parameters.
        children.forEach { child ->
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            // The row is as tall as its tallest child. With square cells that height is
            // childWidth.
            maxChildHeightMeasureSpec = max(child.measuredHeight, maxChildHeightMeasureSpec)
        }

        totalHeight += maxChildHeightMeasureSpec

        // Measurements done. Store the values.
        setMeasuredDimension(myWidthSize, totalHeight + paddingTop + paddingBottom)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        // Clamped to 0..6, so the first child always lands in one of the seven slots.
        val leftOffset = max(0, min(NUM_ELEMENTS - 1, startWithCellIndex))

        val cellW = getChildAt(0).measuredWidth
        var myLeft = paddingLeft
        val w = width - myLeft - paddingRight
        val h = height - paddingTop - paddingBottom

        // Every child uses the first child's width, and leftover width is split into six gaps.
        // With w 720 and cellW 100, 20 is left, spacing is 3, and 2 px stay unused on the right.
        val freeSpace = w - cellW * NUM_ELEMENTS

        val horizontalSpacing = freeSpace / (NUM_ELEMENTS - 1)

        if (leftOffset > 0) {
            myLeft += (cellW + horizontalSpacing) * leftOffset
        }

        children.forEach { child ->
            val childTop = paddingTop + (h - child.measuredHeight) / 2
            child.layout(myLeft, childTop, myLeft + cellW, childTop + child.measuredHeight)
            myLeft += cellW + horizontalSpacing
        }

    }

}
