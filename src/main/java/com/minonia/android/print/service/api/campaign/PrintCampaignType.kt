package com.minonia.android.print.service.api.campaign

/**
 * Where a print campaign's options are shown: the sticky panel of the print folder or the
 * floating panel.
 */
enum class PrintCampaignType {
    STICKY,
    FLOATING
}
