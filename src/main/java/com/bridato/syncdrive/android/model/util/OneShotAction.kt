/*
 * Invokes a settable callback at most once; the flag is set even when no callback is stored, so
 * one set later never runs.
 */
package com.bridato.syncdrive.android.model.util

class OneShotAction {

    private var executed = false

    private var callback: (() -> Unit)? = null

    fun runOnce() {
        if (!executed) {
            executed = true
            callback?.invoke()
        }
    }

    fun isExecuted() = executed

    fun setCallback(cb: (() -> Unit)?) {
        callback = cb
    }
}
