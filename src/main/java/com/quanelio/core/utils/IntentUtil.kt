/*
 * Starts an activity from an Intent built by a lambda, with the activity as receiver, so the block
 * can use it as the Intent's context.
 */
package com.quanelio.core.utils

import android.app.Activity
import android.content.Intent

inline fun <reified A : Activity> A.start(block: A.() -> Intent) {
    startActivity(block())
}
