/*
 * Shows a coffee service page in a web view and turns taps on particular links into a service
 * request. The page loads only after two inputs are both present, in either order: the web view
 * handed over by onWebViewReady, and a URL source. That source is either the offer URL of the
 * CustomerService passed in the intent or a CoffeeServiceInfo fetched from the coffee service
 * manager. checkCanLoad runs after each input arrives and loads the page once both are there.
 * Intercepted links then either open CoffeeServiceRequestActivity through doRequest or, for coffeB
 * services, run CoffeeBRequest.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.CustomerService
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.app.coffeex.ui.coffeB.CoffeeBRequest
import com.quanelio.app.web.BaseWebActivity
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.BundleData
import com.quanelio.strings.L10n
import com.quanelio.ui.adaptui.AppBar
import com.quanelio.ui.adaptui.AppBarIcon
import com.quanelio.ui.adaptui.AppBarProgress
import com.quanelio.ui.adaptui.AppBarTitle
import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.frameLayoutGravity
import io.noties.adapt.ui.id
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.util.Gravity
import io.noties.debug.Debug
import io.reactivex.functions.Consumer

class CoffeeServiceActivity : BaseWebActivity() {

    private lateinit var webView: WebView

    private lateinit var info: CoffeeServiceInfo
    /**
     * This is set only when the intent's service has a non-empty offer URL, so on the fetch path
     * it stays null.
     */
    private var service: CustomerService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppBarTitle(L10n.strings().coffee_service_screen_title())
        val service = intent.getParcelableExtra<CustomerService>("service")
        // A missing service and a null or empty offer URL both lead to fetch. For example, a
        // service whose offer URL is "" is fetched for and is not kept.
        if (service?.offerUrl().isNullOrEmpty()) {
            fetch()
        } else {
            this.service = service
            checkCanLoad()
        }
    }

    override fun onWebViewReady(webView: WebView, url: String) {
        this.webView = webView
        checkCanLoad()
    }

    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        Debug.i("uri=$uri, ::info.isInitialized=${this::info.isInitialized}")
        // Once info is fetched, only a URL exactly equal to landingRequestActionLink is
        // intercepted. The coffeB branch is reached only while info is absent, which is the offer
        // URL path.
        if (this::info.isInitialized) {
            val actionUrl = info.landingRequestActionLink
            Debug.i("action:'$actionUrl' ==:${actionUrl == uri.toString()}")
            if (actionUrl == uri.toString()) {
                doRequest()
                return true
            }
        } else if (service?.coffeeB() == true && CoffeeBRequest.isSpecialRequestLink(uri.toString())) {
            // The service is persisted before the request starts. The callback then marks it
            // requested and closes the screen.
            service?.let { CoffeeBRequest.persist(it) }
            CoffeeBRequest.request(this) {
                setServiceRequested()
            }
            return true
        }
        return super.shouldOverrideUrlLoading(uri)
    }

    private fun setServiceRequested() {
        service?.setRequested(true)
        finish()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // pages with certificate errors are not loaded
        handler?.let { it.cancel() }
    }

    /**
     * The result is delivered through an rxTask bound to this activity. On success it calls bind.
     * On error it runs the error handling and then finishes the screen.
     */
    fun fetch() {
        App.component().coffeeServiceManager().info()
                .`as`(this.rxTask().taskSingle(this))
                .subscribe(Consumer { info -> bind(info) },
                        Consumer { e -> handleErrorWithCallback(e) { finish() } })
    }

    private fun bind(info: CoffeeServiceInfo) {
        this.info = info
        checkCanLoad()
    }

    /**
     * Example: if the offer URL is present and the web view is ready, the offer page loads even
     * though info was never fetched.
     */
    private fun checkCanLoad() {
        if (!this::webView.isInitialized) return
        if (!this::info.isInitialized && service?.offerUrl().isNullOrEmpty()) return
        // the service's own offer page takes precedence over the landing page
        if (service?.offerUrl().isNullOrEmpty()) webView.loadUrl(info.landingUrl)
        else webView.loadUrl(service?.offerUrl()!!)
    }

    /**
     * The event name is written into the event data only when the account manager returns data.
     * The request screen starts either way.
     */
    private fun doRequest() {
        if (!this::info.isInitialized) return
        val eventData = App.component().accountManager().getCoffeeEventData()
        eventData?.let {
            val event = Analytics.event()
            it.data[BundleData.EVENT_NAME.value] = BundleData.COFFEE_INFO_REQUEST_LANDING.value
            event.sendEventData(it)
        }
        startActivity(CoffeeServiceRequestActivity.intent(this, info))
        finish()
    }

    override fun launchURL(): String {
        return "//blank"
    }

    /**
     * The full-size container with id web_view_container sits beneath a translucent app bar whose
     * close icon carries the id app_bar_back.
     */
    override fun createView() {
        setContentView(ViewFactory.createView(this) {
            ZStack {
                ZStack {
                }.layoutFill().id(R.id.web_view_container)

                AppBar {
                    AppBarTitle(L10n.strings().coffee_service_screen_title()).textColor(Colors.get(R.color.coffee_80))
                    AppBarIcon(R.drawable.ic_close_24dp_white)
                            .imageTint(Colors.get(R.color.coffee_70))
                            .frameLayoutGravity(Gravity.trailing.center).id(R.id.app_bar_back)
                    AppBarProgress()
                }.background(Colors.withAlpha(Colors.light_grayish_orange, 0.82f))
            }.layoutFill()
        })
    }

    companion object {

        @JvmStatic
        fun intent(context: Context, service: CustomerService): Intent {
            return Intent(context, CoffeeServiceActivity::class.java)
                    .apply {
                        Bundle().apply {
                            putParcelable("service", service)
                        }.also { this.putExtras(it) }
                    }
        }

    }

}
