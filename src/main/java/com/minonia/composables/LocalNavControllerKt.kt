/*
 * Declares a composition local for the navigation controller, which has no default value, so
 * reading it without a provider throws at once.
 */
package com.minonia.composables

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf<NavHostController> {
        error("No LocalNavController provided")
    }
