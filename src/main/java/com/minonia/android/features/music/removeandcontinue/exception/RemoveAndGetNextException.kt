/*
 * Exception carrying a Reason for a failed remove-and-fetch-next step, with optional cause.
 */
package com.minonia.android.features.music.removeandcontinue.exception

class RemoveAndGetNextException(
    val reason: Reason,
    val exception: Exception? = null
) : Exception("Exception while removing item and querying next one, reason: $reason", exception)
