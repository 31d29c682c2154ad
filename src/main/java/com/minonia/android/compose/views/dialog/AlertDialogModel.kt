package com.minonia.android.compose.views.dialog

/**
 * Texts and button actions of an alert dialog: the cancel button runs onCancel and the confirm
 * button runs onConfirm.
 */
data class AlertDialogModel(
    val title: String,
    val message: String,
    val cancelLabel: String,
    val onCancel: () -> Unit,
    val confirmLabel: String,
    val onConfirm: () -> Unit,
)
