/*
 * Relays slideshow credits from a model to a view. setCreditsModel must be called first, because
 * until then the refresh, flag and credit calls do nothing.
 */
package credits.presenter

import app.settings.client.CreditsView
import app.slideshow2.SlideshowCredits
import app.slideshow2.SlideshowPresenterContract

class CreditsPresenter(private val creditsViewable: CreditsView) {
    private var creditsModel: SlideshowPresenterContract? = null

    fun refreshCredits() {
        creditsModel?.getCredits()?.let {
            creditsViewable.showCredits(it)
        }
    }

    /**
     * Shows the model's credits at once when it has any, so the view is filled without a separate
     * refresh.
     */
    fun setCreditsModel(creditsModel: SlideshowPresenterContract) {
        creditsModel.let {
            this.creditsModel = it
            val credits = it.getCredits()
            if (credits != null) {
                creditsViewable.showCredits(credits)
            }
        }
    }

    /**
     * Unlike refreshCredits, this passes null to the view when there is no model or the model has
     * no credits.
     */
    fun showCredits() {
        creditsViewable.showCredits(creditsModel?.getCredits())
    }

    fun applyFlag(flag: Boolean) {
        creditsModel?.setSlideshowEnabled(flag)
    }

    fun addCredit(creds: SlideshowCredits?) {
        creds?.let { creditsModel?.setCredits(it) }
    }
}
