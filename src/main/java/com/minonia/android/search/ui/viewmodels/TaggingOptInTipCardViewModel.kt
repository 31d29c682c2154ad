/*
 * Drives a tagging opt-in tip card by linking Compose state holders to an OptInTipCardModel. The
 * model is told about this view model and asked for enrollment status at construction, and it can
 * then call back through TaggingOptInTipCardCallbacks. enableTagging updates the opt-in state, and
 * updateTipCard rebuilds the card; both then pass the view model to the listener so the host can
 * react. Strings and the graphic depend on whether the model reports isEnrolling.
 */
package com.minonia.android.search.ui.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.minonia.android.search.ui.models.OptInTipCardModel
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardViewModel
import com.minonia.pcloud.android.syncdrive.R

class TaggingOptInTipCardViewModel(
    private val logger: Logger,
    private val tagSettings: OptInTipCardModel,
    private val listener: (TaggingOptInTipCardViewModel) -> Unit,
    val onDismiss: () -> Unit) : ViewModel(), TaggingOptInTipCardCallbacks {

    /**
     * Stays null until updateTipCard builds a card, and only this class assigns it.
     */
    var tipCard: TipCardViewModel? = null
        private set

    val optInEnabledState = mutableStateOf<Boolean>(false)

    val pendingConfirmState = mutableStateOf<Boolean>(false)

    val tipCardVisibleState = mutableStateOf<Boolean>(false)

    /**
     * Runs during construction, so the model is bound to this instance and queried before any
     * caller uses it.
     */
    init {
        tagSettings.setViewModelUxUpdate(this)
        tagSettings.retrieveEnrollmentStatus()
    }

    override fun enableTagging() {
        // Opting in also clears any pending confirmation before the listener is told.
        optInEnabledState.value = true
        pendingConfirmState.value = false
        listener(this)
    }

    override fun updateTipCard() {
        logger.d("TaggingOptInTipCardViewModel", " updateTipCard ")

        if (tagSettings.shouldShowOptInTip()) {
            return
        }

        // Get the correct strings for the type of tagging featured in the tip card
        val titleRes:Int
        val bodyRes:Int
        val imageRes:Int
        // isEnrolling selects the people-only title, body and graphic; otherwise the card covers
        // people and things.
        if (tagSettings.isEnrolling) {
            titleRes = R.string.search_ui_tipcard_title_people
            bodyRes = R.string.search_ui_tipcard_body_people
            imageRes = R.drawable.search_ui_asset_graphic_tagging_people
        } else {
            titleRes = R.string.search_ui_tipcard_title_people_things
            bodyRes = R.string.search_ui_tipcard_body_people_things
            imageRes = R.drawable.search_ui_asset_graphic_tagging_all
        }

        tipCard = TipCardViewModel(
            titleRes,
            bodyRes,
            imageRes
        ) {
            tipCardVisibleState.value = true
            onDismiss()
        }
        // The listener runs only after tipCard is assigned, so it sees the new card.
        listener(this)
    }

    fun getSettings(): OptInTipCardModel {
        return tagSettings
    }

    fun refreshTagging() {
        tagSettings.enroll()
    }

    /**
     * Uses the same isEnrolling split as updateTipCard, so the toggle text matches the card.
     */
    fun getToggleTextRes(): Int {
        return if (tagSettings.isEnrolling) R.string.search_ui_tipcard_toggle_text_people
        else R.string.search_ui_tipcard_toggle_text_people_things
    }

    override fun dismiss() {
        onDismiss()
    }
}
