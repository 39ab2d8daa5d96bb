/*
 * Renders a title above a horizontally scrolling row of slides as one adapter item, building its
 * views in code rather than inflating a layout. createHolder makes a vertical LinearLayout that
 * holds a TextView and a RecyclerView. The RecyclerView's layout manager scrolls horizontally, and
 * its PagerSnapHelper settles on one slide at a time. bind sets the title, installs a new
 * AdapterSlide for the slides and type, and then applies disableNoties to the children. The item
 * id is a hash of type and title, so two items with equal type and title share an id even when
 * their slides differ.
 */
package com.quanelio.app.delivery.ui.main2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quanelio.R
import com.quanelio.app.account.api.model.disableChildrenViews
import com.quanelio.app.home.ui.AdapterSlide
import io.noties.adapt.Item

/**
 * A titled, horizontally paged row of slides (image, title and description), e.g. how to prepare
 * the space for the trial dispenser.
 */
class SlidesItem(
    val type: SlideType,
    val slides: List<SlideData>,
    val title: String,
    val context: Context,
    val disableNoties: Boolean = false
) : Item<SlidesItem.Holder>(hash(type, title)) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        // The padding is read from the context passed to the item, while the views are built with
        // the parent's context. The title has no bottom padding, so it sits directly on the
        // slides.
        val padding = context.resources.getDimensionPixelSize(R.dimen.content_padding)

        val titleView = TextView(parent.context).apply {
            id = R.id.title
            textSize = 18F
            setPadding(padding, padding, padding, 0)
        }

        val recyclerView = RecyclerView(parent.context).apply {
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            // The snap helper makes a swipe stop with a slide aligned, rather than halfway between
            // two slides.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        return Holder(root, titleView, recyclerView)
    }

    override fun bind(holder: Holder) {
        holder.titleView.text = title
        // A new adapter is made on each bind, so a recycled holder drops the previous adapter
        // together with its slides.
        holder.recyclerView.adapter = AdapterSlide(slides, type)
        // The flag is passed on every bind, including the default false, so a recycled holder gets
        // the flag of the item now bound.
        holder.itemView().disableChildrenViews(disableNoties)
    }

    class Holder(
        itemView: ViewGroup,
        val titleView: TextView,
        val recyclerView: RecyclerView
    ) : Item.Holder(itemView)
}
