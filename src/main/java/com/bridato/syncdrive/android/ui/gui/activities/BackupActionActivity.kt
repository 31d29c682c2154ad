/*
 * Shows the backup screen for one data type, chosen by the "adapter_type" intent extra. If the
 * contacts-only configuration is on and the type is not CONTACTS, it shows a promo card and a
 * manage-storage button. Otherwise it inflates one summary view, or two for GALLERY (photos and
 * videos), and may start a background check behind a progress dialog. BackupInfo values filled by
 * loadBackupInfo feed updateBackupTexts, which writes the item count and size texts into the views
 * that inflateBackupActionView last created. Checkbox clicks and permission results write per-type
 * sync flags, and lifecycle callbacks tag analytics screens and start or stop the promo card.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import app.analytics5.AbTestProvider
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.ContextMenuManager
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen
import com.minonia.android.util.ByteSizeFormatter
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.promo.card.api.Screens
import app.description.factory2.CachedDescriptionLoader
import javax.inject.Inject
import app.feature.Placeholder
import app.query3.QueryLogicHelper
import navigation.ActivityWireframe
import app.resources.LabelProvider
import clientsync.SyncSettingsManager

/**
 * One onClick handles both the auto-backup checkboxes and the manage-storage button, telling them
 * apart by view id.
 */
class BackupActionActivity : BaseActivity(), View.OnClickListener {
    @Inject
    lateinit var storageString: LabelProvider
    @Inject
    lateinit var placeholderHelper: AppLabelReplacer
    /**
     * Assigned in onCreate before inflateBackupActionView first runs; that method inflates with it
     * and throws if it is still uninitialised.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * These four text views are re-pointed each time inflateBackupActionView runs, so they always
     * refer to the views currently in the container; the two movie ones are set only for GALLERY.
     */
    private var itemsToBackupView: TextView? = null
    private var itemsSizeView: TextView? = null
    private var movieItemsToBackupView: TextView? = null
    private var movieItemsSizeView: TextView? = null
    /**
     * Created only on the non-promo path; it stays null when the promo card is shown or after it
     * has been cancelled.
     */
    private var dialog: Dialog? = null
    /**
     * Filled by loadBackupInfo; for GALLERY this holds the photo figures and videoBackupInfo holds
     * the video figures.
     */
    private var backupInfo: BackupInfo? = null
    private var videoBackupInfo: BackupInfo? = null
    /**
     * Written by updateSummaryTexts and read by updateBackupTexts for non-gallery types; both stay
     * null until a known type has been summarised.
     */
    private var itemsToBackupText: String? = null
    private var itemsSizeText: String? = null
    private var alertDialog: CommonAlertDialog? = null
    /**
     * The last checkbox clicked, kept so onRequestPermissionsResult can set its checked state to
     * the grant outcome.
     */
    private var autoCheckBox: CheckBox? = null
    private var promoCardContainer: PromoCardContainer? = null
    /**
     * Null when the extra is missing; every when over it then falls to its else branch, which logs
     * or does nothing.
     */
    private var adapterType: String? = null
    @Inject
    lateinit var syncConfigurationPrefHelper: SyncSettingsManager
    @Inject
    lateinit var localDescriptionChecker: CachedDescriptionLoader
    @Inject
    lateinit var converter: DataConverter
    @Inject
    lateinit var syncState: SyncState
    @Inject
    lateinit var looperUtils: Placeholder
    @Inject
    lateinit var activityLauncher: ActivityLauncher
    @Inject
    lateinit var abTesting: AbTestProvider
    @Inject
    lateinit var queryLogicHelper: QueryLogicHelper
    @Inject
    lateinit var searchManager: ActivityWireframe
    @Inject
    lateinit var fragmentMenuHelper: ContextMenuManager

