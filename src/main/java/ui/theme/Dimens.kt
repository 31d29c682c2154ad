/*
 * Holds fixed spacing, text and icon sizes shared across the Compose UI.
 */
package ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
     val SpacingXxs = 4.dp
     val SpacingXs = 12.dp
     val SpacingS = 13.dp
     val SpacingM = 16.dp
     val SpacingL = 24.dp
     val SpacingXl = 32.dp
     private val SmallTextSize = 16.sp
     val DefaultLabelSize = 14.sp
     val IconSize = 96.dp
     /**
      * This is an alias for IconSize, so both resolve to 96.dp.
      */
     val DefaultIconSize =  IconSize
     private val LargeTextSize = 20.sp
}
