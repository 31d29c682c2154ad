/*
 * Shows a grid of media items, either as a single data fragment or as a one-tab story pager,
 * picked by the "adapter_type" extra. onCreate reads the launching intent into flags and
 * adapterType. For the story and flashback types it loads the story through storyRequest and the
 * pager path (initStoryPager). For every other type it builds a fragment from a filtered copy of
 * the extras with createDataFragment and puts it in fragment_container. The two references
 * fragment and pagerFragment are where menu actions, the back key, play clicks and activity
 * results are sent, so either may be null while the other is in use. adapterType must be set
 * before createDataFragment runs, because the fragment kind and view mode depend on it.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bridato.syncdrive.android.model.Constants
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.application.BaseApplication
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshRequest
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.android.features.welbevik.view.WelbeVikActivity
import com.minonia.android.features.flashbacks.HeroImageLoader
import com.minonia.android.features.flashbacks.views.ServerFlashbacksDetailFragment
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.tasks.GetStoryTask
import com.minonia.android.features.stories.tasks.StoryDetailsTask
import com.minonia.android.features.stories.tasks.StoryLookupTask
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.picker.PickerEvent
import app.bundle.DescriptionBundleBuilder
import app.feature.BundleFactory
import app.feature.Placeholder
import app.gallery.PlaylistPathStore
import app.gallery.StoryDescriptionHelper
import app.gallery4.FragmentFactory
import app.di.factory2.PrintServiceUtil
import app.notification.NotificationFacade
import app.service2.ItemDao
import app.service2.StoriesFeatureFlag
import app.stories.Refreshable
import app.stories.StoriesComponent
import app.stories.StoriesManagerProvider
import apiconfig.SncConfigManager
import slideshow.SlideshowController
import host.ActivityHost
import javax.inject.Provider
import remote.description.GroupDescriptionItemManager
import app.producers.IntentFactory
import java.io.IOException
import java.util.Collections
import java.util.HashMap

/**
 * Acts as the listener for both the play button (onClick) and story refreshes (refresh). It also
 * answers the host queries its fragments make through setStoryListener(this).
 */
