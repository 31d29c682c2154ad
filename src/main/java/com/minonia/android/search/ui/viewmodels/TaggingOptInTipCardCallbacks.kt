/*
 * Actions an opt-in tip card can trigger: enable tagging, rebuild the card, or dismiss it.
 */
package com.minonia.android.search.ui.viewmodels

interface TaggingOptInTipCardCallbacks {
    fun enableTagging()
    fun updateTipCard()
    fun dismiss()
}
