/*
 * Dagger factory that serves three bindings from one Provider; caseIndex picks the type the
 * provider's value is cast to before it is returned.
 */
package com.minonia.android.di

import app.restore.scan.DefaultSmsAppHelper
import com.minonia.android.features.appfeedback.AppFeedbackManager
import ixvavio.configimpl.DvConfigProvider
import dagger.internal.Factory
import javax.inject.Provider

class AppFeedbackFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as AppFeedbackManager
            1 -> provider.get() as DefaultSmsAppHelper
            else -> provider.get() as DvConfigProvider?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
}
