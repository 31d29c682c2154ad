package com.minonia.android.features.settings.uipreferences.model

/**
 * The look of thumbnails the user chose in the UI preferences: NORMAL (square corners) or ROUNDED corners.
 */
enum class UiPreferencesSetting {
    NORMAL,
    ROUNDED
}
