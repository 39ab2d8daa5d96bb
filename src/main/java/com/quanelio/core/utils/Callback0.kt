/*
 * Callback with no argument. Its invoke operator lets a holder call it as callback().
 */
package com.quanelio.core.utils

fun interface Callback0 {
    operator fun invoke()
}
