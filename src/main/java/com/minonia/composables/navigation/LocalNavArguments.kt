/*
 * Composition local carrying the current destination's argument bundle, which may be null; reading
 * it with no provider throws.
 */
package com.minonia.composables.navigation

import android.os.Bundle
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalNavArguments: ProvidableCompositionLocal<Bundle?> = compositionLocalOf<Bundle?> {
    error("No LocalNavArguments provided")
}
