// Stand-in for the Adapt 4 UI library (io.noties.adapt.ui), which no registry serves: only the members this project calls.
package io.noties.adapt.ui.element

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** The view constructors the elements use; an app can replace them (e.g. its own TextView class). */
@Suppress("PropertyName")
object ElementViewFactory {
    var VStack: (Context) -> LinearLayout = ::LinearLayout
    var HStack: (Context) -> LinearLayout = ::LinearLayout
    var ZStack: (Context) -> FrameLayout = ::FrameLayout
    var VScroll: (Context) -> ScrollView = ::ScrollView
    var Pager: (Context) -> ViewPager = ::ViewPager
    var Text: (Context) -> TextView = ::TextView
    var Image: (Context) -> ImageView = ::ImageView
    var View: (Context) -> View = ::View
}
