/*
 * Arranges visible children left to right and starts a new row when the next child no longer fits
 * the remaining width. onMeasure measures every child, stores in its LayoutParams.wrap whether
 * that child begins a new row, and adds up the row heights. onLayout then reads those flags and
 * measured sizes, so it depends on a measure pass having run first. Children must carry the nested
 * LayoutParams type, which the generate and check overrides supply.
 */
package com.quanelio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * 从左往右排布，超出行宽后折叠排布
 */
class WrapLayout : ViewGroup {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean =
            p is LayoutParams

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
            LayoutParams(p)

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams =
            LayoutParams(context, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var h = 0
        (0 until childCount)
                .map(::getChildAt)
                .filter { it.visibility != View.GONE }
                .forEach {
                    // The cast holds because checkLayoutParams rejects any other type, so the
                    // framework converts params through generateLayoutParams.
                    val lp = it.layoutParams as LayoutParams
                    when {
                        // The wrap flag was set in onMeasure, so the next row starts below the
                        // previous row, offset by that row's height h.
                        lp.wrap -> {
                            x = paddingLeft
                            y += h
                            h = it.measuredHeight
                        }
                        else -> {
                            h = h.coerceAtLeast(it.measuredHeight)
                        }
                    }
                    it.layout(x, y, x + it.measuredWidth, y + it.measuredHeight)
                    x += it.measuredWidth
                }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount

        if (childCount == 0) {//如果没有子View，返回
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)

        val widthSize = parentWidth - paddingLeft - paddingRight

        var remainWidth = widthSize

        // 测量出所需要的大小
        val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        var maxHeight = 0
        var remainHeight = 0

        (0 until childCount)
                .map(::getChildAt)
                .filter { it.visibility != View.GONE }
                .forEach {
                    val lp = it.layoutParams as LayoutParams
                    val childW = when {
                        // Only a positive fixed size becomes EXACTLY; MATCH_PARENT and
                        // WRAP_CONTENT are negative constants and fall through to UNSPECIFIED.
                        lp.width > 0 -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        else -> spec
                    }
                    val childH = when {
                        lp.height > 0 -> MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        else -> spec
                    }
                    it.measure(childW, childH)
                    val measuredWidth = it.measuredWidth
                    var wrap = false
                    // Example: widthSize 300, remainWidth 80, child 100 wide gives a wrap and
                    // leaves 200. A child 350 wide is measured again at exactly 300, so it fills a
                    // row.
                    if (measuredWidth > remainWidth) {
                        wrap = true
                        if (measuredWidth > widthSize) {
                            it.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), childH)
                        }
                    }
                    val w = it.measuredWidth
                    when {
                        wrap -> {
                            remainWidth = widthSize - w
                            // The finished row's tallest height is added only when a new row
                            // starts; the first child adds 0 because maxHeight is still 0.
                            remainHeight += maxHeight
                        }
                        else -> {
                            remainWidth -= w
                        }
                    }
                    maxHeight = when {
                        wrap -> it.measuredHeight
                        else -> max(it.measuredHeight, maxHeight)
                    }
                    lp.wrap = wrap
                }
        // The width is always the spec size whatever its mode; the height is the completed rows
        // plus the current row plus vertical padding.
        setMeasuredDimension(parentWidth, remainHeight + maxHeight + paddingTop + paddingBottom)
    }


    class LayoutParams : ViewGroup.LayoutParams {

        var wrap = false

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

    }
}
