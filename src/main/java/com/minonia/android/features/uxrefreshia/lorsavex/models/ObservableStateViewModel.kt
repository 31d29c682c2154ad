/*
 * Holds a Compose-observable isLoading flag that starts false, alongside a private snapshot list
 * of pending items.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class ObservableStateViewModel() : ViewModel() {

    val isLoading = mutableStateOf(false)
    private var pendingItems: SnapshotStateList<Any> = SnapshotStateList()

}
