/*
 * Builds the app's table of on/off feature switches from Android boolean resources, on top of
 * whatever defaults the parent FeatureFlags class sets up from the ConfigProperties it receives.
 * loadDefaults first lets the parent fill the shared flags table and then writes one entry per
 * string key, so for a key that both write, the resource value is the later write. isEnabled
 * answers lookups through the parent, with one combined switch: slideshowEnabled reads as on only
 * when two stored keys are both on. The Context is used only to check one runtime permission while
 * defaults load.
 */
package app.featureflags;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.minonia.pcloud.android.syncdrive.R;

import apiconfig.ConfigProperties;

/**
 * Holds the Resources and Context it is given and reads them only when loadDefaults runs, so flag
 * values follow the resources and permission state at that call, not at construction.
 */
public final class ResourceFeatureFlags extends FeatureFlags {
   /**
    * Source of every R.bool value read in loadDefaults; Resources.getBoolean throws
    * Resources.NotFoundException if an id has no bool value in the current configuration.
    */
   private final Resources resources;
   /**
    * Kept only for the READ_SMS permission check in loadDefaults, whose answer can change at
    * runtime as the user grants or revokes the permission.
    */
   private final Context context;

   /**
    * The config goes straight to the parent; resources and context are only stored here, and
    * nothing is read from them until loadDefaults.
    */
   public ResourceFeatureFlags(ConfigProperties config, Resources resources, Context context) {
      super(config);
      this.resources = resources;
      this.context = context;
   }

   /**
    * Returns the parent's answer for every key except slideshowEnabled, which is derived from two
    * stored keys instead of its own value alone.
    */
   @Override
   public final Boolean isEnabled(String flag) {
      // The slideshow is only on when the Sharalike slideshow is on as well
      if ("slideshowEnabled".equals(flag)) {
         // The && means the second key is looked up only when slideshowEnabled itself is on; for
         // example, slideshowEnabled true and the second key false gives false, while
         // slideshowEnabled false gives false without reading the second key at all.
         return super.isEnabled("slideshowEnabled") && super.isEnabled("sharalikeSlideshowEnabled");
      }
      // All other keys, known or unknown, get whatever the parent returns; this class adds no
      // fallback of its own.
      return super.isEnabled(flag);
   }

