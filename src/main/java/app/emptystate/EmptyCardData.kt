/*
 * Holds the text, icon and font of an empty-state card. Only the subtitle is observable Compose
 * state.
 */
package app.emptystate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily

data class EmptyCardData(
  val title: String,
  val subTitle: MutableState<String>,
  val iconId: Int,
  val bodyTitle: String = "",
  val detailedMessage: String,
  val fontFamily: FontFamily,
)
