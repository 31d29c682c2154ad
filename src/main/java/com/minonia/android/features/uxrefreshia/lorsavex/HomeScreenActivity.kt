/*
 * Base activity for the home screen that owns four view models and passes lifecycle events to
 * them. Subclasses must call initViewModels before initialize: the view model fields stay null
 * until then and are reached only through safe calls, so earlier calls do nothing. initialize
 * starts listeners and links the media view model's LiveData to item viewing and the favorites
 * screen. API config changes, listened for from onCreate to onDestroy, reload flashback stories
 * and reschedule feature notifications.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import apiconfig.ApiConfigManager
import compose.injection.CloudForLifeRouter
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.bridato.syncdrive.android.ui.util.FavoritesIntents
import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.models.HomeMediaViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel
import com.minonia.pcloud.android.syncdrive.R
import app.gallery.DescriptionIntents
import javax.inject.Inject
import app.notification.FeatureNotificationScheduler
import app.share.ui.ItemOpener
import app.share.ui.ThumbnailPresenterFactory

abstract class HomeScreenActivity : MainMenuActivity(), ApiConfigManager.ConfigListener {

    /**
     * Builds HomeMediaViewModel in initViewModels; each of the four factories serves exactly one
     * view model class.
     */
    @Inject
    lateinit var recentsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var backupStatusViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var flashbackViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var homeScreenViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var cloudForLifeRoutable: CloudForLifeRouter

    @Inject
    lateinit var apiConfigManager: ApiConfigManager

    @Inject
    lateinit var cloudNotificationServices: FeatureNotificationScheduler

    @Inject
    lateinit var filesFactory: ThumbnailPresenterFactory

    @Inject
    lateinit var localFileDao: LocalThumbnailSource

    /**
     * Not injected: assigned in initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filesBinding: ItemOpener

    @Inject
    lateinit var intentBuilder: DescriptionIntents

    private var homeMediaViewModel: HomeMediaViewModel? = null
    private var backUpStatusCardViewModel: BackUpStatusCardViewModel? = null
    var flashbackViewModel: FlashbackViewModel? = null
        private set
    private var homeScreenViewModel: HomeScreenViewModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startRestoreNotificationTaskIfNecessary()

        // Paired with removeConfigListener in onDestroy, so the manager stops calling this
        // activity once it is destroyed.
        apiConfigManager.addConfigListener(this)
    }

    final override fun onConfigChanged2() {
        // If config changes before initViewModels, stories are skipped but notifications are still
        // scheduled.
        flashbackViewModel?.loadFlashbackStories()

        cloudNotificationServices.onScheduleFeatures()
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instances across recreation, so
     * only the first call creates them; updateCardData runs on every call.
     */
    open fun initViewModels() {
        homeMediaViewModel = ViewModelProvider(this, recentsFactory).get(HomeMediaViewModel::class.java)
        backUpStatusCardViewModel = ViewModelProvider(this, backupStatusViewModelFactory).get(BackUpStatusCardViewModel::class.java)
        flashbackViewModel = ViewModelProvider(this, flashbackViewModelFactory).get(FlashbackViewModel::class.java)
        homeScreenViewModel = ViewModelProvider(this, homeScreenViewModelFactory).get(HomeScreenViewModel::class.java)

        backUpStatusCardViewModel?.updateCardData()
    }

    /**
     * If initViewModels has not run, listeners and observers are skipped, yet filesBinding is
     * still created.
     */
    fun initialize() {
        backUpStatusCardViewModel?.registerListener()
        flashbackViewModel?.initStoryReceiver()

        filesBinding = filesFactory.create(this, localFileDao)

        // Registered after filesBinding is assigned, so every emitted item can be opened through
        // it.
        homeMediaViewModel?.selectedItem?.observe(this, Observer {
            filesBinding.viewItem(it)
        })

        homeMediaViewModel?.uiRefreshLiveData?.observe(this, Observer {
            // Any emission, whatever its value, opens the favorites screen.
            FavoritesIntents.startFavoritesActivity(this@HomeScreenActivity, getString(R.string.favorites_title), "GALLERY_FAVORITES", 14)
        })

        homeScreenViewModel?.setInitialSyncAlertVisible(shouldShowBatteryMessage())
    }

    public override fun onDestroy() {
        apiConfigManager.removeConfigListener(this)
        // Undoes registerListener from initialize.
        backUpStatusCardViewModel?.unRegisterListener()
        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()
        backUpStatusCardViewModel?.refreshProgressCount()
    }

    public override fun onResume() {
        super.onResume()
        backUpStatusCardViewModel?.registerContactListener()
        // The reminder bar flag changes only when stories are enabled; otherwise it keeps its
        // previous value.
        if (featureManagerProvider.get().isStoriesEnabled()) {
            homeScreenViewModel?.setStoriesLocationReminderVisible(displayLocationReminderBar())
        }
        // Routing runs on each resume until whatsNewLaunched becomes true.
        if (!whatsNewLaunched) {
            cloudForLifeRoutable.route()
        }
        homeMediaViewModel?.refresh()
    }

    final override fun onStart() {
        super.onStart()
        backUpStatusCardViewModel?.updateBackupStatusCard()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This callback fires only when the activity keeps running through the change, so the
        // media view model is re-initialized with this activity and refreshed.
        homeMediaViewModel?.let {
            it.initialize(this)
            it.refresh()
        }
    }
}
