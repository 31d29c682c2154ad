/*
 * Signals a failed remove-then-fetch-next step, carrying a Reason and an optional underlying
 * exception that is passed on as the cause.
 */
package com.minonia.android.playlist.music.removeandcontinue.exception

import com.minonia.android.features.music.removeandcontinue.exception.Reason

class RemoveAndGetNextException(val reason: Reason, val exception: Exception? = null) : Exception("Exception while removing item and querying next one, reason: " + reason, exception)
