/*
 * Runs work on the provider's default dispatcher, either fire-and-forget in this object's own
 * scope or inside a fragment's lifecycle scope, where the result is then handed back on the main
 * dispatcher.
 */
package com.bridato.syncdrive.android.model.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.concurrency.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutinesUtils(
    private val contextPool: DispatcherProvider
) : CoroutineScope {

    /**
     * When both values are dispatchers, adding them keeps only the right-hand one, so coroutines
     * launched here without an explicit dispatcher run on the default dispatcher; the context
     * holds no Job.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.getMainDispatcher() + contextPool.getDefaultDispatcher()

    fun launchWithIO(function: () -> Unit): Job = launch(contextPool.getDefaultDispatcher()) {
        function()
    }

    fun <T> launchWithIO(
        fragment: Fragment,
        function: () -> T,
        result: (T) -> Unit
    ) {
        // The lifecycle scope is cancelled when the fragment's lifecycle is destroyed, so result
        // is not called if that happens before function returns.
        fragment.lifecycleScope.launch(contextPool.getMainDispatcher()) {
            val returnValue =
                withContext(context = contextPool.getDefaultDispatcher()) {
                    function()
                }

            result(returnValue)
        }
    }

}
