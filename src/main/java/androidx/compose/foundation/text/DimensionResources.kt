package androidx.compose.foundation.text

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** The dimension resource as a [Dp] value. */
@Composable
fun h(@DimenRes id: Int): Dp = dimensionResource(id)
