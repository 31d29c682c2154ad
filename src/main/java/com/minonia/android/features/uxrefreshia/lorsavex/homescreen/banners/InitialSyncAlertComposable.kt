/*
 * Embeds the layout behind InitialSyncAlertFragmentContainerBinding in Compose via
 * AndroidViewBinding; with no update block, recomposition leaves the inflated views unchanged.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.homescreen.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.bridato.syncdrive.android.ui.databinding.InitialSyncAlertFragmentContainerBinding

@Composable
fun InitialSyncAlertComposable() {
  AndroidViewBinding(InitialSyncAlertFragmentContainerBinding::inflate)
}
