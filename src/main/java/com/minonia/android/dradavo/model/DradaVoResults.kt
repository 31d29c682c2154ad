/*
 * Holds one run's result: the bytes saved and an optional pending delete request.
 */
package com.minonia.android.dradavo.model

import android.content.IntentSender

data class DradaVoResults(val bytesSaved: Long, val deleteIntentSender: IntentSender?)
