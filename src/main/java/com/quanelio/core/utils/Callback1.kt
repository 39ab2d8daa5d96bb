/*
 * Callback taking one value. Because it is contravariant in T, a Callback1<Any> is accepted where
 * a Callback1<String> is expected.
 */
package com.quanelio.core.utils

fun interface Callback1<in T> {
    operator fun invoke(value: T)
}
