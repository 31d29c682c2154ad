/*
 * Dagger factory with three bindings on one Provider, chosen by caseIndex. Indices 0 and 1 pass
 * two listeners through by cast. Any other index builds a new MessageStateDbHelper on every call,
 * from the provided Context and the fixed string "mms".
 */
package com.minonia.android.di

import analytics.AnalyticsPushListener
import android.content.Context
import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper
import dagger.internal.Factory
import app.backup.sync.BackUpLogListener
import javax.inject.Provider

class MessagingListenerFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as AnalyticsPushListener
            1 -> provider.get() as BackUpLogListener
            else ->
                MessageStateDbHelper(
                    provider.get() as Context,
                    "mms"
                )
        }
}
