/*
 * Holds one lazy-list item lambda that emits a horizontal spacer sized by a dimension resource,
 * for padding the start of a row.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.minonia.pcloud.android.syncdrive.R

internal object ComposableSingletons {
    /**
     * As an object field, the same lambda instance is shared by every caller.
     */
    val flashBackRowStartSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.width(dimensionResource(R.dimen.flashback_row_start_spacer_size)),
        )
    }
}
