package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.runtime.compositionLocalOf

/**
 * The CompositionLocal used to provide top bar data to downstream composable functions.
 */
val LocalTopAppBarData = compositionLocalOf<TopAppBarData> {
    // There is no default, so reading this without an enclosing provider throws.
    throw IllegalStateException("Not Provided")
}