    /**
     * Item count plus an already formatted size; its toString is what is inserted into the size
     * string.
     */
    class BackupInfo(val numberOfItems: Int, val sizeOfItems: ByteSizeFormatter)
    /**
     * Resolves a string resource through the label replacer rather than plain getString, so the
     * app label is filled in.
     */
    private fun getLabeledString(resId: Int): String {
        return placeholderHelper.getStringWithLabel(resId)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops before setContentView when the base activity has already flagged an exit, so no
        // view lookups run.
        if (exited) {
            return
        }
        setContentView(R.layout.backup_action)
        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Read before the branch below because isPromoCardEnabled depends on it.
        adapterType = intent.getStringExtra("adapter_type")
        if (mApiConfigManager.shouldRemoveActionBarUnderline()) {
            removeActionbarUnderLine(true)
        }
        when {
            // Promo path: no summary views are inflated and no backup check is started.
            isPromoCardEnabled() -> {
                val manageStorage = findViewById<Button>(R.id.manage_storage)
                manageStorage.text = storageString.getManageStorageText()
                promoCardContainer = findViewById(R.id.promo_card_layout)
                // For GALLERY the screen is tracked for the A/B test, and the button text becomes
                // the variant, falling back to the default manage-storage text set just above.
                if ("GALLERY" == adapterType) {
                    abTesting.trackScreen(AbScreen.PHOTOS_VIDEOS_PROMO)
                    manageStorage.text = abTesting.getVariant(
                        AbScreen.PHOTOS_VIDEOS_PROMO,
                        AbAttribute.BUTTON_TEXT,
                        storageString.getManageStorageText()
                    )
                }
                manageStorage.visibility = View.VISIBLE
                promoCardContainer?.visibility = View.VISIBLE
                manageStorage.setOnClickListener(this)
                promoCardContainer?.setCallback(androidx.biometric.g_2())
            }
            else -> {
                // Non-promo path: the summary views must exist before the check task can show any
                // result in them.
                inflateBackupActionView()
                // Cancelling the progress dialog stops the backup check
                dialog = dialogFactory.createProgressDialog(this, false, null) {
                    syncState.setCancelledByUser(true)
                    dialog?.dismiss()
                    dialog = null
                }
                // The check runs unless auto backup is disabled and the type is a contacts type;
                // in that case neither the dialog nor the task is started.
                if (mApiConfigManager.isAutoBackupEnabled() || !queryLogicHelper.isContactsType(adapterType)) {
                    // The task receives this activity, and its result type is BackupInfo.
                    val task: AsyncTask<Void, Void, BackupInfo> = BackupCheckTask(this, log, looperUtils)
                    // The dialog is shown before the task starts, so it is already visible while
                    // the work runs.
                    dialogFactory.showOnUiThread(this, dialog)
                    task.execute()
                }
            }
        }

        // MESSAGES and CALL_LOGS set only a title, without setupActionBar. PICTURE, MOVIE and
        // CONTACTS fall to the log branch, so on the non-promo path they keep the title set in
        // inflateBackupActionView.
        when (adapterType) {
            "PASSWORD_MANAGER" -> {
                setActionBarTitle(R.string.screen_title_password_manager)
                setupActionBar()
            }
            "SONG" -> {
                setActionBarTitle(R.string.screen_title_music)
                setupActionBar()
            }
            "MESSAGES" -> {
                setActionBarTitle(R.string.items_screen_messages_title)
            }
            "GALLERY" -> {
                setActionBarTitle(R.string.screen_title_gallery)
                setupActionBar()
            }
            "DOCUMENT" -> {
                setActionBarTitle(R.string.screen_title_documents)
                setupActionBar()
            }
            "CALL_LOGS" -> {
                setActionBarTitle(R.string.items_screen_call_logs_title)
            }
            else -> log.d("BackupActionActivity", "not supported: %s", adapterType)
        }
    }

    /**
     * getDialog, getBackupInfo and the two clear methods are public, so callers outside the
     * activity can read or reset this state.
     */
    fun getDialog(): Dialog? {
        return dialog
    }

    fun getBackupInfo(): BackupInfo? {
        return backupInfo
    }

    fun clearBackupInfo() {
        backupInfo = null
    }

    fun clearVideoBackupInfo() {
        videoBackupInfo = null
    }

