package com.minonia.android.features.obtazo.ui

/**
 * Hands a tap on an avatar of the header's profile list to the header view, which selects that
 * profile or, when it is already selected, clears the selection. A missing id or name is passed on
 * as an empty string.
 */
class HeaderProfileSelectionListener(
    private val headerView: ObtaZoHeaderView
) : (String?, String?) -> Unit {

    override fun invoke(lcid: String?, name: String?) {
        headerView.selectProfile(lcid.orEmpty(), name.orEmpty())
    }
}
