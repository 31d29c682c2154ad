package com.minonia.android.features.obtazo

import java.io.Serializable

/**
 * Receives the outcome of removing an item from the family share. It travels in the delete
 * bundle under "result_handler", so it is Serializable.
 */
interface ObtaZoDeleteResult : Serializable {
    fun onDeleteSuccess()

    fun onDeleteError()
}
