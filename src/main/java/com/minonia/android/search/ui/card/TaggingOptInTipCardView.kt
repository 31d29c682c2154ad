/*
 * Renders a tagging opt-in tip card and a related alert dialog in Jetpack Compose, using state
 * held in TaggingOptInTipCardViewModel. ContentView is the entry point. It shows the dialog
 * whenever optInEnabledState is true. Separately, it wraps a switch row in TipCardView when
 * settings allow opt-in and a tip card model exists. The switch reads and writes
 * pendingConfirmState and then asks the view model to refresh tagging, while both ways of closing
 * the dialog clear optInEnabledState.
 */
package com.minonia.android.search.ui.card

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.c_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.minonia.android.search.ui.viewmodels.TaggingOptInTipCardViewModel
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardView
import com.minonia.pcloud.android.syncdrive.R

class TaggingOptInTipCardView(private val viewModel: TaggingOptInTipCardViewModel) {

    @Composable
    fun ContentView() {
        // This check does not depend on the settings or tipCard checks below, so the dialog can
        // appear even when no card is drawn.
        if (viewModel.optInEnabledState.value) {
            ShowAlertDialog()
        }
        // The card needs two things: opt-in enabled in settings and a non-null tipCard. If either
        // is missing, only the dialog, if any, is composed.
        if (viewModel.getSettings().isTaggingOptInEnabled()) {
            viewModel.tipCard?.let { tipCardViewModel ->
                TipCardView(tipCardViewModel = tipCardViewModel) {
                    SwitchRowView(viewModel.getToggleTextRes())
                }
            }
        }
    }

    @Composable
    fun ShowAlertDialog() {
        // The function is public, so it checks the flag itself; calling it while optInEnabledState
        // is false composes nothing.
        if (viewModel.optInEnabledState.value) {
            // Tapping outside the dialog and pressing OK both set optInEnabledState to false, the
            // same flag that gates the dialog, and neither changes any other view model state.
            AlertDialog(
                    onDismissRequest = {
                        viewModel.optInEnabledState.value = false
                    },
                    confirmButton = {
                        Row(modifier = Modifier.padding(dimensionResource(id = R.dimen.search_ui_tipcard_switch_padding_start)).fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                            Button(
                                onClick = { viewModel.optInEnabledState.value = false }
                            ) {
                                // The button label uses the grid item background color resource
                                // rather than a text color resource.
                                Text(
                                    text = stringResource(id = R.string.ok),
                                    color = colorResource(id = R.color.search_ui_grid_item_background_color)
                                )
                            }
                        }
                    },
                    title = {
                        Text(text = stringResource(id = R.string.search_ui_ai_tagging_dialog_title), style = TextStyle(fontWeight = FontWeight.Bold))
                    },
                    text = {
                        Text(
                                text = stringResource(id = R.string.search_ui_ai_tagging_dialog_text),
                                fontSize = c_2.g(R.dimen.search_ui_tipcard_switch_text_size, currentComposer),
                                fontFamily = FontFamily(Font(R.font.nunito_sans_bold))
                        )
                    },
            )
        }
    }

    @Composable
    private fun SwitchRowView(@StringRes toggleText: Int) {
        Row(modifier = Modifier.fillMaxWidth()
            .padding(start = dimensionResource(id = R.dimen.search_ui_tipcard_switch_padding_start),
                end = dimensionResource(id = R.dimen.search_ui_tipcard_switch_padding_end)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The checked value comes straight from the view model, so the switch position lives
            // there rather than in state local to this composable.
            val checkedState = viewModel.pendingConfirmState
            // In onCheckedChange the new value is stored before refreshTagging is called, so that
            // call runs with pendingConfirmState already updated.
            Switch(checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    viewModel.refreshTagging()
                },
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.search_ui_tipcard_padding)),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colorResource(id = R.color.commonux_accent_color),
                    uncheckedThumbColor = Color.Black,
                    uncheckedTrackColor = colorResource(id = R.color.search_ui_tipcard_switch_disable_color)
                )
            )
            // weight(1f) gives the label all the width left after the switch, so long text wraps
            // instead of pushing the switch out of the row.
            Text(text = stringResource(id = toggleText),
                modifier = Modifier.weight(1f)
                    .padding(start = dimensionResource(id = R.dimen.search_ui_tipcard_switch_text_padding_start),
                        bottom = dimensionResource(id = R.dimen.search_ui_tipcard_padding))
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    color = Color.Black,
                    // text size is read from a dimension resource
                    fontSize = c_2.g(R.dimen.search_ui_tipcard_switch_text_size, currentComposer),
                    fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold))
                ))
        }
    }
}
