/*
 * Provides a single shared composable lambda, taking a RowScope, that emits nothing and serves as
 * an empty row content slot.
 */
package com.minonia.composables.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {
    // Empty content slot; only skips its group when nothing changed
    val centerTopAppBarContent: ComposableLambda = composableLambdaInstance(-985531994, false) { scope: RowScope, composer: Composer, changed: Int ->
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            // For example, changed 0x10 gives (0x10 and 0x51) xor 0x10 = 0, so the group is
            // skipped.
            composer.skipToGroupEnd()
        }
    }
}
