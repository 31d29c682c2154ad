package com.minonia.android.userpreferences

import java.io.IOException
import kotlinx.coroutines.delay

private suspend fun UserPreferencesService.GetUserPreferencesOkHttpCallback.startTimeoutHandler() {
    // Cancelling the coroutine during this wait skips the timeout report entirely.
    delay(10000L)
    // Report the timeout through onFailure once the delay has passed.
    onFailure(
        null,
        IOException(
            String.format(
                "GetUserPreferences Server request failed timeout (%d)",
                10000L
            )
        )
    )
}
