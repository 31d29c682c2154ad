/*
 * Keeps the state behind a slideshow screen and drives a SlideShowPresenter from it. It listens
 * for LifecycleEvent codes on EventBus, records analytics and stores the user's credits, music,
 * theme index and loaded flag as extras on the activity's intent, which the getters read back.
 * attachPresenter must run before any method that touches the presenter. whenReady loads the
 * slides on the default dispatcher, then returns to the main thread. Event 3 starts a main-thread
 * retry loop that enters full screen once the screen is allowed to switch, and event 6 cancels it.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import app.slideshow4.SlideShowAnalytics
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.music.MusicItem
import com.evdavio.smartshow.data.Theme
import com.evdavio.smartshow.events.LifecycleEvent
import com.evdavio.smartshow.servlet.HTTPService
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.minonia.android.util.Logger
import app.slideshow2.SlideshowPresenter
import app.slideshow2.SlideshowPresenterContract
import app.slideshow2.SlideshowCredits
import app.dispatch3.CoroutineDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feature.Placeholder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import slideshow.SlideShowRepository
import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideshowItem
import app.slideshow3.SlideShowController
import app.slideshow3.SlideShowTheme

class DefaultSlideShowModel(
    private val log: Logger,
    private var activity: AppCompatActivity,
    private var typeRecognized: SlideShowLocaleHelper,
    private var saveSlideshowHelper: SlideShowLocaleMapper,
    private val slideshowDataHolder: SlideShowRepository,
    private val sharedPreferences: SharedPreferences,
    private val slideShowAnalytics: SlideShowAnalytics,
    private val contextPool: CoroutineDispatchers,
    looperUtils: Placeholder,
) : SlideShowModel, CoroutineScope {
    /**
     * Set by setShuffle. While true, it blocks full screen in the same way as isThemeUpdating.
     */
    private var isLoading = false
    private var isPlayingInFullScreen = false
    private var isRegisteredForEvents = false
    /**
     * Set by every credits, theme or music change and passed to analytics when the slideshow ends.
     */
    private var isSlideShowModified = false
    /**
     * True after event 6 and cleared again by event 3. While it is true, setCurrentIndex reports
     * nothing.
     */
    private var isStopped = false
    private var isThemeUpdating = false
    /**
     * Any call that reaches presentable before attachPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presentable: SlideShowPresenter
    /**
     * Timestamp set by events 3 and 4. requestFullScreen measures elapsed time against it.
     */
    private var requestTimeMillis: Long = 0
    /**
     * The same instance is posted and removed, so removeCallbacks in event 6 cancels exactly the
     * pending check.
     */
    private var fullScreenRunnable = FullScreenRunnable(this)
    /**
     * Once full screen has been entered, the delayed check stops retrying. Credits, theme and
     * music changes clear it again.
     */
    private var isFullScreenActivatedOnce = false
    private var currentSlideShow = SlideShowData(emptyList())
    private var slideshowItems = emptyList<SlideshowItem>()
    private var themes = ArrayList<SlideShowTheme>()

    // Last LifecycleEvent code received (5 = paused, 6 = stopped)
    private var slideShowState: Int = 6
    private var themeState = app.slideshow3.SlideShowPresenter()
    private var creditsState = SlideshowPresenter()
    /**
     * Bound to the main looper, so FullScreenRunnable and the presenter calls it makes run on the
     * UI thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hands this model to both sub-presenters and registers for events. stop() unregisters once
     * and clears the flag.
     */
    init {
        themeState.setSlideShowModel(this)
        creditsState.slideShowModel = this
        if (!isRegisteredForEvents) {
            EventBus.getDefault().register(this)
            isRegisteredForEvents = true
        }
    }

    /**
     * Each launch here runs on the default dispatcher; presenter calls switch to the main
     * dispatcher with withContext.
     */
    override val coroutineContext: CoroutineContext get() = contextPool.getDefaultDispatcher()

    /**
     * Allows a switch only when the last event code is neither 5 nor 6 and nothing is loading or
     * updating. The initial state is 6, so it returns false until event 3 or 4 arrives. For
     * example, state 3 with both flags false gives true, and state 5 gives false.
     */
    private fun canSwitchToFullScreen(): Boolean {
        val isThemeOrPlayList = isThemeUpdating || isLoading
        log.d(TAG, "canSwitchToFullScreen slideShowState is $slideShowState, themeOrCreditsUpdating is $isThemeOrPlayList")
        return if (slideShowState != 6 && slideShowState != 5 && !isThemeOrPlayList) {
            true
        } else {
            false
        }
    }

    private fun disableFullScreen() {
        log.d(TAG, "disableFullScreen")
        presentable.onRetry()
        isPlayingInFullScreen = false
    }

    private fun enableFullScreen() {
        log.d(TAG, "enableFullScreen")
        presentable.showError()
        isPlayingInFullScreen = true
        isFullScreenActivatedOnce = true
    }

    /**
     * Returns displayTime, which a successful save in prepareSlideShowForSave sets to status 1 or
     * 3.
     */
    override fun getState(): Int {
        return currentSlideShow.displayTime
    }

    override fun setCurrentIndex(index: Int) {
        if (!isStopped) {
            slideShowAnalytics.onSlideShowEnded(index, isSlideShowModified)
        }
    }

    /**
     * The intro counts as changed only if it is non-blank, is not the literal text "null" and
     * differs from the stored intro. With no stored credits, any non-blank text counts. The new
     * value goes to the intent and to currentSlideShow, and the once flag is cleared so the timer
     * may enter full screen again.
     */
    override fun setSettings(settings: SlideshowCredits) {
        isSlideShowModified = true
        val currentCredits = currentSlideShow.music
        if (!settings.slideshowIntro.isBlank() && "null" != settings.slideshowIntro) {
            if (settings.slideshowIntro != currentCredits?.slideshowIntro) {
                slideShowAnalytics.trackTextChange("Intro")
            }
        }
        if (!settings.slideshowCredit.isBlank() && settings.slideshowCredit != currentCredits?.slideshowCredit) {
            slideShowAnalytics.trackTextChange("Credits")
        }
        activity.intent.putExtra("selected_credits_text_key", settings)
        currentSlideShow.music = settings
        isFullScreenActivatedOnce = false
        presentable.showSlides()
    }

    /**
     * Rebuilds the list in the given order, so indexes passed to setSpeed line up with it. A null
     * thumbnail path becomes an empty string.
     */
    override fun setThemes(themes: Array<Theme>) {
        this.themes.clear()
        for (theme in themes) {
            log.d(TAG, "theme: id=" + theme.getId() + ", mane=" + theme.getName() + ", thumbnailPath=" + theme.getThumbnailPath())
            this.themes.add(SlideShowTheme(theme.getId(), theme.getName(), theme.getThumbnailPath() ?: ""))
        }
    }

    override fun setShuffle(shuffle: Boolean) {
        isLoading = shuffle
        if (isLoading) {
            presentable.onPause()
        } else {
            presentable.onResume()
        }
    }

    /**
     * Acts as a toggle: it leaves full screen if active, otherwise enters it only when
     * canSwitchToFullScreen allows.
     */
    override fun start() {
        log.d(TAG, "toggleFullScreenMode, isPlayingInFullScreen $isPlayingInFullScreen")
        if (isPlayingInFullScreen) {
            disableFullScreen()
        } else if (canSwitchToFullScreen()) {
            enableFullScreen()
        }
    }

    @Subscribe
    fun onEvent(lifecycleEvent: LifecycleEvent) {
        // Codes other than 3 to 6 are ignored and leave slideShowState unchanged.
        when (lifecycleEvent.event) {
            // Schedules the first full-screen check 5000 ms after this timestamp.
            3 -> {
                slideShowState = 3
                requestTimeMillis = System.currentTimeMillis()
                log.d(TAG, "requestFullScreenAndSetTimeStamp $requestTimeMillis")
                mainHandler.postDelayed(fullScreenRunnable, 5000L)
                presentable.setControlsVisible(true)
                isStopped = false
                slideShowAnalytics.startTimeTracking()
            }
            // Restamps the time but posts no check. A check already pending then sees a shorter
            // elapsed time and reposts.
            4 -> {
                slideShowState = 4
                requestTimeMillis = System.currentTimeMillis()
                presentable.setControlsVisible(true)
                slideShowAnalytics.startTimeTracking()
            }
            5 -> {
                log.d(TAG, "onEvent Pause")
                slideShowState = 5
                presentable.setControlsVisible(false)
                slideShowAnalytics.stopTimeTracking()
            }
            // Removing the runnable ends the retry loop. The end is reported to analytics with
            // index 2 before isStopped blocks setCurrentIndex.
            6 -> {
                slideShowState = 6
                if (isPlayingInFullScreen) {
                    disableFullScreen()
                }
                mainHandler.removeCallbacks(fullScreenRunnable)
                presentable.setControlsVisible(false)
                slideShowAnalytics.stopTimeTracking()
                slideShowAnalytics.onSlideShowEnded(2, isSlideShowModified)
                isStopped = true
            }
            else -> Unit
        }
    }

    /**
     * Restarts HTTPService by stopping it and then starting it.
     */
    override fun load() {
        activity.stopService(Intent(activity, HTTPService::class.java))
        activity.startService(Intent(activity, HTTPService::class.java))
    }

    /**
     * An index outside the themes list throws IndexOutOfBoundsException. The index is kept in the
     * intent, so getCount returns it.
     */
    override fun setSpeed(index: Int) {
        isSlideShowModified = true
        isFullScreenActivatedOnce = false
        val theme = themes[index]
        val url = theme?.key
        if (url != null) {
            presentable.showTitle(url)
        }
        currentSlideShow.title = url
        activity.intent.putExtra("selected_theme_position_key", index)
        theme?.let { slideShowAnalytics.trackThemeChange(it.name) }
    }

    override fun stop() {
        slideShowAnalytics.stopTimeTracking()
        if (isRegisteredForEvents) {
            EventBus.getDefault().unregister(this)
            isRegisteredForEvents = false
        }
        activity.stopService(Intent(activity, HTTPService::class.java))
    }

    override fun setListener(music: MusicItem) {
        isSlideShowModified = true
        currentSlideShow.image = music
        activity.intent.putExtra("selected_audio_item_key", music)
        isFullScreenActivatedOnce = false
        slideShowAnalytics.trackMusicChange(music.musicProviderType)
    }

    /**
     * Without the SlideShow_Items extra, only hideNavigation runs and the callback is never
     * invoked.
     */
    override fun whenReady(function: () -> Unit) {
        if (activity.intent.getParcelableExtra<SlideShowData?>("SlideShow_Items") == null) {
            presentable.hideNavigation()
        } else {
            launch(coroutineContext) {
                val items = slideshowDataHolder.loadSlideshowItems()
                // Falls back to SlideShowData(null) if the extra reads as null at this point.
                currentSlideShow =
                    activity.intent.getParcelableExtra("SlideShow_Items")
                        ?: SlideShowData(null)

                slideshowItems = items.assignMediaTypes()
                // Needs themes to be set already; with an empty list, no theme position is
                // written.
                restoreIntentSelections()
                withContext(contextPool.getMainDispatcher()) {
                    function.invoke()
                    presentable.onSlidesReady()
                }
            }
        }
    }

    /**
     * Labels each slide in place as "video" or "photo" and returns the same list.
     */
    private fun List<SlideshowItem>.assignMediaTypes(): List<SlideshowItem> {
        for (slide in this) {
            slide.label = (
                if (typeRecognized.isVideoUri(slide.uri)) {
                    "video"
                } else {
                    "photo"
                }
            )
        }
        return this
    }

    override fun getSettings(): SlideshowCredits {
        // Without a selection in the intent, the slideshow has no intro or credit text.
        return activity.intent?.getParcelableExtra("selected_credits_text_key") ?: SlideshowCredits("", "")
    }

    override fun refreshPlayback() {
        // Once this flag is set, restoreIntentSelections no longer overwrites the intent with the
        // stored slideshow's values.
        activity.intent.putExtra("is_slideshow_loaded_key", true)
    }

    override fun getLocale(): SlideShowData {
        return currentSlideShow
    }

    override fun getItems(): List<SlideShowTheme> {
        return themes
    }

    override fun isLoaded(): Boolean {
        return activity.intent.getBooleanExtra("is_slideshow_loaded_key", false)
    }

    /**
     * The save runs on the default dispatcher, and the resulting status is shown on the main
     * thread.
     */
    override fun setTitle(title: String) {
        launch(coroutineContext) {
            val summary = prepareSlideShowForSave(title)
            withContext(contextPool.getMainDispatcher()) {
                presentable.showMessage(title, summary)
            }
        }
    }

    // Returns 6 for an empty title, 5 when nothing changed, otherwise the save helper's status code
    private fun prepareSlideShowForSave(title: String): Int {
        val status: Int
        if (title.isEmpty()) {
            status = 6
        } else {
            // Builds the candidate from the loaded slides, the current theme key, the intent's
            // music and credits, and the title as url.
            val slideShowData = SlideShowData(slideshowItems)
            slideShowData.title = currentSlideShow.title
            slideShowData.image = activity.intent?.getParcelableExtra("selected_audio_item_key")
            slideShowData.music = activity.intent?.getParcelableExtra("selected_credits_text_key")
            slideShowData.url = title
            slideShowData.description = currentSlideShow.description
            slideShowData.caption = currentSlideShow.caption
            if (currentSlideShow.isSameContentAs(slideShowData)) {
                status = 5
            } else {
                // hasDescription on the current slideshow chooses between toServerLocale and
                // toPlatformLocale.
                val slideShowResponseHolder = if (currentSlideShow.hasDescription()) {
                    saveSlideshowHelper.toServerLocale(slideShowData)
                } else {
                    saveSlideshowHelper.toPlatformLocale(slideShowData)
                }
                // Only statuses 1 and 3 replace currentSlideShow. The object is replaced before
                // its description is set, so the message still lands on it. For example, status 3
                // makes getState return 3, while status 2 is returned with currentSlideShow left
                // as it was.
                if (slideShowResponseHolder.statusCode == 1 ||
                    slideShowResponseHolder.statusCode == 3
                ) {
                    slideShowData.caption = "SlideShow"
                    currentSlideShow = slideShowData
                    slideShowData.description = slideShowResponseHolder.message
                    currentSlideShow.displayTime = slideShowResponseHolder.statusCode
                }
                status = slideShowResponseHolder.statusCode
            }
        }
        return status
    }

    /**
     * Copies the loaded slideshow's credits, music and matching theme index into the intent unless
     * the loaded flag is already set.
     */
    private fun restoreIntentSelections() {
        if (!activity.intent.getBooleanExtra("is_slideshow_loaded_key", false)) {
            val credits = currentSlideShow.music
            activity.intent.putExtra("selected_credits_text_key", credits)

            val music = currentSlideShow.image
            activity.intent.putExtra("selected_audio_item_key", music)

            val title = currentSlideShow.title
            themes.forEachIndexed { index, theme ->
                if (theme.key == title) {
                    activity.intent.putExtra("selected_theme_position_key", index)
                    // Stops at the first theme whose key equals the title, so later duplicates are
                    // ignored.
                    return
                }
            }
        }
    }

    override fun getLayout(): SlideShowController {
        return themeState
    }

    override fun getCount(): Int {
        // Returns -1 when no theme has been selected.
        return activity.intent.getIntExtra("selected_theme_position_key", -1)
    }

    override fun getOptions(): SlideshowPresenterContract {
        return creditsState
    }

    override fun getSlides(): List<SlideshowItem> {
        return slideshowItems
    }

    override fun getTitle(): String? {
        return currentSlideShow.url
    }

    /**
     * Persisted in shared preferences rather than the intent. getDuration defaults to 1.
     */
    override fun setDuration(duration: Int) {
        sharedPreferences.edit()
            .putInt("selected_navigation_tool_position", duration).apply()
    }

    override fun setLooping(looping: Boolean) {
        isThemeUpdating = looping
    }

    override fun attachPresenter(presentable: SlideShowPresenter) {
        this.presentable = presentable
    }

    override fun getDuration(): Int {
        return sharedPreferences.getInt("selected_navigation_tool_position", 1)
    }

    companion object {
        private const val TAG = "DefaultSlideShowModel"
    }

    /**
     * Holds the model so the main Handler can post and remove the same object.
     */
    class FullScreenRunnable(private val defaultSlideShowModel: DefaultSlideShowModel) : Runnable {
        override fun run() {
            defaultSlideShowModel.requestFullScreen()
        }
    }

    /**
     * Suppose event 3 arrives at t=0. At t=5000 the elapsed time is 5000, so with state 3 and no
     * loading the screen goes full. If loading is true, the check reposts every 5000 ms until it
     * is allowed or event 6 removes it.
     */
    private fun requestFullScreen() {
        val timeSinceRequest = System.currentTimeMillis() - requestTimeMillis
        log.d(
            TAG,
            "requestFullScreen time lapse is ${timeSinceRequest / 1_000} second, " +
                "isFullScreenActivatedOnce $isFullScreenActivatedOnce",
        )

        if (isFullScreenActivatedOnce) {
            return
        } else {
            // If event 4 restamped the time at t=3000, the check at t=5000 sees 2000 and reposts.
            // The next check at t=10000 sees 7000.
            if (canSwitchToFullScreen() && timeSinceRequest >= 5000L) {
                enableFullScreen()
            } else {
                mainHandler.postDelayed(fullScreenRunnable, 5000L)
            }
        }
    }
}
