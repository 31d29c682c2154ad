/*
 * Renders an AlertDialogModel as a Material AlertDialog, taking title, message, button labels and
 * button callbacks from the model and giving each text its own Typography style.
 */
package com.minonia.android.compose.views.custom.alertlayout

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.minonia.android.compose.views.dialog.AlertDialogModel
import com.minonia.android.compose.views.dialog.DialogContent
import ui.theme.Typography

class AlertDialogLayout (
    val labels: AlertDialogModel
) : DialogContent {

    private val modifier: Modifier = Modifier

    /**
     * The dialog stays on screen while this is composed, so closing it depends on what the caller
     * does in response to onConfirm or onCancel.
     */
    @Composable
    override fun RenderContent() {
        AlertDialog(
            onDismissRequest = { labels.also { } },
            text = { Text(
                text = labels.message,
                style = Typography.TitleStyle)
            },
            confirmButton = {
                TextButton(onClick = labels.onConfirm, content = {
                    Text(text = labels.confirmLabel,
                        style = Typography.BodyStyle)
                })
            },
            dismissButton = {
                TextButton(onClick = labels.onCancel, content = {
                    Text(text = labels.cancelLabel,
                        style = Typography.LabelStyle)
                })
            },
            title = {
                Text(
                    text = labels.title,
                    style = Typography.HeadlineStyle)
            }
        )
    }
}
