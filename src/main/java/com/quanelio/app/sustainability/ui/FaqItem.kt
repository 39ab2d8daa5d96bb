/*
 * Hosts a nested RecyclerView of FAQ entries: each bind sets a vertical linear layout, creates a
 * fresh Adapt and fills it with one FaqElementItem per FaqData.
 */
package com.quanelio.app.sustainability.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanelio.R

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView

import java.util.Random

/**
 * The id comes from a random number, not from list.
 */
class FaqItem(val context: Context, val list: List<FaqData>) : Item<FaqItem.Holder>(Item.hash(Random().nextInt())) {

    private lateinit var adapt: Adapt

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            inflater.inflate(R.layout.adapt_faq, parent, false).let(::Holder)

    override fun bind(holder: Holder) {
        // holder.recyclerView already has this id, and findViewById matches the view itself, so
        // this returns that same view.
        val recyclerView: RecyclerView = holder.recyclerView.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(false)
        adapt = AdaptRecyclerView.init(recyclerView)
        adapt.setItems(ArrayList<FaqElementItem>().apply {
            for((index, element) in list.withIndex()){
                // With three entries, only index 2 equals size-1 and gets isLast true; an empty
                // list adds no rows.
                add(FaqElementItem(element, list.size-1 == index))
            }
        })
    }

    class Holder(view: View) : Item.Holder(view) {

        var recyclerView: RecyclerView = requireView(R.id.recycler_view)
    }
}
