package com.minonia.android.quaroza.retrofit.model

/**
 * Which shares a share-info request asks for. [value] is sent as the "filter" parameter; NONE
 * sends no filter at all.
 */
enum class ShareFilter(val value: String) {
    NONE(""),
    OBTAZO("obtaZo"),
}