    /**
     * A null description leaves the matching field unchanged instead of clearing it, so an earlier
     * value survives a failed load.
     */
    fun loadBackupInfo() {
        if ("GALLERY".equals(adapterType, ignoreCase = true)) {
            // GALLERY loads PICTURE and MOVIE separately, reusing one variable, and fills
            // backupInfo and videoBackupInfo respectively.
            var description = localDescriptionChecker.load("PICTURE", true)
            if (description != null) {
                backupInfo = BackupInfo(
                    description.getPageCount(),
                    converter.formatByteSize(description.getPageSize())
                )
            } else {
                log.d("BackupActionActivity", "info is null, adapterType: %s", "PICTURE")
            }
            description = localDescriptionChecker.load("MOVIE", true)
            if (description != null) {
                videoBackupInfo = BackupInfo(
                    description.getPageCount(),
                    converter.formatByteSize(description.getPageSize())
                )
            } else {
                log.d("BackupActionActivity", "info is null, adapterType: %s", "MOVIE")
            }
        } else {
            // Other types pass adapterType straight to the loader, so it must match the loader's
            // type keys.
            val description = localDescriptionChecker.load(adapterType, true)
            if (description != null) {
                backupInfo = BackupInfo(
                    description.getPageCount(),
                    converter.formatByteSize(description.getPageSize())
                )
            } else {
                log.d("BackupActionActivity", "info is null, adapterType: %s", adapterType)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun updateSummaryTexts(pluralId: Int, result: BackupInfo) {
        itemsToBackupText = resources.getQuantityString(
            pluralId,
            result.numberOfItems,
            result.numberOfItems
        ) + " " + resources.getQuantityString(R.plurals.backup_action_not_backed_up, result.numberOfItems, "")
        itemsSizeText = getString(R.string.backup_action_items_size, result.sizeOfItems.toString()).uppercase(java.util.Locale.getDefault())
    }

    /**
     * Can be called again on configuration change. Clearing the container first keeps the views
     * from stacking up, and resetting orientation to vertical undoes an earlier landscape layout.
     */
    fun inflateBackupActionView() {
        val container = findViewById<LinearLayout>(R.id.backup_action_view_container)
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        val orientation = resources.configuration.orientation
        // GALLERY uses the gallery item layout for photos here and adds a second one for videos
        // further down.
        val backupActionView = if ("GALLERY" == adapterType) {
            inflater.inflate(
                R.layout.backup_action_view_item_gallery, null
            ) as BackupActionView
        } else {
            inflater.inflate(
                R.layout.backup_action_view_item, null
            ) as BackupActionView
        }
        // In landscape the container turns horizontal with weightSum 2 and each view gets weight
        // 1, so each takes half the width. With a single view, the other half stays empty.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            container.orientation = LinearLayout.HORIZONTAL
            container.weightSum = 2f
            val layout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layout.weight = 1f
            backupActionView.layoutParams = layout
        }
        backupActionView.centerVertically()
        container.addView(backupActionView)
        // These fields now point at the new views, so the texts must be written again after each
        // rebuild, as onConfigurationChanged does.
        itemsToBackupView = backupActionView.getItemsToBackup()
        itemsSizeView = backupActionView.getItemsSize()
        val messagesInfo = backupActionView.getMessageInfo()

        // No item size is shown for contacts, messages and call logs
        if ("CONTACTS" == adapterType || "MESSAGES" == adapterType
            || "CALL_LOGS" == adapterType
        ) {
            itemsSizeView?.visibility = View.GONE
        }
        val itemTypeIcon = backupActionView.getItemTypeIcon()
        val actionInfo = backupActionView.getBackupActionInfo()
        val autoCheck = backupActionView.getAutoCheckBox()
        // The listener is attached even when the checkbox is hidden next, so a hidden box keeps
        // its handler.
        autoCheck.setOnClickListener(this)
        if (!mApiConfigManager.isAutoBackupEnabled()) {
            autoCheck.visibility = View.GONE
        }
        // Each branch sets the label, icon, info text and title, and checks the box from that
        // type's stored sync flag.
        when (adapterType) {
            "SONG" -> {
                autoCheck.setText(R.string.backup_action_auto_check_music)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_music)
                actionInfo.text = getLabeledString(R.string.backup_action_info_music)
                setActionBarTitle(R.string.screen_title_music)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled("music.sync")
            }
            "MOVIE" -> {
                autoCheck.setText(R.string.backup_action_auto_check_videos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_videos)
                actionInfo.text = getLabeledString(R.string.backup_action_info_videos)
                setActionBarTitle(R.string.screen_title_videos)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled("videos.sync")
            }
            "PICTURE" -> {
                autoCheck.setText(R.string.backup_action_auto_check_photos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos)
                actionInfo.text = getLabeledString(R.string.backup_action_info_photos)
                setActionBarTitle(R.string.screen_title_pictures)
                autoCheck.isChecked =
                    syncConfigurationPrefHelper.isSettingEnabled("photos.sync")
            }
            "CONTACTS" -> {
                autoCheck.setText(R.string.backup_action_auto_check_contacts)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_contacts)
                actionInfo.text = getLabeledString(R.string.backup_action_info_contacts)
                setActionBarTitle(R.string.screen_title_contacts_call_to_action)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled(
                    "contacts.sync"
                )
            }
            "MESSAGES" -> {
                autoCheck.setText(R.string.backup_action_auto_check_messages)
                // MESSAGES is the only type that shows the extra messages info line.
                messagesInfo.visibility = View.VISIBLE
                messagesInfo.text = getString(R.string.backup_action_messages_info)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_messages)
                actionInfo.text = getLabeledString(R.string.backup_action_info_messages)
                setActionBarTitle(R.string.items_screen_messages_title)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled(
                    "messages.sync"
                )
            }
            "GALLERY" -> {
                autoCheck.setText(R.string.backup_action_auto_check_photos)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos)
                actionInfo.text = getLabeledString(R.string.backup_action_info_photos)
                setActionBarTitle(R.string.screen_title_gallery)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled("photos.sync")
                // A second summary view for videos is added after the photos view. It is not given
                // landscape weight unless the orientation branch below runs.
                val videosView =
                    inflater.inflate(R.layout.backup_action_view_item_gallery, null) as BackupActionView
                container.addView(videosView)
                movieItemsToBackupView = videosView.getItemsToBackup()
                movieItemsSizeView = videosView.getItemsSize()

                // No item size is shown for contacts, messages and call logs
                if ("CONTACTS" == adapterType || "MESSAGES" == adapterType
                    || "CALL_LOGS" == adapterType
                ) {
                    itemsSizeView?.visibility = View.GONE
                }
                val movieItemIcon = videosView.getItemTypeIcon()
                val movieBackupActionInfo = videosView.getBackupActionInfo()
                val movieAutoCheck = videosView.getAutoCheckBox()
                // The tag lets onClick, which sees adapterType GALLERY for both boxes, tell the
                // video checkbox apart from the photo one.
                movieAutoCheck.tag = "MOVIE"
                movieAutoCheck.setOnClickListener(this)
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    // The separator becomes a 1-pixel-wide vertical line with top and bottom
                    // margins of 10 between the photo and video halves.
                    val separatorLineParams: ViewGroup.MarginLayoutParams =
                        LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                    separatorLineParams.setMargins(0, 10, 0, 10)
                    videosView.makeHorizontal()
                    videosView.getSeparatorLine().layoutParams = separatorLineParams
                    val layout = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    layout.weight = 1f
                    videosView.layoutParams = layout
                    videosView.centerVertically()
                }
                // Made visible in every orientation; only its layout params depend on landscape.
                videosView.getSeparatorLine().visibility = View.VISIBLE
                movieAutoCheck.setText(R.string.backup_action_auto_check_videos)
                movieItemIcon.setImageResource(R.drawable.asset_emptystate_videos)
                movieBackupActionInfo.text = getLabeledString(R.string.backup_action_info_videos)
                movieAutoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled("videos.sync")
                // Hidden under the same auto-backup condition as the photo checkbox.
                if (!mApiConfigManager.isAutoBackupEnabled()) {
                    movieAutoCheck.visibility = View.GONE
                }
            }
            "DOCUMENT" -> {
                autoCheck.setText(R.string.backup_action_auto_check_docs)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_documents)
                actionInfo.text = getLabeledString(R.string.backup_action_info_docs)
                setActionBarTitle(R.string.screen_title_documents)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled(
                    "document.sync"
                )
            }
            "CALL_LOGS" -> {
                autoCheck.setText(R.string.backup_action_auto_check_calllogs)
                itemTypeIcon.setImageResource(R.drawable.asset_emptystate_calls)
                actionInfo.text = getLabeledString(R.string.backup_action_info_calllogs)
                setActionBarTitle(R.string.items_screen_call_logs_title)
                autoCheck.isChecked = syncConfigurationPrefHelper.isSettingEnabled(
                    "calllogs.sync"
                )
            }
            else -> log.d("BackupActionActivity", "not supported: %s", adapterType)
        }
    }

    /**
     * For GALLERY the result argument is ignored and the stored backupInfo and videoBackupInfo are
     * used, each only if non-null. Other types build their text from result.
     */
    fun updateBackupTexts(result: BackupInfo) {
        val multipleTypes: Boolean = "GALLERY" == adapterType
        if (multipleTypes) {
            backupInfo?.let {
                val photosText = resources.getQuantityString(
                    R.plurals.backup_action_photo_to_backup,
                    it.numberOfItems, it.numberOfItems
                ) + " " + resources.getQuantityString(R.plurals.backup_action_not_backed_up, it.numberOfItems, "")
                val photosSizeText =
                    getString(R.string.backup_action_items_size, it.sizeOfItems.toString()).uppercase(java.util.Locale.getDefault())
                itemsToBackupView?.text = photosText
                itemsSizeView?.text = photosSizeText
            }
            videoBackupInfo?.let {
                val videosText = resources.getQuantityString(
                    R.plurals.backup_action_video_to_backup,
                    it.numberOfItems,
                    it.numberOfItems
                ) + " " + resources.getQuantityString(R.plurals.backup_action_not_backed_up, it.numberOfItems, "")
                val videosSizeText =
                    getString(R.string.backup_action_items_size, it.sizeOfItems.toString()).uppercase(java.util.Locale.getDefault())
                movieItemsToBackupView?.text = videosText
                movieItemsSizeView?.text = videosSizeText
            }
        } else {
            // The plural resource depends on the type; for an unknown type the summary text is not
            // rebuilt and the previous values remain.
            when (adapterType) {
                "SONG" -> updateSummaryTexts(R.plurals.backup_action_song_to_backup, result)
                "MOVIE" -> updateSummaryTexts(R.plurals.backup_action_video_to_backup, result)
                "PICTURE" -> updateSummaryTexts(R.plurals.backup_action_photo_to_backup, result)
                "CONTACTS" -> updateSummaryTexts(
                    R.plurals.backup_action_contact_to_backup,
                    result
                )
                "MESSAGES" -> updateSummaryTexts(
                    R.plurals.backup_action_message_to_backup,
                    result
                )
                "DOCUMENT" -> updateSummaryTexts(R.plurals.backup_action_doc_to_backup, result)
                "CALL_LOGS" -> updateSummaryTexts(
                    R.plurals.backup_action_calllog_to_backup,
                    result
                )
                else -> {
                }
            }
            // For an unmatched type this writes whatever text was stored before, or null if none
            // was.
            itemsToBackupView?.text = itemsToBackupText

            // Only display item size for selected items
            if ("PICTURE" == adapterType || "MOVIE" == adapterType
                || "SONG" == adapterType || "DOCUMENT" == adapterType
            ) {
                itemsSizeView?.text = itemsSizeText
            }
        }
    }

    /**
     * Sync flags are written here when the user toggles a checkbox, and the manage-storage click
     * is tagged in analytics before the quota screen opens.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.backup_action_auto_check) {
            // Kept for onRequestPermissionsResult, which runs after the permission prompt and
            // updates this same box.
            autoCheckBox = v as CheckBox
            val isChecked = autoCheckBox!!.isChecked
            when (adapterType) {
                "SONG" -> syncConfigurationPrefHelper.setFlag(
                    "music.sync",
                    isChecked
                )
                "MOVIE" -> syncConfigurationPrefHelper.setFlag(
                    "videos.sync", isChecked
                )
                "PICTURE" -> syncConfigurationPrefHelper.setFlag(
                    "photos.sync",
                    isChecked
                )
                "CONTACTS" -> {
                    // Checking the box sets the flag only if the permission check returns true;
                    // otherwise the flag is left as it was here. Unchecking clears it with no
                    // check.
                    if (isChecked) {
                        // The alert is shown for restricted accounts when the contacts resource
                        // flag is false, but this does not stop the permission check that follows.
                        if (mApiConfigManager.isRestrictedAccount() && !resources.getBoolean(R.bool.contacts)) {
                            alertDialog = nabUiUtils.showAlertDialog(this, alertDialog)
                        }
                        if (mPermissionManager.checkContactsPermission(this)) {
                            syncConfigurationPrefHelper.setFlag(
                                "contacts.sync", true
                            )
                        }
                    } else {
                        syncConfigurationPrefHelper.setFlag(
                            "contacts.sync", false
                        )
                    }
                }
                "MESSAGES" -> {
                    if (isChecked) {
                        if (mPermissionManager.checkMessagesPermission(this)) {
                            syncConfigurationPrefHelper.setFlag(
                                "messages.sync", true
                            )
                        }
                    } else {
                        syncConfigurationPrefHelper.setFlag(
                            "messages.sync", false
                        )
                    }
                }
                "GALLERY" -> {
                    // Only the video checkbox carries a tag, so a null tag means the photo
                    // checkbox and photos.sync is written.
                    val type = v.tag as String?
                    if (type != null && type.equals("MOVIE", ignoreCase = true)) {
                        syncConfigurationPrefHelper.setFlag(
                            "videos.sync", isChecked
                        )
                    } else {
                        syncConfigurationPrefHelper.setFlag(
                            "photos.sync", isChecked
                        )
                    }
                }
                "DOCUMENT" -> syncConfigurationPrefHelper.setFlag(
                    "document.sync", isChecked
                )
                "CALL_LOGS" -> {
                    if (isChecked) {
                        if (mPermissionManager.checkCallLogPermission(this)) {
                            syncConfigurationPrefHelper.setFlag(
                                "calllogs.sync", true
                            )
                        }
                    } else {
                        syncConfigurationPrefHelper.setFlag(
                            "calllogs.sync", false
                        )
                    }
                }
                else -> {
                }
            }
        } else if (id == R.id.manage_storage) {
            // Analytics attributes for the manage-storage event; the screen name depends on the
            // type, and unknown types send no screen entry.
            val map = ArrayMap<String, String>()
            when (adapterType) {
                "PASSWORD_MANAGER" -> {
                    map["Screen"] = getString(R.string.screen_passwords)
                }
                "SONG" -> {
                    map["Screen"] = getString(R.string.screen_music)
                }
                "MESSAGES" -> {
                    map["Screen"] = getString(R.string.screen_messages)
                }
                "GALLERY" -> {
                    map["Screen"] = getString(R.string.screen_photos_and_videos)
                    // GALLERY reports the same A/B button-text variant that onCreate put on the
                    // button.
                    map[AbAttribute.BUTTON_TEXT.attribute] =
                        abTesting.getVariant(
                            AbScreen.PHOTOS_VIDEOS_PROMO,
                            AbAttribute.BUTTON_TEXT,
                            storageString.getManageStorageText()
                        )
                }
                "DOCUMENT" -> {
                    map["Screen"] = getString(R.string.screen_documents)
                }
                "CALL_LOGS" -> {
                    map["Screen"] = getString(R.string.screen_calls)
                }
                else -> {
                }
            }
            // Types other than GALLERY report "default" as the button text.
            if ("GALLERY" != adapterType) {
                map[AbAttribute.BUTTON_TEXT.attribute] = "default"
            }
            analytics.tagEvent(R.string.event_contacts_only_manage_storage_btn, map)
            // The quota screen is launched after the event is tagged, whatever the type.
            activityLauncher.launchQuotaManagementActivity(this, false)
        }
    }

    /**
     * The activity handles configuration changes itself, so the summary views are rebuilt for the
     * new orientation and the photo or single-type texts are restored from backupInfo. If
     * backupInfo is null, the views keep their layout defaults.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!isPromoCardEnabled()) {
            inflateBackupActionView()
            backupInfo?.let { updateBackupTexts(it) }
        }
        superOnConfigurationChanged(newConfig)
    }

    /**
     * Screen names depend on the contacts-only setting; types not listed are not tagged.
     */
    override fun onResume() {
        super.onResume()
        analyticsSessionStart()
        if (mApiConfigManager.isContactsOnly()) {
            when (adapterType) {
                "SONG" -> analytics.tagScreen(R.string.screen_music)
                "CONTACTS" -> analytics.tagScreen(R.string.screen_connections_contacts)
                "GALLERY" -> analytics.tagScreen(R.string.screen_photos_and_videos)
                "DOCUMENT" -> analytics.tagScreen(R.string.screen_documents)
                else -> {
                }
            }
        } else {
            when (adapterType) {
                "SONG" -> analytics.tagScreen(R.string.screen_music_cta)
                "CONTACTS" -> analytics.tagScreen(
                    R.string.screen_contacts_cta
                )
                "GALLERY" -> analytics.tagScreen(
                    R.string.screen_gallery_cta
                )
                "DOCUMENT" -> analytics.tagScreen(
                    R.string.screen_documents_cta
                )
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics session that onResume starts.
        analyticsSessionStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the promo card after the base teardown.
        promoCardContainer = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportMenuInflater.inflate(R.menu.repos_options_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The search menu item is hidden when searchManager reports that access is not granted.
        if (!searchManager.isGranted) {
            fragmentMenuHelper.setItemVisible(menu, R.id.search, false, false)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The base permission manager is told first; then the outcome is checked for all results being
     * granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        mPermissionManager.onRequestPermissionsResult(requestCode, grantResults, true)
        val result: Boolean = mPermissionManager.allGranted(grantResults)
        // Mirrors the outcome on the last clicked checkbox; this does nothing if no checkbox has
        // been clicked yet.
        autoCheckBox?.isChecked = result
        // Request code 2 writes contacts.sync, 4 writes messages.sync and 7 writes calllogs.sync;
        // other codes change only the checkbox.
        when (requestCode) {
            2 -> syncConfigurationPrefHelper.setFlag(
                "contacts.sync",
                result
            )
            4 -> syncConfigurationPrefHelper.setFlag(
                "messages.sync", result
            )
            7 -> syncConfigurationPrefHelper.setFlag(
                "calllogs.sync",
                result
            )
        }
    }

    private fun showPromoCard(screenName: String) {
        promoCardContainer?.show(screenName)
    }

    /**
     * True only in contacts-only mode for a type other than CONTACTS. For example, GALLERY in
     * contacts-only mode gives true, and CONTACTS gives false in any mode.
     */
    fun isPromoCardEnabled(): Boolean {
        return mApiConfigManager.isContactsOnly() && "CONTACTS" != adapterType
    }

    override fun onStart() {
        super.onStart()
        // Chooses the card's screen before start. Unknown types are logged but start is still
        // called, with no screen set here.
        if (isPromoCardEnabled()) {
            when (adapterType) {
                "PASSWORD_MANAGER" -> showPromoCard(
                    Screens.PROMO_CARD_PASSWORD_MANAGER_SCREEN.value
                )
                "SONG" -> showPromoCard(Screens.PROMO_CARD_MUSIC_SCREEN.value)
                "MESSAGES" -> showPromoCard(Screens.PROMO_CARD_MESSAGES_SCREEN.value)
                "GALLERY" -> showPromoCard(Screens.PROMO_CARD_PHOTOS_VIDEOS_SCREEN.value)
                "DOCUMENT" -> showPromoCard(Screens.PROMO_CARD_DOCS_SCREEN.value)
                "CALL_LOGS" -> showPromoCard(
                    Screens.PROMO_CARD_CALL_LOGS_SCREEN.value
                )
                else -> log.d(
                    "BackupActionActivity",
                    " setUpPromoCardScreensForContactsOnly not supported: $adapterType"
                )
            }
            promoCardContainer?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with start in onStart, so the card is stopped each time the activity leaves the
        // foreground.
        promoCardContainer?.stopAndHide()
    }

    companion object {
        /**
         * Cancelling the progress dialog stops the backup check, as the dialog's own cancel
         * callback does.
         */
        @JvmStatic
        fun onDialogCancelled(activity: BackupActionActivity) {
            activity.syncState.setCancelledByUser(true)
            activity.dialog?.dismiss()
            activity.dialog = null
        }
    }
}