open class GridActivity : BaseTabActivity(), ActivityHost, View.OnClickListener,
    Refreshable {

    /**
     * Action bar text. It comes from the "name" extra, or from the story's display title once a
     * story is shown or its hero image is loaded.
     */
    private var title: String? = null
    /**
     * Defaults to fromDeepLink when the "is_from_home_screen" extra is absent. When true, back
     * navigation reopens the stories list.
     */
    private var isFromHomeScreen = false
    /**
     * Checked only after isFromHomeScreen, so it has effect only when that flag is false.
     */
    private var isDeepLinkFavoritePictureAlbum = false
    protected var isActionModeActivated = false
    /**
     * The picker flags are copied into the bundles of the non-saved-story tabs that
     * StoryPagerAdapter.getItem builds.
     */
    protected var isPicker = false
    protected var isPickerForSharing = false
    protected var isPickerForGetContent = false
    /**
     * At most one lookup is kept. onCreate cancels any previous task before starting a new one.
     */
    protected var storyTask: StoryLookupTask? = null
    /**
     * Chooses the fragment kind, the play-button behaviour, whether hero views are looked up and
     * which analytics screen is recorded.
     */
    protected var adapterType: String? = null
    protected var pagerAdapter: StoryPagerAdapter? = null
    /**
     * The hero views are looked up only for the specific story, specific album, favorites and
     * scan-path types. For any other type they stay null, and the null-safe calls below skip them.
     */
    protected var playImagePlaceholder: RelativeLayout? = null
    protected var playButton: ImageView? = null
    protected var heroImage: ImageView? = null
    protected var progressBar: ProgressBar? = null
    internal lateinit var navigator: IntentFactory
    internal lateinit var albumRepository: GroupDescriptionItemManager
    internal lateinit var viewUtils: AlbumIntentFactoryProvider
    internal lateinit var storyBundleProvider: DescriptionBundleBuilder
    internal lateinit var storyArgsHolder: BundleFactory
    internal lateinit var storyTitleFormatter: StoryDescriptionHelper
    internal lateinit var storyDataSource: Provider<ItemDao>
    internal lateinit var flashbackImageLoader: HeroImageLoader

    @JvmField
    var storyItem: StoryDescriptionItem? = null
    /**
     * The data fragment in fragment_container. Most callbacks prefer it over pagerFragment.
     */
    protected var fragment: AbstractDataFragment<DescriptionItem>? = null
    /**
     * Set only by StoryPagerAdapter.setPrimaryItem, so it stays null until the pager has shown a
     * page.
     */
    protected var pagerFragment: AbstractDataFragment<AbstractDescriptionItem>? = null
    internal lateinit var storyPlayerHolder: StoriesComponent
    internal lateinit var storiesFeatureFlag: StoriesFeatureFlag
    internal lateinit var scenesFragmentFactory: FragmentFactory
    @JvmField internal var slideshowController: SlideshowController? = null
    internal lateinit var stickyPanelController: PrintServiceUtil
    internal lateinit var selectionHolder: PlaylistPathStore
    internal lateinit var storyPlaybackController: StoriesManagerProvider
    internal lateinit var storyRequest: GetStoryTask
    internal lateinit var taskExecutor: Placeholder
    /**
     * Read from the "generated_type" ordinal in onCreate. An ENHANCED value skips the story lookup
     * and the single-story notification flag.
     */
    private var storyGenerationType: MediaStoryGenerationType? = null
    @JvmField
    internal var fromDeepLink = false
    /**
     * onCreate stores the raw key from the extras. loadStory overwrites it with the quote-escaped
     * form that the pager tabs then receive.
     */
    protected var groupItemKey: String? = null

    /**
     * Acts only for the story notification id. It records which button and target were used, plus
     * the "Verbiage" extra (null if absent), and then dismisses that notification.
     */
    protected fun trackNotificationOpen(notifyActionId: Int) {
        if (STORY_NOTIFY_ACTION_ID == notifyActionId) {
            val attrs: MutableMap<String, String?> = HashMap()
            attrs["Button Pressed"] = "Opened"
            attrs["Target"] = "Story Detail View"
            val extras = intent
            attrs["Verbiage"] = extras.getStringExtra("Verbiage")
            analytics.trackEvent(R.string.event_story_notification_interactions, attrs)
            notificationManager.cancelNotification(notifyActionId)
        }
    }

    /**
     * Switches to a story's detail grid. It remembers the item, shows its title, and replaces
     * fragment_container with a fresh data fragment that uses the flashbacks detail options menu.
     * The "!!" on the extras means an intent without extras throws here.
     */
    fun showStoryDetail(item: StoryDescriptionItem) {
        storyItem = item
        title = storyTitleFormatter.getDisplayTitle(item)
        title?.let { title ->
            removeActionbarUnderLine(false)
            setActionBarTitle(title)
        }
        intent?.let {
            val container =
                findViewById<View?>(R.id.fragment_container)
            if (container != null) {
                val extras = it.extras!!
                // createDataFragment forwards a nonzero "options_menu_res_id", so this value
                // reaches the new fragment.
                extras.putInt(
                    "options_menu_res_id",
                    R.menu.gallery_server_flashbacks_detail_options_menu
                )
                fragment = createDataFragment(extras)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment!!, null).commit()
            }
        }
    }

    /**
     * Copies only a fixed set of keys from extras into the new bundle, applies defaults for
     * missing booleans, and picks the fragment class by adapterType. The fragment gets this
     * activity as its story listener, and its menu is made visible.
     */
    protected fun createDataFragment(extras: Bundle): AbstractDataFragment<DescriptionItem> {
        // Pass a custom bundle so all of the incoming parameters are not passed directly.
        val bundle = com.google.android.gms.cast.b_2.a(storyArgsHolder)
        bundle.putString("adapter_type", adapterType)
        bundle.putString("item_type", extras.getString("item_type"))
        bundle.putByte("fragment_item_type", extras.getByte("fragment_item_type", 0))

        // A specific album always uses view mode 2
        if ("GALLERY_WITH_SPECIFIC_ALBUM" == adapterType) {
            bundle.putByte("adapter_view_mode", 2)
        } else {
            // getByte without a default returns 0 when the key is absent.
            bundle.putByte("adapter_view_mode", extras.getByte("adapter_view_mode"))
        }
        bundle.putString("collection_name", extras.getString("collection_name"))
        bundle.putString(
            "group_description_item_key",
            extras.getString("group_description_item_key")
        )
        // don't show header
        bundle.putBoolean("show_header_view", false)
        bundle.putString("query", extras.getString("query"))
        var dateRange = extras.getString("DATE_RANGE")
        var dateField = extras.getString("field")
        val intent = intent
        // A search intent keeps its date range and field inside "app_data". Those values replace
        // the ones from extras, and the "!!" throws if "app_data" is missing.
        if (intent != null && "android.intent.action.SEARCH" == intent.action) {
            val data = intent.getBundleExtra("app_data")!!
            dateRange = data.getString("DATE_RANGE")
            dateField = data.getString("field")
        }
        // TextUtils.isEmpty treats null and "" alike, so an absent and an empty value both leave
        // the key out of the bundle.
        if (!TextUtils.isEmpty(dateRange)) {
            bundle.putString("DATE_RANGE", dateRange)
        }
        if (!TextUtils.isEmpty(dateField)) {
            bundle.putString("field", dateField)
        }
        val direction = extras.getString("direction")
        if (!TextUtils.isEmpty(direction)) {
            bundle.putString("direction", direction)
        }
        val myfilesPath = extras.getString("myfiles_path")
        if (!TextUtils.isEmpty(myfilesPath)) {
            bundle.putString("myfiles_path", myfilesPath)
        }
        val repository = extras.getString("repository")
        if (!TextUtils.isEmpty(repository)) {
            bundle.putString("repository", repository)
        }
        val displayName = extras.getString("displayName")
        if (!TextUtils.isEmpty(displayName)) {
            bundle.putString("displayName", displayName)
        }
        val deviceType = extras.getString("deviceType")
        if (!TextUtils.isEmpty(deviceType)) {
            bundle.putString("deviceType", deviceType)
        }
        val optionsMenuResId = extras.getInt("options_menu_res_id", 0)
        if (optionsMenuResId != 0) {
            bundle.putInt("options_menu_res_id", optionsMenuResId)
        }
        bundle.putBoolean("is_picker", extras.getBoolean("is_picker", false))
        bundle.putBoolean(
            "is_from_private_folder",
            extras.getBoolean("is_from_private_folder", false)
        )
        bundle.putBoolean(
            "is_picker_for_sharing",
            extras.getBoolean("is_picker_for_sharing", false)
        )
        bundle.putBoolean(
            "is_picker_for_get_content",
            extras.getBoolean("is_picker_for_get_content", false)
        )
        bundle.putBoolean(
            "is_from_memory_game",
            extras.getBoolean("is_from_memory_game", false)
        )
        // Defaults to true, unlike the other flags, so album headers show unless the extra turns
        // them off.
        bundle.putBoolean(
            "show_album_headers",
            extras.getBoolean("show_album_headers", true)
        )
        bundle.putBoolean(
            "is_favorite",
            extras.getBoolean("is_favorite", false)
        )
        bundle.putBoolean(
            "is_print_folder",
            extras.getBoolean("is_print_folder", false)
        )
        bundle.putBoolean(
            "is_from_print_folder_empty_state",
            extras.getBoolean("is_from_print_folder_empty_state", false)
        )
        bundle.putBoolean(
            "is_from_family_share",
            extras.getBoolean("is_from_family_share", false)
        )
        bundle.putBoolean(
            "print_folder",
            extras.getBoolean("print_folder", false)
        )
        bundle.putBoolean(
            "Scan_path_album",
            extras.getBoolean("Scan_path_album", false)
        )
        bundle.putBoolean(
            "Download_folder_path_scan",
            extras.getBoolean("Download_folder_path_scan", false)
        )
        bundle.putString(
            "Scan-Path-Source",
            extras.getString("Scan-Path-Source", "")
        )

        // The fragment should handle delete, favorite and upload data changes
        bundle.putStringArray(
            "data_change_type_key",
            arrayOf<String?>(
                "data_change_type_delete_timestamp",
                "data_change_type_favorite_timestamp",
                "data_change_type_upload_timestamp"
            )
        )
        // Stored as an ordinal. Without the extra it is the CONTEXTUAL_MENU ordinal.
        bundle.putInt("selection_source", extras.getInt("selection_source", SelectionSource.CONTEXTUAL_MENU.ordinal))
        var fragment: AbstractDataFragment<*>?
        if (featureManagerProvider.get().isFeatureEnabled("allTabWithSectionsEnabled") &&
                "GALLERY" == adapterType
        ) {
            // The preference key is built per adapter type. Here it becomes "dvfsb_GALLERY_1", and
            // a missing preference gives sort order 0.
            val sort_by = mPreferencesEndPoint.getInt(
                String.format(
                    "dvfsb_%s_1",
                    "GALLERY"
                ),
                0
            )
            // Overrides the view mode stored above, so the all-sections grid always uses mode 2,
            // whatever the extras say.
            bundle.putByte("adapter_view_mode", 2)
            bundle.putInt("sort_by", sort_by)
            fragment = AllSectionFragment()
        } else if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK" == adapterType) {
            bundle.putByte("adapter_view_mode", 2)
            fragment = ServerFlashbacksDetailFragment()

        } else {
            fragment = DataViewFragment()
        }
        fragment.setStoryListener(this)
        fragment.arguments = bundle
        fragment.setMenuVisibility(true)
        // The cast is unchecked because the three classes are typed differently.
        return fragment as AbstractDataFragment<DescriptionItem>
    }

    /**
     * Resolves the escaped group key, caches it in groupItemKey and asks storyRequest for the
     * story item. The result is passed to StoryItemCallback wrapping requester. With no key, a
     * deep-linked launch falls back to handleBackNavigation. Otherwise nothing happens and
     * requester is never called.
     */
    protected fun loadStory(closeOnError: Boolean, requester: StoryDetailsTask.StoryDetailsCallback?) {
        val key = readGroupItemKey()
        groupItemKey = key
        if (key != null) {
            log.d("GridActivity", "getStoryDescriptionItem(%s/%b)", key, closeOnError)
            storyRequest.getStoryDescriptionItem(key, closeOnError) { StoryItemCallback(requester).invoke(it) }
        } else if (fromDeepLink) {
            handleBackNavigation()
        }
    }

    protected fun readGroupItemKey(): String? {
        val intent = intent
        if (intent != null && intent.extras != null) {
            // Returns null when the intent has no extras or the key is absent.
            val key = intent.extras!!.getString("group_description_item_key")
            // single quotes are escaped by doubling them
            return key?.replace("'", "''")
        }
        return null
    }

    /**
     * Chooses between reopening the stories list and reopening the picture albums pager, both of
     * which finish this activity. When neither flag is set it does nothing, and the caller's own
     * handling proceeds.
     */
    fun handleBackNavigation() {
        if (isFromHomeScreen) {
            openStoriesList()
        } else if (isDeepLinkFavoritePictureAlbum) {
            val intent = Intent(this, GridListViewPager::class.java)
            val bundle = Bundle()
            bundle.putString("adapter_type", "GALLERY")
            bundle.putString("page_title", getString(R.string.fragment_params_picture_albums))
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
    }

    fun hideHeroPlaceholder() {
        playImagePlaceholder?.let { it.visibility = View.GONE }
    }

    /**
     * Refreshes the action bar title from the story. It loads the hero image only when the story
     * has a hero item and the hero view exists; the progress bar may be null.
     */
    protected fun loadHeroImage(item: StoryDescriptionItem) {
        log.d("GridActivity", "loadHeroImageForStory().onStoryLoaded(%s)", item)
        title = storyTitleFormatter.getDisplayTitle(item)
        title?.let { title ->
            removeActionbarUnderLine(false)
            setActionBarTitle(title)
        }
        val heroItem = item.heroItem
        if (heroItem != null) {
            heroImage?.let {
                flashbackImageLoader.loadHeroImage(
                    this,
                    heroItem,
                    it,
                    progressBar
                )
            }
        }
    }

    /**
     * The escaped group key identifies the story. A flashback detail fragment deletes it without
     * confirmation. Otherwise the pager fragment deletes it, with confirmation as requested.
     * Without either fragment or key, only an error is logged.
     */
    protected fun deleteStory(requireConfirmation: Boolean) {
        val key = readGroupItemKey()
        if (key != null) {
            log.d("GridActivity", "onDeleteStorySelected(%s)", key)
            val gridFragment = fragment
            if (gridFragment is ServerFlashbacksDetailFragment) {
                gridFragment.deleteStory(key, false)
            } else {
                val pager = pagerFragment
                if (pager != null) {
                    pager.deleteStory(key, requireConfirmation)
                } else {
                    log.e("GridActivity", "onDeleteStorySelected() null fragment")
                }
            }
        } else {
            log.e("GridActivity", "onDeleteStorySelected() no id")
        }
    }

    /**
     * Behaviour depends on adapterType. Any type other than the four handled here does nothing.
     */
    @Throws(IOException::class)
    fun playStory() {
        if ("GALLERY_WITH_SPECIFIC_ALBUM" == adapterType) {
            val bundle = intent.extras!!
            val key = bundle.getString("group_description_item_key")
            // The album is looked up by the raw key from the extras, not the escaped one. This
            // branch requires fragment to be a DataViewFragment, or the cast throws.
            val groupDescriptionItem =
                albumRepository.getAlbum(key) as GalleryAlbumsDescriptionItem
            val gridFragment = fragment as DataViewFragment
            val list = ArrayList<DescriptionItem>()
            list.add(groupDescriptionItem)
            // The progress dialog is shown before dispatch and handed to the fragment, which takes
            // over its handling.
            val progressDialog = dialogFactory.createProgressDialog(this, false, null, null)
            dialogFactory.showOnUiThread(this, progressDialog)
            gridFragment.showDialogAndDispatch(list, progressDialog, this)
        } else if ("TYPE_GALLERY_WITH_SPECIFIC_STORY" == adapterType) {
            loadStory(false, object : StoryDetailsTask.StoryDetailsCallback {
                override fun onSuccess(item: StoryDescriptionItem?) {
                    if (pagerFragment != null) {
                        log.d("GridActivity", "playStory().onStoryLoaded(%s)", item)
                        // Opening needs the pager's current fragment. If the page has not been set
                        // yet, the story is only logged.
                        storyPlaybackController.manager.openStory(
                            this@GridActivity,
                            ListQueryDto("TYPE_GALLERY_WITH_SPECIFIC_STORY"),
                            item!!,
                            pagerFragment
                        )
                    } else {
                        log.e("GridActivity", "onStoryLoaded(): cursorDataViewFragment is null")
                    }
                }

                override fun onLoadError(e: Exception?) {
                    log.e(
                        "GridActivity",
                        "onRenameStorySelected().onStoryLoadedError(%s)",
                        e,
                        e
                    )
                }
            })
        } else if (("GALLERY_FAVORITES" == adapterType) ||
            ("GALLERY_SCAN_PATH_ALBUMS" == adapterType)) {
            val gridFragment = fragment
            gridFragment?.let {
                // Hands every item the grid holds to the fragment as the selection to act on.
                val dataList = gridFragment.storyDescriptionItems
                gridFragment.performSelectedAction(dataList)
            }
        }
    }

    /**
     * mWaitForAuth is cleared only when a fragment was there to refresh, so onResume keeps
     * skipping its refresh until then.
     */
    internal fun refreshFragment(request: FragmentRefreshRequest?) {
        fragment?.let {
            it.refreshFragment(request)
            mWaitForAuth = false
        }
    }

    /**
     * Re-enables swiping. The tab strip returns only when there are two or more tabs, so the
     * single tab from initStoryPager leaves it hidden.
     */
    fun resetPager() {
        viewPager.setTouchDisabled(false)
        pagerAdapter?.let {
            if (it.tabs.size > 1) {
                showTabLayout()
            }
        }
    }

    /**
     * Landscape always hides the placeholder. In portrait, a non-empty data fragment outside
     * action mode, or a specific-story pager outside action mode, shows it. Otherwise the argument
     * decides. For example, portrait with a populated grid and argument false still gives VISIBLE.
     */
    fun updatePlaceholderVisibility(showForPortraitOnly: Boolean) {
        var showForPortrait = showForPortraitOnly
        playImagePlaceholder?.let {
            if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
                showForPortrait = false
            } else if (((fragment != null) && !fragment!!.isEmptyViewShown && !fragment!!.isActionModeActive) ||
                (pagerFragment != null && "TYPE_GALLERY_WITH_SPECIFIC_STORY" == adapterType && !pagerFragment!!.isActionModeActive)
            ) {
                showForPortrait = true
            }
            if (showForPortrait) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * CLEAR_TOP together with NEW_TASK brings up the stories list as the visible screen, and this
     * activity then finishes.
     */
    protected fun openStoriesList() {
        val bundle = Bundle()
        val storiesIntent = Intent(this, GridListViewPager::class.java)
        bundle.putString("adapter_type", "GALLERY")
        bundle.putString("page_title", getString(R.string.fragment_params_picture_stories))
        storiesIntent.putExtra("stories_enable", true)
        storiesIntent.putExtras(bundle)
        storiesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        storiesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(storiesIntent)
        finish()
    }

    protected fun trackScreen(label: Int) {
        val screenName = getString(label)
        val attrs = ArrayMap<String, String>()
        attrs.put("Page", screenName)
        analytics.trackEvent(R.string.event_media_gallery_open, attrs)
    }

    /**
     * Reloads the story with closeOnError set. An empty story, when the stories manager reports
     * enabled, is deleted without confirmation. That check comes before the adapter-type checks,
     * so it applies to flashbacks too. Flashbacks otherwise refresh their swim lanes, and every
     * other type reloads the hero image and title.
     */
    final override fun refresh() {
        log.d("GridActivity", "refreshStoryHeader")
        loadStory(true, object : StoryDetailsTask.StoryDetailsCallback {
            override fun onSuccess(item: StoryDescriptionItem?) {
                if (null == item) {
                    log.d("GridActivity", "refreshStoryHeader.onStoryLoaded, not found")
                } else {
                    log.d(
                        "GridActivity",
                        "refreshStoryHeader.onStoryLoaded(%d)",
                        item.getTotalStoryItemsCount()
                    )
                    val gridFragment = fragment
                    if (storyPlaybackController.manager.isEnabled2() &&
                        item.getTotalStoryItemsCount() == 0
                    ) {
                        deleteStory(false)
                    } else if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK" == adapterType) {
                        if (gridFragment is ServerFlashbacksDetailFragment) {
                            gridFragment.refreshSwimLanes()
                        }
                    } else {
                        loadHeroImage(item)
                    }
                }
            }

            override fun onLoadError(e: Exception?) {
                log.e(
                    "GridActivity",
                    "updateHeroImageIfExists().onStoryLoadedError(%s)",
                    e,
                    e
                )
            }
        })
    }

    /**
     * Builds the only tab initStoryPager installs: the scenes adapter type with the specific-story
     * options menu.
     */
    private fun createStoryTab(): StoryTab {
        return StoryTab(
            resources.getString(R.string.scenes_tab_title),
            "TYPE_STORY_WITH_SPECIFIC_SCENES",
            18,
            R.menu.gallery_with_specific_story_options_menu
        )
    }

    /**
     * Only the release of the back key is intercepted. If the data fragment cleared a selection,
     * the event is consumed, so the first back press leaves selection mode instead of leaving the
     * screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (null != event &&
            KeyEvent.ACTION_UP == event.action &&
            KeyEvent.KEYCODE_BACK == event.keyCode
        ) {
            if (fragment?.clearSelectionIfPossible() == true) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * A get-content picker is accepted in any application state, and mResetAppStateToRunning is
     * set before the base check is bypassed.
     */
    final override fun isApplicationStateValidForActivity(applicationState: ApplicationState): Boolean {
        val extras = intent
        if (extras.getBooleanExtra("is_picker_for_get_content", false)) {
            mResetAppStateToRunning = true
            return true
        }
        return super.isApplicationStateValidForActivity(applicationState)
    }

    /**
     * Routing depends first on requestCode, then on resultCode. Branch order matters: request 1
     * with a result other than OK falls through the remaining checks, none of which include 1, so
     * it is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, extras: Intent?) {
        super.onActivityResult(requestCode, resultCode, extras)
        if (Activity.RESULT_OK == resultCode && (1 == requestCode)) {
            // Both the picker result and the pager fragment and story item must be present, or the
            // "!!" casts throw.
            val selectedItem =
                (WelbeVikActivity.getWelbeVikResult(extras!!) as PickerEvent.SelectedItem)
            pagerFragment!!.renameStoryTask(storyItem!!, selectedItem.name)
        } else if (2 == requestCode) {
            // Only result codes 10, 11, 17 and 30 are handled for request 2. Codes 17 and 30
            // return after forwarding, and any other code is dropped.
            when (resultCode) {
                10 -> {
                    refresh()
                }

                11 -> {
                }

                17 -> {
                    fragment?.onActivityResult(requestCode, resultCode, extras)
                    return
                }

                30 -> {
                    fragment?.let {
                        it.onActivityResult(requestCode, resultCode, extras)
                        return
                    }
                    pagerFragment?.onActivityResult(requestCode, resultCode, extras)
                    return
                }

                else -> return
            }
            // Reached only for results 10 and 11. The data fragment is preferred, and the result
            // code is then passed back to this activity's caller.
            fragment?.let {
                it.onActivityResult(2, resultCode, extras)
            } ?: pagerFragment?.onActivityResult(requestCode, resultCode, extras)
            setResult(resultCode)
        } else if (21 == requestCode) {
            // The story header is reloaded before the result reaches a fragment.
            refresh()
            fragment?.let {
                it.onActivityResult(requestCode, resultCode, extras)
            } ?: pagerFragment?.onActivityResult(requestCode, resultCode, extras)
        } else if (4 == requestCode ||
            5 == requestCode ||
            12 == requestCode ||
            13 == requestCode ||
            14 == requestCode ||
            15 == requestCode ||
            20 == requestCode ||
            23 == requestCode ||
            26 == requestCode
        ) {
            // For this group, the data fragment gets the result first. Result 8 with extras also
            // closes the slideshow and hands the extras back to the caller only when the slideshow
            // was modified.
            val gridFragment = fragment
            if (gridFragment != null) {
                gridFragment.onActivityResult(requestCode, resultCode, extras)
                if (extras != null) {
                    val controller = slideshowController
                    if (controller != null) {
                        controller.stopSlideshow()
                        if (resultCode == 8) {
                            controller.closeSlideshow()
                            val isSlideshowModified =
                                extras.getBooleanExtra("isSlideshowModified", false)
                            if (isSlideshowModified) {
                                setResult(resultCode, extras)
                            }
                        }
                    }
                }
            } else {
                // The pager fragment is used only while attached, so a page being torn down does
                // not receive the result.
                pagerFragment?.let {
                    if (it.isAdded() && !it.isRemoving()) {
                        it.onActivityResult(requestCode, resultCode, extras)
                    }
                }
            }
        } else if (-1 == resultCode &&
            (7 == requestCode || 6 == requestCode || 9 == requestCode || 10 == requestCode)
        ) {
            Intent().apply {
                putExtra("playlist_name", intent.extras!!.getString("name"))
                val repos = extras?.getStringArrayExtra("repos_path")
                putExtra("repos_path", repos)

                // Draining empties the stored playlist paths. The returned repositories are
                // appended to the drained list when both exist.
                val paths = selectionHolder.drainPlaylistPaths()
                if (repos != null && repos.isNotEmpty() && paths != null){
                    Collections.addAll(paths, *repos)
                }
                setResult(Activity.RESULT_OK, this)
                // The same intent that was set as this activity's result is forwarded to the data
                // fragment under request code 8.
                fragment?.onActivityResult(8, resultCode, this)
            }
        }
    }

    /**
     * handleBackNavigation may already have started another screen and finished this one. The
     * default handling still runs afterwards.
     */
    final override fun onBackPressed() {
        handleBackNavigation()
        super.onBackPressed()
    }

    final override fun onClick(v: View) {
        if (v.id == R.id.playButton) {
            // The button stays unclickable until onResume, so repeated taps cannot start a second
            // play while one is in progress.
            playButton?.isClickable = false
            try {
                playStory()
            } catch (e: IOException) {
                log.e("GridActivity", "Failed to play story", e)
            }
        }
    }

    /**
     * A portrait rotation outside the get-content picker re-evaluates the placeholder, defaulting
     * to hidden. Landscape and the picker always hide it.
     */
    final override fun onConfigurationChanged(conf: Configuration) {
        val extras = intent
        if (Configuration.ORIENTATION_PORTRAIT == conf.orientation
            && !extras.getBooleanExtra("is_picker_for_get_content", false)
        ) {
            updatePlaceholderVisibility(false)
        } else {
            hideHeroPlaceholder()
        }

        super.onConfigurationChanged(conf)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup stops after the base class has marked the activity as exited.
        if (exited) {
            return
        }
        setContentView(R.layout.all_files_activity)
        var extras: Bundle?
        var storyId: String? = null
        val intent = intent
        if (intent != null) {
            extras = intent.extras
            if (extras != null) {
                fromDeepLink = intent.getBooleanExtra("from_deep_link", false)
                groupItemKey = extras.getString("group_description_item_key")
                storyId = extras.getString("STORY_ID")
                // This extra is expected to hold a string map of analytics attributes. It is
                // logged as the story-open event.
                if (extras["Story Analytics"] != null) {
                    analytics.trackEvent(
                        R.string.story_open,
                        extras["Story Analytics"] as MutableMap<String, String>?
                    )
                }
            }
            // Search intents take the title and adapter type from "app_data", and
            // storyGenerationType stays null.
            if ("android.intent.action.SEARCH" == intent.action) {
                val appData = intent.getBundleExtra("app_data")!!
                title = appData.getString("name")
                adapterType = appData.getString("adapter_type")
            } else if (extras != null) {
                title = extras.getString("name")
                adapterType = extras.getString("adapter_type")
                // the extra holds the ordinal of a MediaStoryGenerationType
                val type = intent.getIntExtra(
                    "generated_type",
                    MediaStoryGenerationType.STANDARD.ordinal
                )
                // An ordinal outside the enum's range throws. A missing extra gives STANDARD.
                storyGenerationType = MediaStoryGenerationType.entries[type]
            }
            isFromHomeScreen = intent.getBooleanExtra(
                "is_from_home_screen",
                fromDeepLink
            )
            isDeepLinkFavoritePictureAlbum =
                intent.getBooleanExtra("deep_link_favorite_picture_album", false)
            isPicker = intent.getBooleanExtra("is_picker", false)
            isPickerForSharing = intent.getBooleanExtra(
                "is_picker_for_sharing",
                false
            )
            isPickerForGetContent = intent.getBooleanExtra(
                "is_picker_for_get_content",
                false
            )
            isActionModeActivated = intent.getBooleanExtra(
                "is_action_mode_activated",
                false
            )
            intent.getBooleanExtra(
                "is_picker_for_get_content",
                false
            )
        }

        // a story notification is only recorded and the activity closed
        val notifyActionId = notificationManager.getNotifyActionId(intent)
        // A story notification with the network ready is only recorded, and the activity closes.
        // Without a network it is recorded below, and the screen opens normally.
        if (STORY_NOTIFY_ACTION_ID == notifyActionId && mApiConfigManager.isNetworkReady) {
            trackNotificationOpen(notifyActionId)
            finish()
            return
        }
        if ("TYPE_GALLERY_WITH_SPECIFIC_STORY" == adapterType ||
            "GALLERY_WITH_SPECIFIC_ALBUM" == adapterType ||
            "GALLERY_FAVORITES" == adapterType ||
            "GALLERY_SCAN_PATH_ALBUMS" == adapterType
        ) {
            playImagePlaceholder =
                findViewById(R.id.playImagePlaceholder)
            heroImage = findViewById(R.id.imageView)
            progressBar = findViewById(R.id.progress_bar)
            playImagePlaceholder?.let {
                if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                    it.visibility = View.VISIBLE
                }
            }
        }
        if (hasActionBar()) {
            val actionBar = supportActionBar
            actionBar!!.elevation = 10.0f
        }
        // The play button appears only when stories are enabled. It stays null otherwise, which is
        // why onClick and onResume use null-safe calls.
        if (featureManagerProvider.get().isStoriesEnabled()) {
            storiesFeatureFlag.init()
            if ("GALLERY_WITH_SPECIFIC_ALBUM" == adapterType ||
                "GALLERY_FAVORITES" == adapterType ||
                "GALLERY_SCAN_PATH_ALBUMS" == adapterType ||
                "TYPE_GALLERY_WITH_SPECIFIC_STORY" == adapterType
            ) {
                playButton = findViewById(R.id.playButton)
                playButton!!.visibility = View.VISIBLE
                playButton!!.setOnClickListener(this)
            }
        }

        trackNotificationOpen(notifyActionId)
        if (adapterType != null) {
            when (adapterType) {
                "TYPE_GALLERY_WITH_SPECIFIC_STORY" -> trackScreen(R.string.screen_story)
                "GALLERY_WITH_SPECIFIC_ALBUM" -> trackScreen(R.string.screen_album)
            }
        }
        // The lookup result goes to CheckStoryExistCallback. ENHANCED stories skip this check.
        if (storyId != null && MediaStoryGenerationType.ENHANCED != storyGenerationType) {
            if (storyTask != null) {
                storyTask!!.cancel(true)
                storyTask = null
            }
            storyTask = StoryLookupTask(
                log,
                taskExecutor,
                storyDataSource,
                CheckStoryExistCallback(this)
            )
            storyTask?.execute(storyId)
        }
        if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK" == adapterType ||
            "TYPE_GALLERY_WITH_SPECIFIC_STORY" == adapterType
        ) {
            // viewPager must be assigned before loadStory, because the pager set up from the
            // loaded story installs its adapter on it.
            viewPager = findViewById<View?>(R.id.pager) as AutoScrollViewPager
            loadStory(false, GridStoryLoadCallback(this))
        } else {
            intent?.let {
                if (findViewById<View?>(R.id.fragment_container) != null) {
                    fragment = createDataFragment(it.extras!!)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment!!, null).commit()
                    // Marks the UI as built, so setUpViews refreshes instead of waiting.
                    mUIInitialised = true
                }
            }
        }
        // On phones, the print folder with its sticky panel is locked to portrait. Tablets keep
        // their orientation.
        if (featureManagerProvider.get().isPrintServiceEnabled &&
            "GALLERY_PRINT_FOLDER" == this.adapterType
        ) {
            val container =
                findViewById<View?>(R.id.sticky_panel_fragment_container)
            if (container != null) {
                container.visibility = View.VISIBLE
                stickyPanelController.onHostResume(this)
                if (!mApiConfigManager.isTablet) {
                    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        title?.let { setActionBarTitle(it) }
    }

    /**
     * Rename and save both reload the story before acting, through their listeners. Home returns
     * false after custom navigation only for home-screen or favorite-album launches. All other
     * items go to the base handler.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId
        if (menuId == R.id.context_rename_story) {
            loadStory(false, RenameStoryLoadListener(this))
            return true
        } else if (menuId == R.id.context_save_album) {
            loadStory(false, SaveStoryLoadListener(this))
            return true
        } else if (menuId == android.R.id.home) {
            if (isFromHomeScreen || isDeepLinkFavoritePictureAlbum) {
                handleBackNavigation()
                return false
            }
        } else if (menuId == R.id.context_delete_story) {
            deleteStory(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        analyticsSessionStop()
    }

    /**
     * The analytics session started here pairs with the stop in onPause.
     */
    override fun onResume() {
        super.onResume()
        analyticsSessionStart()
        supportInvalidateOptionsMenu()
        // While waiting for authentication the refresh is skipped. setUpViews triggers it once the
        // result arrives.
        fragment?.let { if (!mWaitForAuth) it.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED) }
        playButton?.isClickable = true
    }

    /**
     * adapterType is updated and the intent extras replaced before the fragment is created.
     * createDataFragment and later readGroupItemKey calls therefore see the new values.
     */
    final override fun replaceFragment(extras: Bundle) {
        adapterType = extras.getString("adapter_type")
        intent.replaceExtras(extras)
        fragment = createDataFragment(extras)
        var actionBartitle = extras.getString("name")
        if (TextUtils.isEmpty(actionBartitle)) {
            actionBartitle = ""
        }
        // Exactly one trailing slash is removed, so "Photos/" becomes "Photos". A null or empty
        // name becomes "".
        actionBartitle = if (actionBartitle!!.endsWith("/")) {
            actionBartitle.substring(0, actionBartitle.length - 1)
        } else actionBartitle

        setActionBarTitle((getApplication() as BaseApplication).getRepositoryLabel(actionBartitle))
        if (hasActionBar()) {
            val actionBar = supportActionBar
            actionBar!!.elevation = 10.0f
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The replacement is not added to the back stack, so back leaves the screen instead of
        // restoring the previous grid.
        transaction.disallowAddToBackStack()
        transaction.replace(R.id.fragment_container, fragment!!, null)
        transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    /**
     * With the UI built and every auth stage passed, the existing data is refreshed. Otherwise a
     * resume triggers a conditional reload once, guarded by mOfflineModeRefreshed.
     */
    final override fun setUpViews(authResponseStage: Constants.AuthResponseStage?, fromOnResume: Boolean) {
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
            refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING)
        } else if (fromOnResume) {
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true
                refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
            }
        }
    }

    final override fun onStoryHeaderUpdated() {
    }

    fun getHeroImageView(): ImageView? {
        return heroImage
    }

    fun getHeroProgressBar(): ProgressBar? {
        return progressBar
    }

    final override fun onStoryHeaderVisibilityChanged(show: Boolean) {
    }

    final override fun isStoryMode(): Boolean {
        return true
    }

    final override fun getContentTitle(): String? {
        return null
    }

    final override fun getQueryDto(): QueryDto? {
        return null
    }

    final override fun getActivity(): Activity? {
        return this
    }

    final override fun getContentType(): String? {
        return null
    }

    final override fun onStoryRefreshStarted() {
    }

    /**
     * Always refreshes the data fragment only when required, whatever thread flag is given.
     */
    final override fun refreshViews(isInMainThread: Boolean) {
        refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
    }


    /**
     * Describes one pager tab: its title, the adapter type its fragment uses, the fragment item
     * type and its options menu.
     */
    class StoryTab internal constructor(
        val title: String,
        val adapterType: String,
        val fragmentItemType: Byte,
        val optionsMenuResId: Int
    )

    /**
     * Creates one fragment per entry in tabs. Whichever page becomes primary is recorded as the
     * activity's pagerFragment.
     */
    inner class StoryPagerAdapter(
        private val log: Logger, fm: FragmentManager,
        private val activity: GridActivity, private val arguments: Bundle?,
        internal var bundleProvider: DescriptionBundleBuilder,
        internal var tabs: Array<StoryTab>, private val settings: SncConfigManager,
        private val storyHelper: NotificationFacade, private val generationType: MediaStoryGenerationType?
    ) :
        androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            val fragmentName = tabs[position].title
            log.d("GridActivity", "getPageTitle, fragmentName:%s", fragmentName)
            return fragmentName
        }

        /**
         * This is the only place pagerFragment is assigned. The listener is set again so the
         * current page reports to the activity.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            activity.pagerFragment =
                obj as AbstractDataFragment<AbstractDescriptionItem>
            obj.setStoryListener(activity)
            super.setPrimaryItem(container, position, obj)
        }

        /**
         * Builds each tab's fragment from a fresh bundle, copying a few keys from the activity's
         * extras. The "!!" throws if the activity was launched without extras.
         */
        override fun getItem(position: Int): Fragment {
            // Pass a custom bundle so all of the incoming parameters are not passed directly.
            val bundle = bundleProvider.createEmptyBundle()
            bundle.putString("adapter_type", tabs[position].adapterType)
            bundle.putString("item_type", arguments!!.getString("item_type"))
            bundle.putByte("fragment_item_type", tabs[position].fragmentItemType)
            bundle.putByte("adapter_view_mode", 2)
            bundle.putString("collection_name", arguments.getString("collection_name"))
            bundle.putString(
                "group_description_item_key",
                arguments.getString("group_description_item_key")
            )
            // don't show header
            bundle.putBoolean("show_header_view", false)
            bundle.putInt("options_menu_res_id", tabs[position].optionsMenuResId)
            bundle.putBoolean("auto_init_data_on_create", true)
            // Uses the escaped key cached by loadStory, or the raw key from onCreate if no load
            // has run yet.
            bundle.putString("smartAlbumIdentifer", activity.groupItemKey)
            bundle.putString(
                "Story Template",
                arguments.getString("Story Template")
            )
            val instance: AbstractDataFragment<*>
            // Saved-story tabs get a plain DataViewFragment without the notification and picker
            // flags set below.
            if (tabs[position].adapterType == "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES") {
                instance = DataViewFragment()
            } else {
                instance =
                    if (tabs[position].adapterType == "TYPE_STORY_WITH_SPECIFIC_SCENES") {
                        activity.scenesFragmentFactory.createDefaultFragment()
                    } else {
                        StoriesGridFragment<AbstractCursorDescriptionItem>()
                    }

                val notifyActionId =
                    if (arguments != null) arguments.getInt("extra_notification_notify_action_id", 0) else 0
                // Single-story mode requires all three: launch from the story notification, the
                // remote setting enabled, and a non-ENHANCED story.
                if (STORY_NOTIFY_ACTION_ID == notifyActionId
                    && settings.isSingleStoryDeeplinkEnabled && (MediaStoryGenerationType.ENHANCED != generationType)
                ) {
                    bundle.putBoolean("IS_SINGLE_STORY_NOTIFICATION", true)
                }
                if (activity.isPicker) {
                    bundle.putBoolean("is_picker", true)
                }
                if (activity.isPickerForSharing) {
                    bundle.putBoolean("is_picker_for_sharing", true)
                }
                if (activity.isPickerForGetContent) {
                    bundle.putBoolean("is_picker_for_get_content", true)
                }
                if (activity.isActionModeActivated) {
                    bundle.putBoolean("is_action_mode_activated", true)
                }
            }
            instance.setStoryListener(activity)
            instance.arguments = bundle
            instance.setMenuVisibility(true)
            return instance
        }

        override fun getCount(): Int {
            return tabs.size
        }

    }

    companion object {
        /**
         * Notification action id that identifies a story notification. It is compared against the
         * ids read from intents and extras.
         */
        private const val STORY_NOTIFY_ACTION_ID = 6759681

        /**
         * Shared across instances and replaced on every initStoryPager call.
         */
        internal lateinit var storyTabs: Array<StoryTab>
        /**
         * Loads the hero image and title, resets the stories flag, and installs a pager with the
         * single scenes tab, selecting the last tab (index 0 here). It expects viewPager to be
         * assigned already, as onCreate does for the story and flashback types.
         */
        @JvmStatic
        fun initStoryPager(
            activity: GridActivity,
            item: StoryDescriptionItem
        ) {
            activity.loadHeroImage(item)
            activity.storiesFeatureFlag.reset()
            storyTabs = arrayOf<StoryTab>(activity.createStoryTab())
            val pagerAdapter = activity.StoryPagerAdapter(
                activity.log,
                activity.supportFragmentManager,
                activity,
                activity.intent.extras,
                activity.storyBundleProvider,
                storyTabs, activity.mApiConfigManager, activity.notificationManager,
                activity.storyGenerationType
            )
            activity.pagerAdapter = pagerAdapter
            activity.viewPager.adapter = pagerAdapter
            activity.viewPager.currentItem = pagerAdapter.tabs.size - 1
            if (pagerAdapter.tabs.size <= 1) {
                activity.hideTabLayout()
            }
            // The tab layout is wired to the adapter but then hidden, whatever the tab count. Only
            // resetPager can show it again.
            activity.setupTabLayout(pagerAdapter)
            activity.hideTabLayout()
        }
    }
}
