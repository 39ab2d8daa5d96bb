// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.element

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import java.util.WeakHashMap

/** Layout params of a page of [Pager]. */
class ViewPagerLayoutParams : ViewPager.LayoutParams()

/** A ViewPager whose pages are the [children] elements, in order. */
fun <LP : ViewGroup.LayoutParams> ViewFactory<out LP>.Pager(
    children: ViewFactory<ViewPagerLayoutParams>.() -> Unit
): ViewElement<ViewPager, LP> = Element { context ->
    val factory = ViewFactory<ViewPagerLayoutParams>()
    factory.children()
    val pages = factory.elements.map { element ->
        element.init(context).also {
            it.layoutParams = ViewPagerLayoutParams()
            element.render()
        }
    }
    ElementViewFactory.Pager(context).also { it.adapter = PagesAdapter(pages) }
}

private class PagesAdapter(private val pages: List<View>) : PagerAdapter() {
    override fun getCount(): Int = pages.size
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        pages[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

fun <V : ViewPager, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.pagerOffscreenPageLimit(limit: Int): ViewElement<V, LP> =
    onView { it.offscreenPageLimit = limit }

/** Page selection of a ViewPager; [pagesCount] is the number of pages of that pager. */
interface ViewPagerOnPageChangeListener {

    val pagesCount: Int get() = pagers[this]?.adapter?.count ?: 0

    fun onPageSelected(position: Int)

    companion object {
        internal val pagers = WeakHashMap<ViewPagerOnPageChangeListener, ViewPager>()
    }
}

fun <V : ViewPager, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.pagerOnPageChangeListenerViewPager(
    listener: ViewPagerOnPageChangeListener
): ViewElement<V, LP> = onView { pager ->
    ViewPagerOnPageChangeListener.pagers[listener] = pager
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = listener.onPageSelected(position)
    })
}
