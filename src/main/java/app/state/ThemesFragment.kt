/*
 * Hosts the theme list and passes itself as the ThemesView to its ThemesPresenter; theme data
 * enters through setThemes and goes to that presenter. onAttach injects the ImageLoader and
 * Logger, and onViewCreated binds the presenter to the layout model when the host is a
 * SlideShowActivity. The first showThemes call sets up the RecyclerView's decoration, adapter and
 * scroll listener; later calls only hand new data to that adapter.
 */
package app.state

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.slideshow3.SlideShowController
import app.slideshow3.SlideShowTheme
import app.themes.ThemesPresenter
import com.evdavio.smartshow.data.Theme
import com.minonia.android.common.injection.Injector
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

/**
 * This fragment hosts theme RecyclerView.
 */
class ThemesFragment : Fragment(), ThemesView {
    private val presenter: ThemesPresenter = ThemesPresenter(this)

    @Inject
    lateinit var imageManager: ImageLoader

    @Inject
    lateinit var log: Logger

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so imageManager and log are set before onViewCreated uses log;
        // reading either lateinit field earlier throws.
        Injector.inject(this, activity)
    }

    override fun showThemes(themes: List<SlideShowTheme>, defThemeIndex: Int) {
        // Both display calls return quietly when the view or the list is absent, for example
        // before onCreateView or after the view is destroyed.
        val contentView = this.view ?: return
        val themesRV = contentView.findViewById<RecyclerView>(R.id.slideshowThemesRecyclerview) ?: return
        val adapter = themesRV.adapter as ThemesAdapter?
        if (adapter != null) {
            adapter.setThemes(themes, defThemeIndex)
        } else {
            val context = this.context ?: return
            themesRV.setHasFixedSize(true)
            // Spacing is added only with a LinearLayoutManager, whose orientation decides whether
            // the gap goes below or to the right of each item; index -1 appends it after any
            // existing decorations.
            if (themesRV.layoutManager is LinearLayoutManager) {
                val spacingDimension = this.resources.getDimension(R.dimen.slideshows_theme_item_space).toInt()
                val llm = themesRV.layoutManager as LinearLayoutManager
                val orientation = llm.orientation
                themesRV.addItemDecoration(ThemeSpacingDecoration(spacingDimension, orientation), -1)

            }
            themesRV.adapter = ThemesAdapter(themes, defThemeIndex, presenter, imageManager, context)
            // Decoration and scroll listener are attached only on this first-time path, so later
            // showThemes calls do not stack duplicates.
            themesRV.addOnScrollListener(ThemesScrollListener(log, presenter))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log.d(TAG, "onViewCreated")
        val activity = activity
        // The model is bound only when hosted by SlideShowActivity; any other host leaves the
        // presenter unbound.
        if (activity is SlideShowActivity) {
            val model: SlideShowController = activity.presentable.model.getLayout()
            presenter.bindModel(model)
        }
    }

    override fun selectTheme(defThemeIndex: Int) {
        val contentView = this.view ?: return
        val themesRV = contentView.findViewById<RecyclerView>(R.id.slideshowThemesRecyclerview) ?: return
        val adapter = themesRV.adapter as ThemesAdapter?
        if (adapter != null) {
            adapter.setSelectedIndex(defThemeIndex)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.slideshows_themes_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun stopPresenter() {
        presenter.scrollToSelectedTheme()
    }

    fun setThemes(themes: Array<Theme>, selectedTheme: Theme) {
        presenter.setThemes(themes, selectedTheme)
    }

    companion object {
        private val TAG: String = ThemesFragment::class.java.simpleName
    }
}
