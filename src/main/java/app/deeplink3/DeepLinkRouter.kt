package app.deeplink3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.cast.b_2
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.FavoritesIntents
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity
import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity
import com.minonia.android.features.obtazo.ui.ObtaZoActivity
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

import apiconfig.ObtaZoFeatureChecker
import apiconfig.SncConfigManager
import app.activity2.ActivityIntentHandler
import app.analytics5.AnalyticsService
import app.api.session.IntentComposeHost
import app.auth5.SearchResultActions
import app.feature.BundleFactory
import app.slideshow.ui.SlideShowView
import backup.BackupFlowController
import clientsync.CommonUtils
import compose.injection.CloudForLifeRouter
import javax.inject.Provider
import app.producers.IntentFactory

/**
 * Base deep link router that builds intents from deep link URLs and intent parameters.
 *
 * Supports URLs that:
 * - use the external authority, from which the path is extracted
 * - use the `internal://` scheme
 * - are already `content://internal/` URIs
 */
public open class DeepLinkRouter(
    protected val intentFactory: IntentFactory,
    private val bundleFactory: BundleFactory,
    protected val apiConfigManager: SncConfigManager,
    private val nabUtils: VzNabUtil,
    protected val authenticationStorage: AuthenticationStorage,
    private val log: Logger,
    protected val cloudForLifeRoutable: CloudForLifeRouter,
    protected val analyticsService: AnalyticsService,
    private val externalAuthorityUri: String,
    protected val myAccountAppFeature: ActivityIntentHandler,
    private val mainMenuAppFeature: ActivityIntentHandler,
    private val passwordManagerInteractor: BackupFlowController,
    private val quotaManagementAppFeature: ActivityIntentHandler,
    private val deleteAccountDeepLinkAppFeature: ActivityIntentHandler,
    protected val activityLauncher: ActivityLauncher,
    private val selveTroLauncher: SearchResultActions,
    private val lorneTroManagerApi: SlideShowView,
    private val trashCanLaunchable: IntentComposeHost,
    protected val featureManagerProvider: Provider<ObtaZoFeatureChecker>,
) {
    /**
     * Matches only URIs whose authority is `internal`, which buildContentUri always supplies. A
     * `*` stands for exactly one path segment of any text, and an unregistered path yields
     * UriMatcher.NO_MATCH, which is -1.
     */
    public val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Codes that filterRoute lets through even for an authenticated or government account while
     * the network is not ready. filterRoute only checks membership with contains, so order and
     * duplicates make no difference.
     */
    public val allowedCodes: ArrayList<Int> = arrayListOf()

    /**
     * Several paths share one code, so buildIntent sees only the code. The settings, home and
     * manage-storage branches read the path themselves when the variant matters.
     */
    init {
        // `/gallery`, `/gallery/` and `/gallery/timeline` all give GALLERY_URI_CODE, which has no
        // branch in buildIntent and so reaches processDefault.
        uriMatcher.addURI("internal", "/gallery", GALLERY_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/", GALLERY_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/timeline", GALLERY_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/all", GALLERY_ALL_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/albums", GALLERY_ALBUM_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/favorites", GALLERY_FAVORITE_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/stories", GALLERY_STORIES_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/highlights", GALLERY_STORIES_URI_CODE)
        // The trailing `*` requires exactly one more segment.
        // `/gallery/highlights/highlightDetail/abc` matches 114, while the bare
        // `/gallery/highlights` maps to GALLERY_STORIES_URI_CODE above.
        uriMatcher.addURI("internal", "/gallery/highlights/highlightDetail/*", HIGHLIGHTS_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/stories/tagenhancedstorydetail", STORY_DETAIL_CODE)
        uriMatcher.addURI("internal", "/gallery/flashbacks", GALLERY_FLASHBACK_URI_CODE)
        // Photo and video routes need exactly one id segment after the prefix, so `/photo` alone
        // or `/photo/a/b` does not match.
        uriMatcher.addURI("internal", "/photo/*", PHOTO_URI_CODE)
        uriMatcher.addURI("internal", "/video/*", VIDEO_URI_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/selvetro", GALLERY_PRINT_ALBUM_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/ScreenshotAlbum", GALLERY_SCREENSHOT_ALBUM_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/searchresults", GALLERY_SEARCH_ALBUM_CODE)
        uriMatcher.addURI("internal", "/music/songs", SONGS_URI_CODE)
        uriMatcher.addURI("internal", "/music/artists", ARTISTS_URI_CODE)
        uriMatcher.addURI("internal", "/music/albums", ALBUMS_URI_CODE)
        uriMatcher.addURI("internal", "/music/genres", GENRES_URI_CODE)
        uriMatcher.addURI("internal", "/music/playlists", PLAYLISTS_URI_CODE)
        // The bare music path and its slash form both open the albums tab.
        uriMatcher.addURI("internal", "/music", ALBUMS_URI_CODE)
        uriMatcher.addURI("internal", "/music/", ALBUMS_URI_CODE)
        uriMatcher.addURI("internal", "/connections/contacts", SYNC_CONTACTS_CODE)
        uriMatcher.addURI("internal", "/connections/calls", CALL_LOGS_CODE)
        uriMatcher.addURI("internal", "/connections/messages", SYNC_MESSAGES_CODE)
        uriMatcher.addURI("internal", "/connections/", SYNC_CONTACTS_CODE)
        uriMatcher.addURI("internal", "/connections", SYNC_CONTACTS_CODE)
        uriMatcher.addURI("internal", "/documents/", DOCUMENTS_URI_CODE)
        uriMatcher.addURI("internal", "/documents", DOCUMENTS_URI_CODE)
        // Print paths accept one to five extra segments of any text, and each depth needs its own
        // pattern, so a sixth segment does not match. PRINTS_URI_CODE has no branch in
        // buildIntent, so these routes reach processDefault.
        uriMatcher.addURI("internal", "/purchaseprints/*", PRINTS_URI_CODE)
        uriMatcher.addURI("internal", "/purchaseprints/*/*", PRINTS_URI_CODE)
        uriMatcher.addURI("internal", "/purchaseprints/*/*/*", PRINTS_URI_CODE)
        uriMatcher.addURI("internal", "/purchaseprints/*/*/*/*", PRINTS_URI_CODE)
        uriMatcher.addURI("internal", "/purchaseprints/*/*/*/*/*", PRINTS_URI_CODE)
        uriMatcher.addURI("internal", "/allfiles/", ALLFILE_URI_CODE)
        uriMatcher.addURI("internal", "/allfiles", ALLFILE_URI_CODE)
        uriMatcher.addURI("internal", "/localyticsinbox/", LOCALYTICS_INBOX_CODE)
        uriMatcher.addURI("internal", "/localyticsinbox", LOCALYTICS_INBOX_CODE)
        uriMatcher.addURI("internal", "/settings/", SETTINGS_URI_CODE)
        uriMatcher.addURI("internal", "/settings", SETTINGS_URI_CODE)
        uriMatcher.addURI("internal", "/settings/what_to_back_up", WHAT_TO_BACKUP_CODE)
        uriMatcher.addURI("internal", "/settings/how_to_back_up", HOW_TO_BACKUP_CODE)
        // A second path to the what-to-back-up screen that sits outside `/settings`.
        uriMatcher.addURI("internal", "/backupsettings", WHAT_TO_BACKUP_CODE)
        uriMatcher.addURI("internal", "/settings/manage_storage", MANAGE_STORAGE_CODE)
        uriMatcher.addURI("internal", "/settings/manage_storage/*", MANAGE_STORAGE_CODE)
        uriMatcher.addURI("internal", "/settings/tag_management", TAG_MANAGEMENT_CODE)
        // The delete-account routes exist only if the feature reported support when this router
        // was built. Otherwise their paths stay unmatched and fall through to processDefault.
        if (deleteAccountDeepLinkAppFeature.isSupported) {
            uriMatcher.addURI("internal", "/settings/delete_my_account_confirmation/", DELETE_ACCOUNT_CONFIRMATION_CODE)
            uriMatcher.addURI("internal", "/settings/delete_my_account_confirmation", DELETE_ACCOUNT_CONFIRMATION_CODE)
            uriMatcher.addURI("internal", "/settings/delete_my_account/", DELETE_ACCOUNT_CODE)
            uriMatcher.addURI("internal", "/settings/delete_my_account", DELETE_ACCOUNT_CODE)
        }
        uriMatcher.addURI("internal", "/home/", HOME_URI_CODE)
        uriMatcher.addURI("internal", "/home", HOME_URI_CODE)
        uriMatcher.addURI("internal", "password_manager", PASSWORD_MANAGER_CODE)
        uriMatcher.addURI("internal", "password_manager/", PASSWORD_MANAGER_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/people", PEOPLE_CODE)
        uriMatcher.addURI("internal", "/gallery/albums/people/", PEOPLE_CODE)
        uriMatcher.addURI("internal", "/trash", TRASH_CAN_CODE)
        uriMatcher.addURI("internal", "/shared_folder", SHARED_FOLDER_CODE)
        uriMatcher.addURI("internal", "/shared_folder/", SHARED_FOLDER_CODE)
        uriMatcher.addURI("internal", "/assistant/account", ASSISTANT_CODE)
        uriMatcher.addURI("internal", "/hibernation", HIBERNATION)
        // These five codes are exempt from the account check in filterRoute.
        allowedCodes.add(SYNC_CONTACTS_CODE)
        allowedCodes.add(SETTINGS_URI_CODE)
        allowedCodes.add(MANAGE_STORAGE_CODE)
        allowedCodes.add(WHAT_TO_BACKUP_CODE)
        allowedCodes.add(PASSWORD_MANAGER_CODE)
    }

    /**
     * Builds an [Intent] from the given deep link URL and parameters.
     *
     * @param context The context to use for intent creation
     * @param url The deep link URL string to process
     * @param fromDeepLink True if the navigation originates from a deep link
     * @param fromPushNotification True if the navigation originates from a push notification
     * @return The constructed [Intent], or null if the route does not lead to a screen
     */
    public fun buildIntent(context: Context, url: String, fromDeepLink: Boolean, fromPushNotification: Boolean): Intent? {
        // Branches write into this bundle rather than into the intent. It is merged into the
        // result only when an intent comes back, so for null outcomes its contents are dropped.
        val extras: Bundle = b_2.a(bundleFactory)
        val path = extractPath(url)
        val uri: Uri? = toContentUri(path)
        // A filtered route becomes -1, the same value as NO_MATCH. No branch handles -1, so both
        // cases reach processDefault.
        val schemeType = filterRoute(uriMatcher.match(uri))

        val intent: Intent? = when (schemeType) {
            // MUSIC_URI_CODE is not registered in init, so the matcher delivers only the other
            // five codes here.
            MUSIC_URI_CODE, SONGS_URI_CODE, ARTISTS_URI_CODE, ALBUMS_URI_CODE, GENRES_URI_CODE, PLAYLISTS_URI_CODE -> {
                val i = Intent(context, MusicViewPager::class.java)
                when {
                    // The tab is chosen by storing the matched code itself under tab_name. For
                    // `/music/songs` the bundle gets 201, while `/music`, `/music/` and
                    // `/music/albums` all get 203.
                    schemeType == SONGS_URI_CODE -> extras.putInt("tab_name", SONGS_URI_CODE)
                    schemeType == ARTISTS_URI_CODE -> extras.putInt("tab_name", ARTISTS_URI_CODE)
                    schemeType == GENRES_URI_CODE -> extras.putInt("tab_name", GENRES_URI_CODE)
                    schemeType == PLAYLISTS_URI_CODE -> extras.putInt("tab_name", PLAYLISTS_URI_CODE)
                    else -> extras.putInt("tab_name", ALBUMS_URI_CODE)
                }
                i
            }

            // The three connection branches open the same pager and differ only in the
            // navigation_from string.
            CALL_LOGS_CODE -> {
                val i = Intent(context, ConnectionsViewPager::class.java)
                extras.putString("navigation_from", "CALL_LOGS")
                i
            }

            SYNC_MESSAGES_CODE -> {
                val i = Intent(context, ConnectionsViewPager::class.java)
                extras.putString("navigation_from", "MESSAGES")
                i
            }

            // `/connections` and `/connections/` are registered as SYNC_CONTACTS_CODE, so the bare
            // path opens with CONTACTS. CONNECTIONS_DEFAULT_CODE is never returned by the matcher.
            CONNECTIONS_DEFAULT_CODE, SYNC_CONTACTS_CODE -> {
                val i = Intent(context, ConnectionsViewPager::class.java)
                extras.putString("navigation_from", "CONTACTS")
                i
            }

            LOCALYTICS_INBOX_CODE -> CommonUtils.newIntent(intentFactory, context, MessageCenterActivity::class.java)

            // Configures the generic list screen with the repository adapter, the all-files title
            // and the repository menu. The title string is resolved from resources when the intent
            // is built.
            ALLFILE_URI_CODE -> {
                val i = Intent(context, ListActivity::class.java)
                extras.putString("adapter_type", "REPOSITORY")
                extras.putString("name", context.getString(com.minonia.pcloud.android.syncdrive.R.string.screen_title_all_files))
                extras.putBoolean("is_stand_alone_version", false)
                extras.putInt("options_menu_res_id", R.menu.repos_options_menu)
                i
            }

            // Only this settings branch hands the extracted path to the launcher. The
            // what-to-back-up and delete-account branches call the overload without a path and
            // mark their intent with an extra instead.
            SETTINGS_URI_CODE -> activityLauncher.createIntentForSettings(context, path)

            // Reached from both `/settings/what_to_back_up` and `/backupsettings`.
            WHAT_TO_BACKUP_CODE -> {
                val i = activityLauncher.createIntentForSettings(context)
                extras.putBoolean("deepLinkWhatToBackup", true)
                i
            }

            // Reached only when the delete-account routes were registered in init. The
            // REORDER_TO_FRONT flag is replaced by NEW_TASK at the end when the context is not an
            // Activity.
            DELETE_ACCOUNT_CONFIRMATION_CODE -> {
                deleteAccountDeepLinkAppFeature.createIntent(context).apply {
                    putExtra("from_deep_link", fromDeepLink)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            }

            STORY_DETAIL_CODE -> {
                val i = Intent(context, GridActivity::class.java)
                extras.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY")
                i
            }

            HOME_URI_CODE -> {
                val i = if (fromDeepLink && "home".equals(path, ignoreCase = true)) {
                    mainMenuAppFeature.createIntent(context)
                } else {
                    createAppLaunchIntent(context)
                }
                i.also {
                    extras.putString("deepLinkUrl", path)
                }
            }

            // The backup flow is started right here, and only with an Activity context. Every case
            // returns null, so buildIntent returns null and the caller has nothing further to
            // start.
            PASSWORD_MANAGER_CODE -> {
                if (context is Activity) {
                    passwordManagerInteractor.startBackupFlow(context)
                }
                null
            }

            // The photo and video branches differ only in deepLinkConstant. The whole path, such
            // as `photo/123`, is passed on and still contains the id segment.
            PHOTO_URI_CODE -> {
                val i = Intent(context, PhotosAndVideosDeeplinkingActivity::class.java)
                extras.putString("deepLinkUrl", path)
                extras.putInt("deepLinkConstant", PHOTO_URI_CODE)
                i
            }

            // The favorites helper returns a value whose first component is taken as the intent.
            // The extra goes into the shared bundle, not into that value.
            GALLERY_FAVORITE_URI_CODE -> {
                FavoritesIntents.createFavoritesIntent(
                    context,
                    "Favorites",
                    "GALLERY_FAVORITES",
                    14
                ).component1().also {
                    extras.putBoolean("deep_link_favorite_picture_album", true)
                }
            }

            // There are three outcomes. With the feature off, the route is handled like an
            // unmatched one through processDefault. When the launcher reports offline, the first
            // element of resolveIcon is used as the intent; otherwise the share intent is used.
            // Both feature-on paths set the same bundle flag.
            GALLERY_PRINT_ALBUM_CODE -> when {
                !featureManagerProvider.get().isSelveTroEnabled() -> processDefault(context, path, extras, fromPushNotification)
                selveTroLauncher.isOffline -> {
                    (selveTroLauncher.resolveIcon(context, context.getString(com.minonia.pcloud.android.syncdrive.R.string.print_folder_title))
                        .first as Intent)
                        .also { extras.putBoolean("deep_link_album_print_folder", true) }
                }
                else -> {
                    selveTroLauncher.createShareIntent(context)
                        .also { extras.putBoolean("deep_link_album_print_folder", true) }
                }
            }

            GALLERY_SEARCH_ALBUM_CODE -> {
                // The query survives extractPath and buildContentUri, and getQueryParameter
                // returns it decoded. It is encoded again for the route, so term=cats%20dogs gives
                // explore?term=cats%20dogs. A missing term gives an empty term.
                val seachKey = uri?.getQueryParameter("term").orEmpty()
                val i = Intent(context, BottomBarActivity::class.java)
                // These flags last only when the context is an Activity. Otherwise the assignment
                // after the when replaces them with NEW_TASK alone.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                i.putExtra("extraRoute", "explore?term=${Uri.encode(seachKey)}")
                i
            }

            // With the feature off this yields null, so buildIntent returns null and the
            // screenshot link opens nothing.
            GALLERY_SCREENSHOT_ALBUM_CODE -> {
                if (featureManagerProvider.get().isScreenshotAlbumEnabled()) {
                    lorneTroManagerApi.createIntent(context)
                } else {
                    null
                }
            }

            VIDEO_URI_CODE -> {
                val i = Intent(context, PhotosAndVideosDeeplinkingActivity::class.java)
                extras.putString("deepLinkUrl", path)
                extras.putInt("deepLinkConstant", VIDEO_URI_CODE)
                i
            }

            TAG_MANAGEMENT_CODE, HOW_TO_BACKUP_CODE -> {
                val i = Intent(context, DeepLinkingActivity::class.java)
                i.data = uri
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                i
            }

            // Callers that are not deep links get the quota screen, marked as coming from a
            // notification. Deep links go through the launcher with the path, for example
            // `settings/manage_storage/x` from the wildcard pattern.
            MANAGE_STORAGE_CODE -> {
                if (!fromDeepLink) {
                    quotaManagementAppFeature.createIntent(context).apply {
                        putExtra("analytics_from_notification", true)
                        putExtra("from_deep_link", false)
                        putExtra("ManageStorage", true)
                    }
                } else {
                    activityLauncher.createIntentForManageStorage(context, path, true)
                }
            }

            // This opens general settings with an extra, unlike the confirmation route, which uses
            // its own feature intent.
            DELETE_ACCOUNT_CODE -> {
                activityLauncher.createIntentForSettings(context).also { it.putExtra("DeleteMyAccount", true) }
            }

            // With trash disabled, the app is launched instead and the path is still passed as
            // deepLinkUrl.
            TRASH_CAN_CODE -> {
                if (featureManagerProvider.get().isTrashCanEnabled()) {
                    trashCanLaunchable.createIntent(context)
                } else {
                    createAppLaunchIntent(context).also { extras.putString("deepLinkUrl", path) }
                }
            }

            // Eligibility is checked against the sign-up object on every call. When eligible, the
            // shared-folder screen gets NEW_TASK and CLEAR_TASK, which survive only with an
            // Activity context. Otherwise the plain app launch intent is used without the path.
            SHARED_FOLDER_CODE -> {
                if (featureManagerProvider.get().isObtaZoEligible(nabUtils.signUpObject)) {
                    val i = Intent(context, ObtaZoActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("deepLinkUrl", path)
                    }
                    i
                } else {
                    createAppLaunchIntent(context)
                }
            }

            ASSISTANT_CODE -> {
                createAppLaunchIntent(context).also { it.putExtra("deepLinkUri", uri?.toString()) }
            }

            // Opens the main menu with a flag rather than a separate screen.
            HIBERNATION -> {
                mainMenuAppFeature.createIntent(context).also { it.putExtra("DeeplinkToHibernation", true) }
            }

            else -> processDefault(context, path, extras, fromPushNotification)
        }

        // A null from any branch skips the extras merge and is returned as null.
        if (intent != null) {
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs NEW_TASK. This assignment
                // replaces every flag the branches set rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The shared bundle is added last, so its keys overwrite any same-named extras that a
            // branch put directly on the intent.
            intent.putExtras(extras)
            return intent
        }
        return null
    }

    /**
     * Extracts the path from the given deep link URL string.
     * Handles the external authority, the internal scheme (`internal://`) and `content://internal/` URIs.
     *
     * @param url The raw deep link URL string
     * @return The extracted path, or an empty string if the URL does not match any supported scheme
     */
    public fun extractPath(url: String): String {
        log.d("UriHelper", "getPath: %s", url)
        return when {
            url.contains(externalAuthorityUri) -> {
                val startOfPath = url.indexOf(externalAuthorityUri)
                val endOfPath = startOfPath + externalAuthorityUri.length
                url.substring(endOfPath)
            }
            url.contains("internal://") -> {
                val startOfPath = url.indexOf("internal://")
                val endOfPath = startOfPath + "internal://".length
                url.substring(endOfPath)
            }
            // A URL already in content form loses only this prefix, so buildContentUri later
            // rebuilds the same URI.
            url.contains("content://internal/") -> url.substring(url.indexOf("content://internal/") + "content://internal/".length)
            else -> ""
        }
    }

    /**
     * Returns -1 for routes that cannot be opened in the current account state.
     */
    public fun filterRoute(route: Int): Int =
        if (nabUtils.isStateProvisioned && !apiConfigManager.isNetworkReady) {
            // This is reached only when the account is provisioned and the network is not ready;
            // in every other state the result is -1. Here a route is blocked when the account is
            // government or authenticated, the route is not 500 (PRINTS_URI_CODE) or 701
            // (MANAGE_STORAGE_CODE) exempted by isDvAccountActive, and it is not in allowedCodes.
            // For an authenticated account, route 101 gives -1 and route 601 gives 601.
            if ((apiConfigManager.isGovtAccount || authenticationStorage.isAuthenticated) &&
                (!apiConfigManager.isDvAccountActive || (500 != route && 701 != route)) && !allowedCodes.contains(route)
            ) {
                -1
            } else {
                // Accounts that are neither government nor authenticated keep every route, and
                // NO_MATCH stays -1.
                route
            }
        } else {
            -1
        }

    /**
     * The fallback target shared by processDefault and by the home, trash, shared-folder and
     * assistant branches.
     */
    public fun createAppLaunchIntent(context: Context): Intent = activityLauncher.createIntentForAppLaunch(context)

    /**
     * buildIntent always passes a non-null path, so it always gets a URI back. A null path returns
     * null.
     */
    public fun toContentUri(path: String?): Uri? {
        if (path == null) {
            return null
        }
        return buildContentUri(path)
    }

    /**
     * Processes deep link routes that don't match any of the standard URI codes.
     * The default implementation launches the app, while subclasses may implement
     * alternative behavior (e.g., [PushDeepLinkRouter] uses push-specific path handling).
     */
    public open fun processDefault(context: Context, url: String?, extras: Bundle, fromPushNotification: Boolean): Intent = createAppLaunchIntent(context)

    /**
     * Codes are grouped by hundreds per area (1xx gallery, 2xx music, 7xx settings), and they are
     * the values UriMatcher returns. filterRoute compares against 500 and 701 as literal numbers,
     * so changing either of those codes needs a matching change there.
     */
    public companion object {
        public const val GALLERY_URI_CODE: Int = 101
        public const val GALLERY_ALL_URI_CODE: Int = 102
        public const val GALLERY_STORIES_URI_CODE: Int = 103
        public const val GALLERY_ALBUM_URI_CODE: Int = 104
        public const val GALLERY_FLASHBACK_URI_CODE: Int = 105
        public const val PHOTO_URI_CODE: Int = 106
        public const val VIDEO_URI_CODE: Int = 107
        public const val GALLERY_FAVORITE_URI_CODE: Int = 108
        public const val PEOPLE_CODE: Int = 109
        public const val GALLERY_PRINT_ALBUM_CODE: Int = 110
        public const val GALLERY_SCREENSHOT_ALBUM_CODE: Int = 111
        public const val GALLERY_SEARCH_ALBUM_CODE: Int = 112
        public const val STORY_DETAIL_CODE: Int = 113
        public const val HIGHLIGHTS_URI_CODE: Int = 114
        // Not registered in init, although buildIntent lists it with the music codes.
        public const val MUSIC_URI_CODE: Int = 200
        public const val SONGS_URI_CODE: Int = 201
        public const val ARTISTS_URI_CODE: Int = 202
        public const val ALBUMS_URI_CODE: Int = 203
        public const val PLAYLISTS_URI_CODE: Int = 204
        public const val GENRES_URI_CODE: Int = 205
        public const val DOCUMENTS_URI_CODE: Int = 300
        public const val ALLFILE_URI_CODE: Int = 400
        public const val PRINTS_URI_CODE: Int = 500
        public const val CONNECTIONS_DEFAULT_CODE: Int = 600
        public const val SYNC_CONTACTS_CODE: Int = 601
        public const val CALL_LOGS_CODE: Int = 602
        public const val SYNC_MESSAGES_CODE: Int = 603
        public const val SETTINGS_URI_CODE: Int = 700
        public const val MANAGE_STORAGE_CODE: Int = 701
        public const val WHAT_TO_BACKUP_CODE: Int = 704
        public const val DELETE_ACCOUNT_CONFIRMATION_CODE: Int = 705
        public const val DELETE_ACCOUNT_CODE: Int = 706
        public const val TAG_MANAGEMENT_CODE: Int = 707
        public const val HOW_TO_BACKUP_CODE: Int = 708
        public const val HOME_URI_CODE: Int = 800
        public const val LOCALYTICS_INBOX_CODE: Int = 900
        // Handled without an intent: buildIntent starts the backup flow directly for this code.
        public const val PASSWORD_MANAGER_CODE: Int = 1000
        public const val TRASH_CAN_CODE: Int = 1300
        public const val SHARED_FOLDER_CODE: Int = 1400
        public const val ASSISTANT_CODE: Int = 1501
        public const val HIBERNATION: Int = 1601

        /**
         * Creates a `content://` URI from a path string.
         * Used internally to build URIs with the "internal" authority.
         */
        @JvmStatic
        public fun buildContentUri(path: String?): Uri = Uri.parse("content://internal/$path")
    }
}
