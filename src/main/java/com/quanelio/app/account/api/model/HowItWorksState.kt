/*
 * Maps a nullable string onto one of three states, with GONE as the fallback.
 */
package com.quanelio.app.account.api.model

enum class HowItWorksState {
    GONE,
    INITIAL,
    END
}

fun getHowItWorksState(value: String?): HowItWorksState {
    // Exact, case-sensitive match; null or any other text gives GONE.
    return if (value == "initial") HowItWorksState.INITIAL else if (value == "end") HowItWorksState.END else HowItWorksState.GONE
}
