/*
 * Holds an ordered, replaceable list of process states, each with display data and a Status parsed
 * from a string.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.core.utils.StringUtils

class ProcessInfo(var states: List<State>) {

    class State(
        val title: String,
        val icon: Int,
        val color: String,
        val text: String,
        val status: Status
    )

    enum class Status {
        PENDING,
        DONE,
        OFF,
        FINISHED;

        companion object {
            /**
             * Lowercases the name before matching, so "FINISHED" gives FINISHED; any other text,
             * including "done " with a trailing space, falls back to PENDING.
             */
            fun of(name: String?): Status {
                return when (StringUtils.nonNullOrEmpty(name).lowercase()) {
                    "done" -> DONE
                    "off" -> OFF
                    "finished" -> FINISHED
                    else -> PENDING
                }
            }
        }
    }
}
