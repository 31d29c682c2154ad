/*
 * Builds the DataClass rows for sync category selection from configuration flags, stored settings,
 * synced size and count maps kept in JsonStore, runtime permissions and the account-deactivated
 * flag. getDataClasses walks a resource string array by index. Each index that matches a DataClass
 * constant adds a row only if the config enables that category, and rows left without a type are
 * dropped. Selection comes from the settings table once provisioned or when forced, and from
 * config defaults otherwise. When the account is deactivated, building the list also writes 0 into
 * the settings table for each media, document, call and message row, so every call has that side
 * effect.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.session.SettingsAnalytics;

import app.settings2.SettingsHelper;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import permission.PermissionManager;

public class DataClassUtils {
	
    private static final String LOG_TAG = "DataClassUtils";

    private final Context context;

    private final SncConfigManager apiConfigManager;

    private final NabUtil nabUtil;

    private final ActivityHelper baseActivityUtils;

    private final AuthenticationStorage authenticationStorage;
    private final JsonStore jsonStore;
    private final SettingsAnalytics analyticsSettings;
    private final PermissionManager permissionManager;

    private final Logger log;
    private final DataClassHelper dataClassHelper;
    private final FeatureChecker featureManager;

    public DataClassUtils(Context context,
                          SncConfigManager apiConfigManager,
                          NabUtil nabUtil,
                          ActivityHelper baseActivityUtils,
                          AuthenticationStorage authenticationStorage,
                          JsonStore jsonStore,
                          SettingsAnalytics analyticsSettings,
                          PermissionManager permissionManager,
                          Logger log,
                          DataClassHelper dataClassHelper,
                          FeatureChecker featureManager) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.nabUtil = nabUtil;
        this.baseActivityUtils = baseActivityUtils;
        this.authenticationStorage = authenticationStorage;
        this.jsonStore = jsonStore;
        this.analyticsSettings = analyticsSettings;
        this.permissionManager = permissionManager;
        this.log = log;
        this.dataClassHelper = dataClassHelper;
        this.featureManager = featureManager;
    }

    public DataClass[] getDataClasses() {
        return getDataClasses(false);
    }

    /**
     * Only the array's length matters, because getDataClasses switches on the index and never
     * reads the strings. With a one-entry contacts array, only index 0 (contacts) is visited.
     */
    protected String[] getDataClassesStringArray() {
        Resources resources = context.getResources();
        if (nabUtil.shouldDisableMediaDataClass()) {
            return resources.getStringArray(R.array.contact_dataclass);
        } else {
            return resources.getStringArray(R.array.dataclasses);
        }
    }

    /**
     * Goes through getDataClasses(false), so it can reset settings for a deactivated account. It
     * reports each row's type and its final selected flag, which is already forced to false for
     * disabled rows.
     */
    public void tagProfileAttributeForAnalyticsDataClassStatus() {
        DataClass[] dataClasses = getDataClasses();
        for (DataClass dataClass: dataClasses) {
            analyticsSettings.reportToggle(dataClass.type, dataClass.selected);
        }
    }

    /**
     * Stores the pair as name and value columns through SettingsHelper, keyed by key. The context
     * parameter is used instead of the field.
     */
    public void updateSettingsTable(Context context, String key, int value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        SettingsHelper.updateSettings(key, values, context);
    }

    /**
     * forceSelection makes each row read its stored setting even before the state is provisioned.
     * The returned array keeps index order: contacts, photos, videos, music, messages, then calls.
     */
    public DataClass[] getDataClasses(boolean forceSelection) {
            
        String[] dataclasses = getDataClassesStringArray();
        
        List<DataClass> list = new ArrayList<DataClass>();

        //get synced file size and file count
        HashMap<String,Object> sizeMap = jsonStore.getObject("size_map", HashMap.class);
        // This map and the size map above come back from JSON with numeric values as Double, hence
        // the casts below. Either map may be null, so each lookup checks for null first.
        HashMap<String,Object> countMap = jsonStore.getObject("count_map", HashMap.class);

        // Read once and used only to choose the disabled or enabled icon. The later per-row reset
        // calls isDvAccountDeactivated again.
        boolean authFailed = authenticationStorage.isDvAccountDeactivated();

        // Indices with no matching case (1, and any above 7) leave type null, so they add no row.
        for (int i = 0 ; i < dataclasses.length ; i++){
            String type = null;
            int icon = -1;
            int size = 0;
            int count = 0;
            int time = 0;
            int labelRes = -1;
            // Defaults for a row; each case overwrites them only when its category is enabled.
            boolean selected = true;
            boolean enabled = true;
	        switch(i){
	            case DataClass.CONTACT_IDX:
	                // On phones the contacts row is always considered; on tablets only when the
	                // contacts boolean resource is true.
	                if(!baseActivityUtils.isTablet() || context.getResources().getBoolean(R.bool.contacts))
	                {
                final boolean isContactsEnabled = apiConfigManager.isContactsEnabled();

                if (isContactsEnabled) {
                    type = "contacts.sync";
                    icon = R.drawable.asset_dataclass_contacts_enabled;
                    try {
                        // Any exception while reading the stats is logged and the count falls back
                        // to 0. A null stats object also leaves it at 0.
                        count = 0;
                        DataclassesContract.DataclassStatsContract stats = getContactDataClassStatistics();
                        if (stats != null) {
                            count = stats.getPendingItemsCount();
                        }
                    } catch (Exception e) {
                        log.e(LOG_TAG, "Exception getting data class " +
                                "Contacts detail: ", e);
                        count = 0;
                    }
                    labelRes = R.string.dataclass_contacts;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        // Only a stored value of exactly 1 counts as selected; 0 or any other
                        // value means unselected.
                        selected = 1 == getIntSetting(type);
                    } else {
                        selected = apiConfigManager.isContactsSelected();
                    }
                    }
	                }
	                break;
	            case DataClass.PHOTO_IDX:
                if (apiConfigManager.isPhotosEnabled()) {
                    type = "photos.sync";
                        if (authFailed) {
	                        icon = R.drawable.asset_dataclass_photos_disabled;
	                    }
	                    else{
	                        icon = R.drawable.asset_dataclass_photos_enabled;
	                    }
	                    
                    if (sizeMap != null && sizeMap.containsKey("PICTURE")) {
                        // The Double is truncated to an int, so a stored 12.9 becomes 12.
                        size = ((Double) sizeMap.get("PICTURE")).intValue();
	                    }
                    if (countMap != null && countMap.containsKey("PICTURE")) {
                        count = ((Double) countMap.get("PICTURE")).intValue();
	                    }
	
	                    labelRes = R.string.dataclass_photos;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        selected = apiConfigManager.isPhotosSelected();
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
	                break;
	            case DataClass.VIDEO_IDX:
                if (apiConfigManager.isVideosEnabled()) {
                    type = "videos.sync";
	                    if(authFailed){
	                        icon = R.drawable.asset_dataclass_videos_disabled;
	                    }
	                    else{
	                        icon = R.drawable.asset_dataclass_videos_enabled;
	                    }
	                    
                    if (sizeMap != null && sizeMap.containsKey("MOVIE")) {
                        size = ((Double) sizeMap.get("MOVIE")).intValue();
	                    }
                    if (countMap != null && countMap.containsKey("MOVIE")) {
                        count = ((Double) countMap.get("MOVIE")).intValue();
	                    }
	
	                    labelRes = R.string.dataclass_videos;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        selected = apiConfigManager.isVideosSelected();
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
	                break;
           case DataClass.MUSIC_IDX:
                if (apiConfigManager.isMusicEnabled()) {
                    type = "music.sync";
		        if(authFailed){
		            icon = R.drawable.asset_dataclass_music_disabled;
		        }
		        else{
		            icon = R.drawable.asset_dataclass_music_enabled;
		        }

                    if (sizeMap != null && sizeMap.containsKey("SONG")) {
                        size = ((Double) sizeMap.get("SONG")).intValue();
                    }
                    if (countMap != null && countMap.containsKey("SONG")) {
                        count = ((Double) countMap.get("SONG")).intValue();
                    }

                    labelRes = R.string.dataclass_musics;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        // When the audio-read permission is required, the music default holds only
                        // if that permission is granted and the config selects music. For example,
                        // with the permission missing, the row is unselected whatever the config
                        // says.
                        if (!featureManager.isReadMediaAudioPermissionRequired()) {
                            selected = apiConfigManager.isMusicSelected();
                        } else {
                            if (permissionManager.hasAudioPermission()
                                    && apiConfigManager.isMusicSelected()) {
                                selected = true;
                            } else {
                                selected = false;
                            }
                        }
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
                break;
	            case DataClass.FILE_IDX:
                if (apiConfigManager.isDocumentsEnabled()) {
                    type = "document.sync";
		        if(authFailed){
		            icon = R.drawable.asset_dataclass_documents_disabled;
		        }
		        else{
		            icon = R.drawable.asset_dataclass_documents_enabled;
		        }
		        
                    if (sizeMap != null && sizeMap.containsKey("DOCUMENT")){
		            size =((Double)sizeMap.get("DOCUMENT")).intValue();
		        }
                    if (countMap != null && countMap.containsKey("DOCUMENT")){
		            count =((Double)countMap.get("DOCUMENT")).intValue();
		        }
                    labelRes = R.string.dataclass_docs;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        // Without all-files access, documents default to unselected regardless of
                        // the config.
                        if (permissionManager.hasAllFilesAccess()) {
                            selected = apiConfigManager.isDocumentsSelected();
                        } else {
                            selected = false;
                        }
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
	                break;
	            case DataClass.LOGS_IDX:
                if (apiConfigManager.isCallsEnabled()) {
                    type = "calllogs.sync";
			if(authFailed){
			    icon = R.drawable.asset_dataclass_calls_disabled;
			}
			else{
			    icon = R.drawable.asset_dataclass_calls_enabled;
			}
                    // For call logs the value stored under CALL_LOGS in the size map is used as
                    // the row's count; size stays 0.
                    if (sizeMap != null && (sizeMap.containsKey("CALL_LOGS"))){
                        count = ((Double) sizeMap.get("CALL_LOGS")).intValue();
                    }
			labelRes = R.string.dataclass_calls;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        selected = apiConfigManager.isCallLogsSelected();
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
			break;
                  case DataClass.MESSAGE_IDX:
                if (apiConfigManager.isMessagesEnabled()) {
                    type = "messages.sync";
		        if(authFailed){
		            icon = R.drawable.asset_dataclass_messages_disabled;
		        }
		        else{
		            icon = R.drawable.asset_dataclass_messages_enabled;
		        }
                    // As with calls, the MESSAGES value from the size map is used as the count,
                    // and size stays 0.
                    if (sizeMap != null && (sizeMap.containsKey("MESSAGES"))){
                        count =((Double)sizeMap.get("MESSAGES")).intValue();
		        }
                    labelRes = R.string.dataclass_messages;

                    if (forceSelection || nabUtil.isStateProvisioned()) {
                        selected = 1 == getIntSetting(type);
                    } else {
                        selected = apiConfigManager.isMessagesSelected();
                    }

                    // if authentication failed the toggle should be disabled
                    if (authenticationStorage.isDvAccountDeactivated()) {
                        this.updateSettingsTable(context, type, 0);
                        selected = false;
                        enabled = false;
                    }
                }
	                break;
	        }
			// Skips rows whose category was disabled or whose index had no case, since their type
			// is still null.
			if(!TextUtils.isEmpty(type))
			{
                Integer val;
			// Only the photos row carries the instant-upload setting; every other row gets -1, and
			// a null setting also becomes -1 below.
			if("photos.sync".equals(type)) {
                val = SettingsHelper.getIntValue("instant.photo.upload", context);
            } else {
				val = -1;		
		    }
			// the synced size is passed as the max size, the current size starts at 0
			DataClass dc = new DataClass(icon, labelRes, 0, size, (dataClassHelper.isShowDataClassBeforeLogin() ? true : selected),(val == null ? -1 : val), type, time, count, enabled);
	        list.add(dc);
		}
        }

        // Copies the rows into an array of exactly the list's size, keeping the order in which
        // they were added.
        DataClass[] result = new DataClass[list.size()];
        result = list.toArray(result);

        return result;
    }

    /**
     * The caller treats a null result as zero pending items and catches any exception it throws.
     */
    DataclassesContract.DataclassStatsContract getContactDataClassStatistics() {
        return DataclassesContract.DataclassStatsContract.getStats(context);
    }

    /**
     * Reads the stored int for a type key such as photos.sync; getDataClasses compares the result
     * against 1.
     */
    int getIntSetting(final String type) {
        return SettingsHelper.getIntValue(type, context);
    }

}