   /**
    * Each call re-reads every resource and the permission state and overwrites the same keys, so
    * calling it again refreshes the values rather than adding new entries.
    */
   @Override
   public final void loadDefaults() {
      // Order matters: the parent defaults go in first and the resource-backed entries after them,
      // so a key written in both places ends with the resource value.
      super.loadDefaults();
      // Each line stores one flag under a fixed string key taken from one R.bool resource; key and
      // resource names differ in many lines, so lookups must use the key string, not the resource
      // name.
      this.flags.put("dynamicPricing", this.resources.getBoolean(R.bool.enable_dynamic_pricing));
      this.flags.put("file_size_check_one_touch_upload", this.resources.getBoolean(R.bool.enable_file_size_check_one_touch_upload));
      this.flags.put("clientLogging", this.resources.getBoolean(R.bool.enable_client_logging));
      this.flags.put("whatsNewPanel", this.resources.getBoolean(R.bool.enable_whats_new_panel));
      this.flags.put("contactBackupWiFiWarning", this.resources.getBoolean(R.bool.enable_contact_backup_wifi_warning));
      // The key string, here peldeDex, is what isEnabled must be asked for; changing the string
      // here leaves the old name unset by this method.
      this.flags.put("peldeDex", this.resources.getBoolean(R.bool.enable_support_bot));
      this.flags.put("moveFilesFoldersEnabled", this.resources.getBoolean(R.bool.enable_move_files_and_folders));
      this.flags.put("smartAlbums", this.resources.getBoolean(R.bool.enable_smart_albums));
      this.flags.put("sharalikeSlideshowEnabled", this.resources.getBoolean(R.bool.enable_sharalike_slideshow));
      this.flags.put("allTabViewBySourcesEnabled", this.resources.getBoolean(R.bool.enable_filter_by_sources));
      this.flags.put("spotifyMusicEnabled", this.resources.getBoolean(R.bool.enable_spotify_integration_for_slideshow));
      this.flags.put("smartTVEnabled", this.resources.getBoolean(R.bool.enable_smart_tv));
      this.flags.put("showStorageMeter", this.resources.getBoolean(R.bool.enable_storage_meter_display));
      this.flags.put("storageMeterForUnlimitedPlan", this.resources.getBoolean(R.bool.enable_unlimited_plan_storage_meter));
      this.flags.put("allowStorageManagement", this.resources.getBoolean(R.bool.enable_storage_management));
      this.flags.put("printService", this.resources.getBoolean(R.bool.enable_print_service));
      this.flags.put("selveTroFeature", this.resources.getBoolean(R.bool.enable_print_folder));
      this.flags.put("featureCodeReporting", this.resources.getBoolean(R.bool.enable_reporting_feature));
      this.flags.put("tagging", this.resources.getBoolean(R.bool.enable_tagging));
      this.flags.put("unifiedSearch", this.resources.getBoolean(R.bool.enable_unified_search));
      this.flags.put("trashCan", this.resources.getBoolean(R.bool.enable_trash_can));
      // The two trash-cleaning keys come from two separate resources, so each can be on or off
      // independently of the other and of trashCan.
      this.flags.put("autoTrashCleaning", this.resources.getBoolean(R.bool.auto_trash_cleaning));
      this.flags.put("autoTrashCleaningActivation", this.resources.getBoolean(R.bool.auto_trash_cleaning_activation));
      this.flags.put("allFilesEditPhoto", this.resources.getBoolean(R.bool.enable_edit_image_feature));
      this.flags.put("localyticsNotificationsInbox", this.resources.getBoolean(R.bool.enable_localytics_notifications_inbox));
      this.flags.put("rcsMessages", this.resources.getBoolean(R.bool.enable_rcs_feature));
      this.flags.put("privacyPolicy", this.resources.getBoolean(R.bool.enable_privacy_policy));
      this.flags.put("logOut", this.resources.getBoolean(R.bool.enable_log_out));
      this.flags.put("pseudoUninstall", this.resources.getBoolean(R.bool.enable_pseudo_uninstall));
      this.flags.put("addStorage", this.resources.getBoolean(R.bool.add_storage_enabled));
      this.flags.put("flashbacksConvertNumberToWord", this.resources.getBoolean(R.bool.enable_flashbacks_number_to_word_converter));
      this.flags.put("screenshotAlbum", this.resources.getBoolean(R.bool.enable_screenshots_album_feature));
      this.flags.put("userConsentCollection", this.resources.getBoolean(R.bool.enable_consent_collection));
      this.flags.put("shareSheetEnabled", this.resources.getBoolean(R.bool.enable_share_sheet));
      this.flags.put("shareToEnabled", this.resources.getBoolean(R.bool.enable_share_to));
      this.flags.put("bottomActionBarEnabled", this.resources.getBoolean(R.bool.enable_bottom_action_bar));
      // The four keys from attPrepaid to halocEAP each read their own resource; nothing here ties
      // them together, unlike the slideshow pair in isEnabled.
      this.flags.put("attPrepaid", this.resources.getBoolean(R.bool.enable_att_prepaid));
      this.flags.put("halocBiometric", this.resources.getBoolean(R.bool.enable_att_haloc_biometric));
      this.flags.put("halocNSSO", this.resources.getBoolean(R.bool.enable_att_haloc_nsso));
      this.flags.put("halocEAP", this.resources.getBoolean(R.bool.enable_att_haloc_eap));
      this.flags.put("tallaVioEnabled", this.resources.getBoolean(R.bool.enable_photo_puzzle));
      this.flags.put("scanQRCodeEnabled", this.resources.getBoolean(R.bool.enable_scan_qr_code));
      this.flags.put("printPuzzleEnabled", this.resources.getBoolean(R.bool.enable_print_puzzle));
      this.flags.put("photosAndVideosLowMemoryCheck", this.resources.getBoolean(R.bool.photos_and_videos_low_memory_check));
      this.flags.put("renameAlbum", this.resources.getBoolean(R.bool.enable_rename_album));
      this.flags.put("refineBackupPaths", this.resources.getBoolean(R.bool.enable_refine_backup_paths));
      this.flags.put("scanPathAlbums", this.resources.getBoolean(R.bool.enable_scan_path_albums));
      this.flags.put("downloadFolderPath", this.resources.getBoolean(R.bool.enable_download_path_albums));
      this.flags.put("refineVideosBackupPaths", this.resources.getBoolean(R.bool.enable_refine_videos_backup_paths));
      this.flags.put("enhancedSearch", this.resources.getBoolean(R.bool.enhanced_search));
      this.flags.put("searchSuggestionEnabled", this.resources.getBoolean(R.bool.search_suggestion_enabled));
      this.flags.put("taggingOptInPopup", this.resources.getBoolean(R.bool.tagging_opt_in_popup));
      this.flags.put("domStorageWebViewEnabled", this.resources.getBoolean(R.bool.enable_dom_storage_web_view));
      this.flags.put("vDriveEnabled", this.resources.getBoolean(R.bool.enable_vdrive_manage_members));
      this.flags.put("emailNicknameCollectionEnabled", this.resources.getBoolean(R.bool.enable_email_nickname_collection));
      this.flags.put("searchByDateRange", this.resources.getBoolean(R.bool.enable_search_by_date_range));
      this.flags.put("sortAndFilterByDateRange", this.resources.getBoolean(R.bool.enable_sort_and_filter_by_date_range));
      this.flags.put("atpAuthLocationUriEmpty", this.resources.getBoolean(R.bool.atp_auth_location_uri_empty));
      this.flags.put("notificationManager", this.resources.getBoolean(R.bool.enable_notification_manager));
      this.flags.put("notificationSettingsAnalyticsEnabled", this.resources.getBoolean(R.bool.enable_notification_settings_analytics));
      this.flags.put("SIPAnalyticsEnabled", this.resources.getBoolean(R.bool.enable_sip_analytics));
      this.flags.put("displayLocalContents", this.resources.getBoolean(R.bool.enable_display_local_contents));
      this.flags.put("lightweightBackupProgressEnabled", this.resources.getBoolean(R.bool.enable_display_light_weight_backup_progress));
      this.flags.put("shareViaLinkEnabled", this.resources.getBoolean(R.bool.enable_share_via_link));
      this.flags.put("taggingMultilingualEnabled", this.resources.getBoolean(R.bool.enable_tagging_multilingual));
      this.flags.put("matchUpGame", this.resources.getBoolean(R.bool.enable_screenshots_album_feature));
      this.flags.put("tagMediaFolderSize", this.resources.getBoolean(R.bool.enable_tag_media_folder_size));
      this.flags.put("castFromAssistant", this.resources.getBoolean(R.bool.cast_from_assistant));
      this.flags.put("searchFromAssistant", this.resources.getBoolean(R.bool.search_from_assistant));
      this.flags.put("startSyncServiceInForeground", this.resources.getBoolean(R.bool.start_sync_service_on_foreground));
      this.flags.put("highlightCollections", this.resources.getBoolean(R.bool.enable_highlight_collections));
      this.flags.put("stories", this.resources.getBoolean(R.bool.enable_stories));
      this.flags.put("storiesDelete", this.resources.getBoolean(R.bool.enable_stories_delete));
      this.flags.put("playStory", this.resources.getBoolean(R.bool.enable_play_story));
      this.flags.put("enableNativeLocalFilePathForStories", this.resources.getBoolean(R.bool.enable_native_local_file_path_for_stories));
      this.flags.put("repositoryNodeIdMigration", this.resources.getBoolean(R.bool.repository_node_id_migration));
      this.flags.put("showPermissionsDisclaimer", this.resources.getBoolean(R.bool.show_permissions_disclaimer));
      // private_folder and the other snake_case keys keep that spelling; keys mix naming styles,
      // so each must be matched exactly as written.
      this.flags.put("private_folder", this.resources.getBoolean(R.bool.enable_private_folder));
      this.flags.put("dradaVo", this.resources.getBoolean(R.bool.enable_space_saver));
      this.flags.put("sharedStorageEnabled", this.resources.getBoolean(R.bool.enable_shared_storage));
      this.flags.put("use_new_how_to_back_up_ui", this.resources.getBoolean(R.bool.use_new_how_to_back_up_ui));
      this.flags.put("sendHowToBackUpProfile", this.resources.getBoolean(R.bool.send_how_to_back_up_profile));
      this.flags.put("hibernation", this.resources.getBoolean(R.bool.enable_hibernation));
      this.flags.put("showExistingUserLogin", this.resources.getBoolean(R.bool.enable_existing_user_feature));
      this.flags.put("showCloudInOOBE", this.resources.getBoolean(R.bool.show_cloud_in_OOBE));
      this.flags.put("roundedCornersEnabled", this.resources.getBoolean(R.bool.enable_rounded_corners));
      this.flags.put("selteVexEnabled", this.resources.getBoolean(R.bool.enable_content_cleanup));
      this.flags.put("clientPlatformReportingEnabled", this.resources.getBoolean(R.bool.enable_client_platform_reporting));
      this.flags.put("batchFileCreateEnabled", this.resources.getBoolean(R.bool.enable_batch_file_creating));
      this.flags.put("resumableFullSyncEnabled", this.resources.getBoolean(R.bool.enable_resumable_full_sync));
      this.flags.put("serverHighlights", this.resources.getBoolean(R.bool.enable_server_highlights));
      this.flags.put("notifier", this.resources.getBoolean(R.bool.enable_notifier));
      this.flags.put("highlightsNotification", this.resources.getBoolean(R.bool.enable_highlights_notification));
      this.flags.put("disableIndexingForJapanese", this.resources.getBoolean(R.bool.disable_indexing_for_japanese_names));
      // Required only above API 29, when READ_SMS is not yet granted and the resource enables it
      this.flags.put("readPhoneNumbersPermissionRequired", Build.VERSION.SDK_INT > 29 && this.context.checkSelfPermission("android.permission.READ_SMS") != 0 && this.resources.getBoolean(R.bool.enable_read_phoneNumbers_permission));
      this.flags.put("geniusEnabled", this.resources.getBoolean(R.bool.enable_genius));
      this.flags.put("showSecureDevicePrompt", this.resources.getBoolean(R.bool.show_secure_device_prompt));
      this.flags.put("single_story_deeplink_enabled", this.resources.getBoolean(R.bool.single_story_deeplink_enabled));
      this.flags.put("freeCloudService", this.resources.getBoolean(R.bool.free_cloud_service));
      this.flags.put("contentRestoreEnabled", this.resources.getBoolean(R.bool.enable_content_restore));
      this.flags.put("enableLocalyticsFunnel", this.resources.getBoolean(R.bool.enable_localytics_funnel));
      // PrivateRepoMigrationEnabled and DocumentScan start with a capital letter; keys are
      // compared as exact strings, so privateRepoMigrationEnabled would be a different key that
      // this method never sets.
      this.flags.put("PrivateRepoMigrationEnabled", this.resources.getBoolean(R.bool.enable_private_folder_migration));
      this.flags.put("newPrivateFolderEnabled", this.resources.getBoolean(R.bool.enable_private_folder_ux_refresh));
      this.flags.put("manageAccountEnabled", this.resources.getBoolean(R.bool.enable_manage_account));
      this.flags.put("deleteAccountEnabled", this.resources.getBoolean(R.bool.enable_delete_account));
      this.flags.put("restoreNonMediaContent", this.resources.getBoolean(R.bool.restore_non_media_content));
      this.flags.put("autoRestoreContacts", this.resources.getBoolean(R.bool.enable_auto_restore_contacts));
      this.flags.put("autoRestoreMessages", this.resources.getBoolean(R.bool.enable_auto_restore_messages));
      this.flags.put("autoRestoreCallLogs", this.resources.getBoolean(R.bool.enable_auto_restore_call_logs));
      // Unlike readPhoneNumbersPermissionRequired, this permission flag comes from the resource
      // alone, with no version or permission check.
      this.flags.put("readMediaAudioPermissionRequired", this.resources.getBoolean(R.bool.enable_read_audio_permission_as_mandatory));
      this.flags.put("DocumentScan", this.resources.getBoolean(R.bool.enable_document_scan));
      this.flags.put("mlkitHeroFaceDetection", this.resources.getBoolean(R.bool.enable_mlkit_hero_face_detection));
      this.flags.put("decoupledTagging", this.resources.getBoolean(R.bool.enable_decoupled_tagging));
      this.flags.put("asyncUploadEnabled", this.resources.getBoolean(R.bool.enable_async_upload));
      this.flags.put("flashBack", this.resources.getBoolean(R.bool.flashback_enabled));
      // A new resource-backed flag needs one more put in this method plus a matching R.bool
      // resource, since getBoolean has no default value to fall back on.
      this.flags.put("serverFlashbacks", this.resources.getBoolean(R.bool.server_flashbacks_enabled));
   }
}
