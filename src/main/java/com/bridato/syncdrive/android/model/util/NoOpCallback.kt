/*
 * Implements Callback2 with an execute method that does nothing.
 */
package com.bridato.syncdrive.android.model.util

class NoOpCallback : Callback2 {

    override fun execute() {
        // do nothing
    }
}
