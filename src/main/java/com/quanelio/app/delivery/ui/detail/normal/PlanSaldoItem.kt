/*
 * Expandable list item. A header row with an arrow icon toggles a description section, and that
 * section holds a nested RecyclerView with one SimpleDescriptionItem for each PlanSaldoData. bind
 * sets up the nested list and the click handlers, and onExpandAction changes the section's
 * visibility and the arrow icon together. The expanded state lives in the reused views, not in the
 * item.
 */
package com.quanelio.app.delivery.ui.detail.normal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelio.R
import com.quanelio.ui.widget.IconView
import com.quanelio.ui.widget.Label
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView

/**
 * The item id comes from hash(faq), so items built from equal lists get equal ids.
 */
class PlanSaldoItem(val context: Context, val faq: List<PlanSaldoData>) : Item<PlanSaldoItem.Holder>(hash(faq)) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(inflater.inflate(R.layout.adapt_plan_saldo_element, parent, false))

    override fun bind(holder: Holder) {

        // Each bind sets a new layout manager and animator, replacing any set by an earlier bind
        // of a reused holder.
        holder.recyclerView.layoutManager = LinearLayoutManager(context)
        holder.recyclerView.itemAnimator = DefaultItemAnimator()

        holder.recyclerView.setHasFixedSize(false)
        // The nested items are rebuilt from faq on each bind; an empty faq gives an empty nested
        // list.
        AdaptRecyclerView.init(holder.recyclerView).setItems(faq.map { SimpleDescriptionItem(it) })

        // The header row and the icon both use the same toggle, so tapping either one expands or
        // collapses the section.
        holder.linearHeaderbutton.setOnClickListener {
            onExpandAction(holder)
        }
        holder.icon.setOnClickListener {
            onExpandAction(holder)
        }
    }

    private fun onExpandAction(holder: Holder) {
        // GONE means collapsed, so a tap shows the description and points the arrow up. Any other
        // visibility, VISIBLE or INVISIBLE, hides the section and points the arrow down.
        if (holder.linearDescription.visibility == View.GONE) {
            holder.linearDescription.visibility = View.VISIBLE
            holder.icon.setImageResource(R.drawable.ic_keyboard_arrow_up_24)
        } else {
            holder.linearDescription.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_keyboard_arrow_down_24)
        }
    }

    /**
     * The casts throw if a view found by these ids is of another type.
     */
    class Holder(view: View) : Item.Holder(view) {
        var text = requireView(R.id.text) as Label
        var icon = requireView(R.id.icon) as IconView
        var linearDescription = requireView(R.id.linearDescription) as LinearLayout
        var linearHeaderbutton = requireView(R.id.linearHeaderbutton) as LinearLayout
        var recyclerView = requireView(R.id.recycler_view) as RecyclerView
    }
}
