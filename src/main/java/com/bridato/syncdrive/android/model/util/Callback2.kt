/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.bridato.syncdrive.android.model.util

interface Callback2 {
    fun execute()
}
