package app.typeface

import androidx.annotation.ColorRes

/**
 * One coloured segment of a segmented seek bar: its colour resource and its share of the width in
 * percent.
 */
data class ProgressItem(
    @ColorRes val colorRes: Int,
    val progressItemPercentage: Int
)
