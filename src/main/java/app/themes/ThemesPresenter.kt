package app.themes

import app.slideshow3.SlideShowController
import app.slideshow3.SlideShowTheme
import app.state.ThemesView
import com.evdavio.smartshow.data.Theme

/**
 * Forwards view events to the bound model; calls made before bindModel do nothing.
 */
class ThemesPresenter(private val themesViewable: ThemesView) : ThemesListener {
    private var themesModel: SlideShowController? = null

    /**
     * A visible overlay turns auto-play on, and a hidden one turns it off.
     */
    override fun setOverlayVisible(visible: Boolean) {
        themesModel?.setAutoPlay(visible)
    }

    override fun onThemeSelected(position: Int) {
        themesModel?.setSlideIndex(position)
    }

    /**
     * Sets the themes to view
     *
     * @param themes themes to show
     * @param selected theme to select when the model has no index
     */
    fun setThemes(themes: Array<Theme>, selected: Theme) {
        themesModel?.setThemes(themes)
        // -1 means the model has no selection, or no model is bound.
        var index = themesModel?.getSlideIndex() ?: -1
        // The model's own index wins; matching by id only runs when it has none.
        if (index == -1) {
            // looks for a match
            for (i in themes.indices) {
                if (themes.get(i).id == selected.id) {
                    index = i
                    break
                }
            }
        }
        // Nothing is shown until a model is bound, because slides come from it.
        val mSlides: List<SlideShowTheme>? = themesModel?.getSlides()
        if (mSlides != null) {
            // The index can still be -1 if no theme matches the selected id.
            themesViewable.showThemes(mSlides, index)
        }
    }

    /**
     * Scrolls the view to the selected theme
     */
    fun scrollToSelectedTheme() {
        val index = themesModel?.getSlideIndex() ?: -1
        if (index != -1) {
            themesViewable.selectTheme(index)
        }
    }

    /**
     * Syncs the view to any selection the model already holds.
     */
    fun bindModel(model: SlideShowController) {
        themesModel = model
        var index = themesModel?.getSlideIndex() ?: -1
        if (index != -1) {
            themesViewable.selectTheme(index)
        }
    }
}
