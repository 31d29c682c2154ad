package com.minonia.android.features.uxrefreshia.privatefolder.screens

class PrivateFolderEventBus {
    private var listeners = hashMapOf<String?, MutableList<(String?, Any?) -> Unit>>()

    fun dispatch(eventName: String?, payload: Any?) {
        // An event name with no listener list returns without calling anything. A null name is a
        // valid key.
        val eventListeners = listeners[eventName] ?: return
        // Iterate over a copy so listeners can be changed while dispatching
        eventListeners.toList().forEach { listener ->
            listener(eventName, payload)
        }
    }

}
