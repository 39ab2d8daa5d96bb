/*
 * Builds a navigation drawer screen from two item lists: a main list with a logo header, customer
 * support and service info rows, a divider and a blog slot, and a separate list that holds a
 * logout row only when a user is authenticated. Each row is an adapt item whose body builds its
 * views with ViewFactory elements and whose bind fills those views and attaches click callbacks.
 * The blog slot starts empty and is filled by fetch, which reruns on view creation, on resume and
 * when the fragment becomes visible again. Logging out is confirmed through a dialog before
 * onLogOutListener is told.
 */
package com.quanelio.app.account.ui.authentication.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity
import com.quanelio.app.social.BlogEntry
import com.quanelio.app.social.BlogNavigator
import com.quanelio.app.social.ui.BlogItem
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.api.Api
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.backgroundDefaultSelectable
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.viewgroup.TransitionChangeHandler
import java.util.concurrent.atomic.AtomicBoolean

class DrawerFragment : BaseFragment() {

    /**
     * Receives the confirmed logout; while this is null, confirming the dialog has no effect.
     */
    var onLogOutListener: DrawerController.OnLogOutListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewFactory.createView(inflater.context) {
            VStack(children = DrawerFragmentOnCreateViewClosure1x1(this@DrawerFragment))
                .layoutFill()
        }
    }

    /**
     * Both must be assigned before onViewCreated runs, or setItems there throws
     * UninitializedPropertyAccessException; adapt holds the main rows and is the list fetch
     * searches, while adaptLogOut holds only the logout rows.
     */
    lateinit var adapt: Adapt
    lateinit var adaptLogOut: Adapt

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = mutableListOf<Item<*>>()
        items += HeaderItem
        items += MenuItem.customerSupport { openCustomerSupport() }
        items += MenuItem.serviceInfo { openServiceInfo() }
        items += AdaptDividers.divider(0L)
        // Created with a null entry, so the blog slot shows no blog row until fetch supplies one.
        items += BlogItemWrapper(null) { entry -> openBlog(entry) }

        val accountManager = App.component()
            .accountManager()
        // Checked once per view creation; neither onResume nor fetch rebuilds this list, so a
        // change in login state is not reflected until the view is created again.
        val logOutList: List<Item<*>> = if (accountManager.hasAuthenticatedUser()) {
            listOf(
                AdaptDividers.divider(1L),
                MenuItem.logout { onLogOut() }
            )
        } else {
            emptyList()
        }
        adaptLogOut.setItems(logOutList)

        adapt.setItems(items)

        fetch()
    }

    override fun onResume() {
        super.onResume()

        fetch()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Only becoming visible triggers a reload; hiding does nothing.
            fetch()
        }
    }

    /**
     * Loads the latest blog entry, writes it into the first BlogItemWrapper in adapt and asks
     * adapt to rebind that item; if adapt holds no such item, the result is dropped. Errors are
     * passed to DrawerFragmentFetchClosure2. Because onViewCreated, onResume and onHiddenChanged
     * all call this, a single showing can start more than one load.
     */
    private fun fetch() {
        App.component()
            .blogEntryProvider()
            .latestEntry()
            .`as`(rxTask().taskSingle(this))
            .subscribe({ blogEntry ->

                val item = adapt.items()
                    .firstOrNull { item -> item is BlogItemWrapper } as? BlogItemWrapper
                if (item != null) {
                    // The item is updated in place rather than replaced. Its id was computed from
                    // the constructor argument and does not follow later changes to blogEntry, so
                    // notifyItemChanged can still find it.
                    item.blogEntry = blogEntry
                    adapt.notifyItemChanged(item)
                }
            }, DrawerFragmentFetchClosure2)
    }

    private fun openCustomerSupport() {
        val activity = requireActivity()
        activity.startActivity(CustomerSupportActivity.makeIntent(activity))
    }

    internal fun openDebug() {
    }

    private fun openServiceInfo() {
        Analytics.event().serviceInfoOpen()

        WebViewRequest.launch(
            requireActivity(),
            "https://www.water-supplier.example/soporte/conocenos"
        )
    }

    private fun openBlog(blogEntry: BlogEntry) {
        BlogNavigator.navigate(requireActivity(), blogEntry)
    }

    private fun onLogOut() {
        // log out only once the dialog is dismissed after the destructive action was chosen
        val acceptWasPressed = AtomicBoolean(false)

        AppDialog
            .builder(requireContext())
            .title(L10n.strings().log_out_confirm_dialog_message())
            .addAction(AppDialog.cancel(null))
            .addAction(
                AppDialog.ActionStyle.Destructive,
                L10n.strings().log_out_confirm_dialog_button()
            ) {
                acceptWasPressed.set(true)
            }
            .setOnDismissListener {
                // Choosing cancel, or dismissing the dialog any other way, leaves the flag false,
                // so no logout happens.
                if (acceptWasPressed.get()) {
                    onLogOutListener?.onLogOut()
                }
            }
            .show()
    }

    /**
     * Wraps a nested Adapt holding zero or one BlogItem. blogEntry is mutable so that fetch can
     * change what is shown, while the item id stays as computed at construction.
     */
    class BlogItemWrapper(
        var blogEntry: BlogEntry?,
        val callbacks: (BlogEntry) -> Unit
    ) : ElementItem<BlogItemWrapper.Ref>(Item.hash(blogEntry), { Ref() }) {

        class Ref {
            lateinit var adapt: Adapt
        }

        override fun bind(holder: Holder<Ref>) {
            val ref = holder.ref

            val blogEntry = this.blogEntry
            if (blogEntry == null) {
                // A null entry clears the nested list, leaving only the empty background strip at
                // its 24 minimum height.
                ref.adapt.setItems(null)
            } else {
                ref.adapt.setItems(
                    listOf(
                        BlogItem(blogEntry, DrawerFragmentSamComQuanelioCoreUtilsCallback1Closure0(callbacks))
                    )
                )
            }
        }

        // bind reads ref.adapt, which is lateinit, so the reference step given ref must have run
        // before the first bind.
        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack {
            }
                .background(Colors.listBackground)
                .minimumSize(height = 24)
                .onView(DrawerFragmentBlogItemWrapperBodyClosure2(this))
                .adaptViewGroup(TransitionChangeHandler.create())
                .reference(DrawerFragmentBlogItemWrapperBodyClosure3(ref))
        }
    }

    /**
     * Has a fixed id of 0 and no ref, because bind has nothing to update.
     */
    object HeaderItem : ElementItemNoRef(0) {

        override fun ViewFactory<ViewGroup.LayoutParams>.body() {
            Image(R.drawable.logo)
                .layout(FILL, WRAP)
                .padding(horizontal = 32)
                .padding(top = 46, bottom = 42)
                .background(Colors.aqua)
        }
    }

    /**
     * The id is derived from icon and title, so two rows with the same icon and title share an id.
     */
    class MenuItem(
        val icon: Int,
        val title: String,
        val callbacks: () -> Unit
    ) : ElementItem<MenuItem.Ref>(Item.hash(icon, title), DrawerFragmentMenuItemClosure) {

        class Ref {
            lateinit var iconView: ImageView
            lateinit var titleView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.let { ref ->
                ref.iconView.setImageResource(icon)
                ref.titleView.text = title
            }
            // The listener is set on every bind, so a reused view runs this item's callback rather
            // than that of the item it was previously bound to.
            holder.itemView().setOnClickListener { callbacks() }
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = DrawerFragmentMenuItemBodyClosure(ref))
                .layout(FILL, WRAP)
                .minimumSize(height = 56)
                .backgroundDefaultSelectable()
        }

        /**
         * Each factory pairs a row with its icon and localized title; the caller supplies only the
         * click action.
         */
        companion object {
            fun customerSupport(click: () -> Unit): MenuItem {
                return MenuItem(
                    icon = R.drawable.ic_customer_support_24dp_white,
                    title = L10n.strings().customer_support_title(),
                    callbacks = click
                )
            }

            fun serviceInfo(click: () -> Unit): MenuItem {
                return MenuItem(
                    icon = R.drawable.ic_info_24dp_white,
                    title = L10n.strings().drawer_menu_info(),
                    callbacks = click
                )
            }

            fun logout(click: () -> Unit): MenuItem {
                return MenuItem(
                    icon = R.drawable.ic_account_circle_24dp_white,
                    title = L10n.strings().log_out_menu_item_title(),
                    callbacks = click
                )
            }
        }
    }

    class DebugItem(
        val callbacks: () -> Unit
    ) : ElementItem<DebugItem.Ref>(0, DrawerFragmentDebugItemClosure) {

        class Ref {
            lateinit var textView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            // The label is rebuilt on every bind from the current API environment's name.
            holder.ref.let { ref ->
                ref.textView.text = "$[${Api.currentEnv().name()}]"
            }
            holder.itemView().setOnClickListener { callbacks() }
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = DrawerFragmentDebugItemBodyClosure(ref))
                .layout(FILL, WRAP)
                .minimumSize(height = 56)
                .backgroundDefaultSelectable()
        }
    }

    companion object {
        /**
         * Lets Java callers write DrawerFragment.create() without going through the companion
         * instance.
         */
        @JvmStatic
        fun create(): DrawerFragment = DrawerFragment()
    }
}
