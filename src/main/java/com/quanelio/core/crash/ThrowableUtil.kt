package com.quanelio.core.crash

import io.noties.debug.Debug

abstract class ThrowableUtil private constructor() {

    companion object {

        /**
         * Appends provided cause to the end of the cause chain of [throwable].
         * @param throwable - throwable for adding new cause
         * @param cause - cause to add
         * @return provided throwable with new initialized cause, otherwise if cause can't be added
         * return original throwable
         */
        @JvmStatic
        fun appendCauseToChain(throwable: Throwable, cause: Throwable): Throwable {
            try {
                var end: Throwable = throwable
                var current: Throwable? = throwable.cause
                while (current != null) {
                    end = current
                    current = current.cause
                }
                // initCause throws if this link's cause was already set, even to null by a
                // constructor, or if cause is the throwable itself; the catch leaves the chain
                // unchanged.
                end.initCause(cause)
            } catch (throwable: Throwable) {
                Debug.e(throwable)
            }
            return throwable
        }
    }
}
