/*
 * Web screen for the repair-request page that catches two internal links. One starts the repair
 * request flow and closes the screen once its callback runs. The other places a call to the phone
 * number passed in the launch intent. Every other URL goes to the WebActivity handling.
 */
package com.quanelio.app.customersupport.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quanelio.app.web.BaseWebActivity
import com.quanelio.app.web.WebActivity

class CustomerSupportRequestRepairWebActivity : WebActivity() {

    private var phone: String = ""

    companion object {

        @JvmStatic
        fun intent(context: Context, url: String, phone: String): Intent {
            return Intent(context, CustomerSupportRequestRepairWebActivity::class.java).apply {
                putExtra(EXTRA_PHONE, phone)
            }.let { BaseWebActivity.appendUrl(it, url) }
        }

        private const val EXTRA_PHONE = "extra_phone"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The phone is read before super.onCreate, so it is set before the base class starts its
        // work. A missing extra becomes an empty string.
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        if (CustomerSupportRequestRepair.isSpecialRequestLink(uri.toString())) {
            CustomerSupportRequestRepair.request(this) {
                finish()
            }
            // Returning true reports the link as handled here instead of passing it to the base
            // implementation.
            return true
        }
        if (CustomerSupportRequestRepair.isSupportCallNow(uri.toString())) {
            CustomerSupportRequestRepair.call(context(), phone)
            return true
        }
        return super.shouldOverrideUrlLoading(uri)
    }
}
