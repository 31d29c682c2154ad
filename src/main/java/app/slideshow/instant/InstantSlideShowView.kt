/*
 * Plays a slideshow inside a LinearLayout and drives a bottom tools area. showSlides builds a
 * Smartshow from the item list and the title, image and music fields of SlideShowData, then hands
 * it to the SmartshowFragment controller to load and play. The bottom navigation menu and the
 * tools ViewPager are kept in step in both directions, and both report the selected index to the
 * presenter through setDuration. Taps, page changes and finished theme loads are passed back to
 * the presenter set by setTransitionPresenter. The fragment, the presenter and the three public
 * tool fragments are lateinit, so they must be assigned before refresh, showSlides or the playback
 * methods run.
 */
package app.slideshow.instant

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdavio.smartshow.data.Audio
import com.evdavio.smartshow.data.Credits
import com.evdavio.smartshow.data.Smartshow
import com.evdavio.smartshow.data.StreamingMediaSource
import com.evdavio.smartshow.data.Theme
import com.evdavio.smartshow.data.VisualItem
import com.evdavio.smartshow.servlet.ThemeManager
import com.evdavio.smartshow.ui.SmartshowFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.dialogs5.FragmentListPagerAdapter
import app.dialogs5.SlideshowSaveDialog
import app.dispatch3.SlideshowMessageMapper
import app.dispatch3.NabConfigurationImpl as UrlUtilWrapper
import app.music.MusicItem
import app.provider5.SlideShowFragment
import app.settings.client.SlideShowCreditsFragment
import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideshowItem
import app.state.ThemesFragment
import app.toast.ToastHelper
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/** View that plays an instant slideshow and hosts the music, themes and credits tools.  */
class InstantSlideShowView(
    activity: AppCompatActivity,
    log: Logger,
    toastFactory: ToastHelper,
    slideShowUtil: SlideshowMessageMapper,
    urlUtilWrapper: UrlUtilWrapper,
) : LinearLayout(activity),
    SlideshowView,
    ViewPager.OnPageChangeListener,
    BottomNavigationView.OnNavigationItemReselectedListener,
    TapCallback {
    /**
     * Assigned in refresh. startPlayback, pausePlayback and onPageSelected read it without a
     * check, so calling them before refresh throws UninitializedPropertyAccessException.
     */
    private lateinit var toolsNavigationMenu: BottomNavigationView
    /**
     * Holds the clock time in milliseconds of the last accepted tap or the last setLoading call;
     * onTap ignores taps within 500 ms of it.
     */
    private var lastTapTime: Long = 0

    /**
     * startPlayback and pausePlayback cast this to SlideShowActivity, so it must be one when those
     * methods run.
     */
    private val activity: AppCompatActivity

    /** Return whether UI is ready to accept single taps.  */
    // set only by setLoading
    private var slideShowViewActivated: Boolean = false

    private lateinit var log: Logger
    private lateinit var urlUtilWrapper: UrlUtilWrapper
    private lateinit var toastFactory: ToastHelper

    /**
     * Created on the first showSlides call and reused afterwards, so the theme, credits and song
     * set by earlier calls stay on it unless later calls overwrite them. setPresenter passes it on
     * even while it is still null.
     */
    private var smartshow: Smartshow? = null

    /**
     * The three tool fragments must be assigned from outside before refresh, showControls or
     * hideEmptyState touch them.
     */
    lateinit var slideShowCreditsFragment: SlideShowCreditsFragment
    lateinit var slideShowThemesFragment: ThemesFragment

    lateinit var slideShowMusicFragment: SlideShowFragment

    /**
     * Changed only by setFragment when it gets a non-null argument.
     */
    private lateinit var smartshowFragment: SmartshowFragment
    private lateinit var presentable: SlideShowPresenter

    /**
     * Assigned in refresh; onNavigationItemReselected checks isInitialized, so a reselect that
     * arrives before refresh does nothing.
     */
    private lateinit var toolsViewPager: ViewPager


    /** Views already found by id.  */
    lateinit var viewCache: MutableMap<Int, View?>

    /**
     * The layout is inflated into this view before anything else, so that findViewById and
     * findCachedView can reach its children; viewCache is created here, ahead of any lookup.
     */
    init {
        inflate(
            context,
            R.layout.slideshows_instant_slideshow_view, this)

        this.viewCache = LinkedHashMap<Int, View?>()

        this.activity = activity
        this.log = log
        this.toastFactory = toastFactory
        this.urlUtilWrapper = urlUtilWrapper
    }

    /**
     * Unlike encodeUri, the whole uri is passed through URLEncoder and nothing is restored
     * afterwards, so "a b/c" becomes "a+b%2Fc". The result is tagged as audio/mpeg and set as the
     * song only if a smartshow exists.
     */
    private fun applyMusic(musicItem: MusicItem) {
        val music = Audio()
        val musicUri: String = URLEncoder.encode(musicItem.uri, "UTF-8")

        music.setSources(arrayOf<StreamingMediaSource?>(StreamingMediaSource(musicUri, "audio/mpeg")))
        music.setFileName(musicItem.title)
        if (smartshow != null) {
            smartshow!!.setSong(music)
        }
        // The play and load notices are set even when smartshow is still null.
        smartshowFragment.controller?.setPlayNotice(musicItem.title)
        smartshowFragment.controller?.setLoadNotice(musicItem.title)
    }

    /**
     * Encode a uri like a file name: URLEncoder.encode, with the + signs replaced by %20
     * encodings and ! ' ( ) / ~ left unescaped.
     *
     * @param uri The uri to convert to a file uri
     */
    private fun encodeUri(uri: String): String {
        var result: String
        try {
            // Example: "My Photo (1).jpg" encodes to "My+Photo+%281%29.jpg", and the replacements
            // below turn it into "My%20Photo%20(1).jpg".
            result = URLEncoder.encode(uri, "UTF-8")
            result = result.replace("+", "%20").replace("%21", "!").replace("%27", "'")
                .replace("%28", "(").replace("%29", ")").replace("%2F", "/").replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            // If UTF-8 cannot be used, the uri is returned unencoded.
            result = uri
        }

        log.d(TAG, "encodeUri $uri result = $result")

        return result
    }

    /**
     * A value of GONE slides the tools layout down by its own height, and any other value slides
     * it back to 0. Only translationY is animated, over 500 ms; the layout's own visibility is
     * never changed. VISIBLE keeps the system bars with a stable fullscreen layout, and every
     * other value adds FULLSCREEN and IMMERSIVE_STICKY.
     */
    private fun animateToolsVisibility(visibility: Int) {
        val height: Float
        if (visibility == View.GONE) {
            val toolsLayout: RelativeLayout? = findCachedView(R.id.slideshows_tools_layout) as RelativeLayout?
            height = toolsLayout!!.getHeight().toFloat()
        } else {
            height = 0f
        }
        val toolsLayout: RelativeLayout? = findCachedView(R.id.slideshows_tools_layout) as RelativeLayout?
        val animation = ObjectAnimator.ofFloat(toolsLayout, "translationY", height)
        animation.setDuration(500)
        animation.setInterpolator(FastOutSlowInInterpolator())
        animation.start()

        if (visibility == View.VISIBLE) {
            activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
        } else {
            activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                    (View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
        }
    }

    /**
     * Opens SlideshowSaveDialog with the presenter's title under the "SlideShowTitle" argument
     * key. show(ft, tag) commits the transaction that was begun here.
     */
    override fun hideControls() {
        val fm = activity.getSupportFragmentManager()
        val ft = fm.beginTransaction()

        // Create and show the dialog.
        val newFragment = SlideshowSaveDialog()

        val b = Bundle()
        b.putString("SlideShowTitle", presentable.getTitle())

        newFragment.setArguments(b)

        newFragment.show(ft, "slideshow")
    }

    /**
     * Stops the presenters of both the themes and the credits tool fragments, in that order.
     */
    override fun showControls() {
        getThemesFragment().stopPresenter()

        getCreditsFragment().stopPresenter()
    }

    /**
     * Mirrors pausePlayback. It enables the save action, restores the normal clear icon, shows the
     * tools menu and hides the done button. It then turns the overlay off and makes it neither
     * focusable nor clickable.
     */
    override fun startPlayback() {
        (activity as SlideShowActivity).menu?.findItem(R.id.slideshow_action_save)?.setEnabled(true)
        (activity as SlideShowActivity).getSupportActionBar()
            ?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear)

        val tools: BottomNavigationView = this.toolsNavigationMenu
        tools.setVisibility(View.VISIBLE)

        val doneButtonLayout: RelativeLayout? =
            findCachedView(R.id.slideshowDoneButtonLayout) as RelativeLayout?

        doneButtonLayout?.setVisibility(View.GONE)

        val overlay: FrameLayout? =
            findCachedView(R.id.slideshows_smartshowFragmentOverlay) as FrameLayout?
        overlay?.setVisibility(View.GONE)
        overlay?.setFocusable(false)
        overlay?.setClickable(false)
    }

    /**
     * The controller is paused first. The toolbar and overlay are then switched to the paused
     * state: save is disabled, the icon is dimmed, the done button is shown and the overlay is
     * made visible and clickable.
     */
    override fun pausePlayback() {
        smartshowFragment.controller?.pause()

        (activity as SlideShowActivity).menu?.findItem(R.id.slideshow_action_save)
            ?.setEnabled(false)
        (activity as SlideShowActivity).getSupportActionBar()
            ?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear_disabled)

        val tools: BottomNavigationView = this.toolsNavigationMenu
        // INVISIBLE rather than GONE, so the menu keeps its space in the layout.
        tools.setVisibility(View.INVISIBLE)

        val doneButtonLayout: RelativeLayout? =
            findCachedView(R.id.slideshowDoneButtonLayout) as RelativeLayout?
        doneButtonLayout?.setVisibility(View.VISIBLE)

        val overlay: FrameLayout? =
            findCachedView(R.id.slideshows_smartshowFragmentOverlay) as FrameLayout?
        overlay?.setVisibility(View.VISIBLE)
        overlay?.setFocusable(true)
        overlay?.setClickable(true)
    }

    /**
     * The item's order is used as the pager page and as the presenter's duration value. This
     * matches onPageSelected only when each menu item's order equals its index, and refresh adds
     * one fragment per known menu item.
     */
    override fun onNavigationItemReselected(menuItem: MenuItem) {
        menuItem.setChecked(true)
        if (this::toolsViewPager.isInitialized) {
            toolsViewPager.setCurrentItem(menuItem.getOrder())
            presentable.setDuration(menuItem.getOrder())
        }
    }

    /**
     * Required by OnPageChangeListener; it does nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    /**
     * The reverse of onNavigationItemReselected: the page position picks the menu item by index.
     * When a reselect changes the page, setDuration is called twice with the same value.
     */
    override fun onPageSelected(position: Int) {
        val navigationMenu: MenuBuilder =
            toolsNavigationMenu.menu as MenuBuilder
        val menuItem: MenuItem = navigationMenu.getItem(position)
        menuItem.setChecked(true)
        presentable.setDuration(position)
    }

    /**
     * performClick is called for every event before the gesture detector sees it. The detector is
     * built on the first touch, with TapGestureListener wrapping this view.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        view?.performClick()
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(getContext(), TapGestureListener(this))
        }

        return gestureDetector?.onTouchEvent(motionEvent) ?: true
    }

    /**
     * Example: after setLoading(true) at t=1000, a tap at t=1300 (300 ms elapsed) is ignored,
     * while a tap at t=1600 is accepted, sets lastTapTime to 1600 and starts playback. No tap
     * counts while the view is inactive.
     */
    override fun onTap() {
        log.d(TAG, "onViewSingleTap")
        val timeElapsed: Long = System.currentTimeMillis() - lastTapTime
        log.d(TAG, "shouldReportSlideShowViewTap timeElapsed is " + timeElapsed + " and isSlideShowViewActivated " + slideShowViewActivated)
        if (slideShowViewActivated && timeElapsed > 500) {
            lastTapTime = System.currentTimeMillis()
            presentable.startPlayback()
        }
    }

    /**
     * Stays null until the first onTouch call creates it.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Resetting the clock here means that no tap is accepted in the first 500 ms after the state
     * changes.
     */
    override fun setLoading(isActive: Boolean) {
        lastTapTime = System.currentTimeMillis()
        slideShowViewActivated = isActive
    }

    /**
     * Reloads and plays the current smartshow, which is null until showSlides has run.
     */
    override fun setPresenter(musicItem: MusicItem?) {
        // A null item keeps the current music.
        musicItem?.let { applyMusic(it) }
        smartshowFragment.getController().loadSmartshowAndPlay(smartshow)
    }

    /**
     * On success the presenter is told it is ready and a toast is shown. On failure the error is
     * only logged and shown as a toast, and the presenter is not notified.
     */
    override fun showProgress() {
        log.d(TAG, "refreshThemes")
        smartshowFragment.getController()?.forceThemeRefresh(
            context, object : ThemeManager.ThemesRefreshListener {
                override fun onThemesRefreshed(themes: Array<Theme?>) {
                    log.d(TAG, "onThemesRefreshed")
                    presentable.onReady()
                    toastFactory.makeToastFromText("The themes were loaded successfully.", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onThemesRefreshError() {
                    log.e(TAG, "There was a problem refreshing the themes")
                    toastFactory.makeToastFromText(
                        "There was a problem refreshing the themes",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
    }

    /**
     * Any Throwable from setTheme is logged together with themeId and then swallowed.
     */
    override fun showError(themeId: String) {
        try {
            smartshowFragment.controller?.setTheme(themeId)
        } catch (e: Throwable) {
            log.e(TAG, "Error setting the theme: %s", e, themeId)
        }
    }

    /**
     * The fields are used as they stand: title supplies the theme key, image the music item and
     * music the credits. A null title falls back to the controller's defaultThemeID.
     */
    override fun showSlides(
        slideshowItems: List<SlideshowItem>,
        slideShowData: SlideShowData,
    ) {
        // Example: a color of 0xFF112233 gives "ff112233", which becomes "#112233" once the alpha
        // byte is cut. toHexString drops leading zeros, so a low alpha gives fewer than 8 digits
        // and nothing is cut.
        var loadingViewColor =
            Integer.toHexString(ContextCompat.getColor(activity, R.color.slideshows_progressbar_color))

        /*
         * Chop out the alpha channel.
         */
        if (loadingViewColor.length == 8) {
            loadingViewColor = loadingViewColor.substring(2)
        }
        loadingViewColor = "#" + loadingViewColor

        var themeKey: String? = slideShowData.title
        val musicItem = slideShowData.image
        val credits = slideShowData.music

        log.d(
            TAG, "playSlideShows: Number of items=" + slideshowItems.size
                    + ", loadingViewColor=" + loadingViewColor
                    + ", themeKey=" + themeKey
                    + ", musicItem=" + musicItem
                    + ", credits=" + credits
        )

        // Runs before any controller access below.
        smartshowFragment.ensureAttached()

        smartshow = if (smartshow != null) smartshow else Smartshow()
        if (themeKey == null) {
            themeKey = smartshowFragment.controller.defaultThemeID
        }
        smartshow!!.setTheme(themeKey)
        // These two properties are set again on every call.
        smartshow!!.setAdditionalProperty("speedMultTop", 3)
        smartshow!!.setAdditionalProperty("speedMultBottom", 6)

        var mediaList: MutableList<VisualItem?> =
            ArrayList<VisualItem?>(slideshowItems.size)
        for (i in slideshowItems.indices) {
            val newMedium = VisualItem()
            // A null uri makes the !! throw and aborts the whole call.
            var url = slideshowItems.get(i)!!.uri
            val rawUrl = url
            // For file URLs the file name is encoded and swapped into the path used as the id; the
            // source below is encoded once from the raw URL.
            if (URLUtil.isFileUrl(url)) {
                val file = File(url)
                val modUri = encodeUri(file.getName())
                url = url!!.replace(file.getName(), modUri)
            }
            val encodedUrl = encodeUri(rawUrl!!.replace("file://localhost", ""))

            log.d(TAG, "items[" + i + "].thumbnailUri: " + url)
            log.d(
                TAG,
                "URLEncoder.encode(items[" + i + "].thumbnailUri): " + encodedUrl
            )

            newMedium.setId(url)
            newMedium.setSources(arrayOf<String?>(encodedUrl))
            newMedium.setSdIndex(0)
            newMedium.setAssetType(slideshowItems.get(i)!!.label)
            mediaList.add(newMedium)
        }

        // Music is applied only after the media list is built, and only if the smartshow already
        // exists.
        if (musicItem != null) {
            applyMusic(musicItem)
        }

        if (credits != null) {
            // The intro is skipped when it is empty or holds the literal text "null"; the end
            // credit is checked only for emptiness.
            if (!credits.slideshowIntro.isEmpty() && !"null".contentEquals(credits.slideshowIntro)) {
                smartshow!!.setStartCredits(Credits(credits.slideshowIntro))
            }
            if (!credits.slideshowCredit.isEmpty()) {
                smartshow!!.setEndCredits(Credits(credits.slideshowCredit))
            }
        }


        if (smartshow != null) {
            // The freshly built list is passed on each call, so the media follow the latest items.
            smartshow!!.setMedia(mediaList as MutableList<VisualItem>)
        }
        // The loader gets the color without its alpha channel, and then the smartshow is loaded
        // and played.
        smartshowFragment.controller?.setLoader(loadingViewColor, true)
        log.d(TAG, "loading smartshow and playing...")
        smartshowFragment.controller?.loadSmartshowAndPlay(smartshow)
    }

    /**
     * Sets up the action bar, then binds the tools menu and pager. Each known menu id is mapped to
     * its fragment in menu order, and an unknown id gets no page. The pager opens at the
     * presenter's getDuration value, so the presenter must already be set.
     */
    override fun refresh() {
        activity.getSupportActionBar()
            ?.setTitle(
                activity.getString(R.string.slideshows_instantSlideshow_actionBarTitle))
        activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        activity.getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear)

        toolsNavigationMenu =
            findViewById<View?>(R.id.slideshow_navigation_tools_view) as BottomNavigationView
        toolsNavigationMenu.setOnNavigationItemReselectedListener(this)

        toolsViewPager = findViewById<View?>(R.id.slideshow_tools_view_pager) as ViewPager

        var fragments: MutableList<Fragment> =
            ArrayList<Fragment>()

        val menu: MenuBuilder =
            toolsNavigationMenu.menu as MenuBuilder
        for (i in 0..<menu.size()) {
            val itemId: Int = menu.getItem(i).itemId

            if (itemId == R.id.slideshow_navigation_menu_item_music) {
                fragments.add(slideShowMusicFragment)
            } else if (itemId == R.id.slideshow_navigation_menu_item_themes) {
                fragments.add(getThemesFragment())
            } else if (itemId == R.id.slideshow_navigation_menu_item_text) {
                fragments.add(getCreditsFragment())
            }
        }

        val adapter =
            FragmentListPagerAdapter(log, activity.getSupportFragmentManager(), fragments)
        toolsViewPager.setAdapter(adapter)
        // Each call to refresh adds another registration of this listener.
        toolsViewPager.addOnPageChangeListener(this)
        // This is the same index that the listeners store through setDuration, so the selected
        // tool page is restored.
        toolsViewPager.setCurrentItem(presentable.getDuration(), true)

        val doneButton: TextView? =
            findCachedView(R.id.slideshowCreditsDoneButton) as TextView?

        val clickListener = HostClickListener(this)
        // The done button gets a HostClickListener that wraps this view.
        if (doneButton != null) {
            doneButton.setOnClickListener(clickListener)
        }
        activity.getWindow()
            .getDecorView()
            .setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
    }

    override fun setFragment(fragment: SmartshowFragment?) {
        // A null fragment is accepted and leaves the current one in place.
        if (fragment != null) smartshowFragment = fragment
    }

    /**
     * Shows the progress layout; showEmptyState hides it again.
     */
    override fun close() {
        val progressLayout: RelativeLayout? =
            findCachedView(R.id.slideshow_progressview) as RelativeLayout?
        progressLayout?.setVisibility(View.VISIBLE)
    }

    /** Return the cached view with the given id. If there is none, find it.  */
    fun findCachedView(id: Int): View? {
        // Only views that are found are cached, so a missing id is searched for again on every
        // call. Cached entries are never removed.
        var view: View? = viewCache.get(id)
        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache.put(id, view)
            }
        }

        return view
    }

    override fun showTitle(title: String) {
        toastFactory.makeToastFromText(title, Toast.LENGTH_SHORT).show()
    }

    /**
     * Callers get this layout itself.
     */
    override val view: View
        get() = this

    override fun setTransitionPresenter(presentable: SlideShowPresenter) {
        this.presentable = presentable
    }

    override fun showEmptyState() {
        val progressLayout: RelativeLayout? =
            findCachedView(R.id.slideshow_progressview) as RelativeLayout?
        progressLayout?.setVisibility(View.GONE)
    }

    /**
     * Copies the controller's theme list and default theme into the themes tool fragment.
     */
    override fun hideEmptyState() {
        val themesFragment: ThemesFragment = this.getThemesFragment()
        val controller = smartshowFragment.controller

        val themes = controller.themes
        val defaultTheme = controller.defaultTheme

        themesFragment.setThemes(themes, defaultTheme)
    }

    fun getCreditsFragment(): SlideShowCreditsFragment {
        return slideShowCreditsFragment
    }

    fun getThemesFragment(): ThemesFragment {
        return slideShowThemesFragment
    }

    /**
     * Slides the tools area away and switches to immersive fullscreen.
     */
    override fun hideProgress() {
        animateToolsVisibility(View.GONE)
    }

    /**
     * Slides the tools area back and shows the system bars again.
     */
    override fun resume() {
        animateToolsVisibility(View.VISIBLE)
    }


    /**
     * Routes touches on the smartshow fragment's view through onTouch, and from there to the
     * gesture detector.
     */
    override fun stop() {
        smartshowFragment.view?.setOnTouchListener(this)
    }

    companion object {
        private val TAG = InstantSlideShowView::class.java.getSimpleName()
    }
}
