/*
 * Static helpers for sync: reading a contact-picture flag from stored account properties, checking
 * a stored account flag, and resetting the contact data snapshot.
 */
package sync.util2;

import android.content.Context;

import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;

import app.accountproperties.AccountPropertiesResponse;
import app.accountproperties.AccountProperty;
import app.session4.SharedPreferencesSessionStore;

public final class SyncUtils {

    /**
     * Created on the first isGedAccount call and kept for the life of the process. Later calls
     * reuse it whatever context they pass.
     */
    private static SharedPreferencesSessionStore sharedPreferences;

    /**
     * Returns true only when stored properties exist, a config property exists and its
     * "contact.picture.disable" attribute parses as true. Otherwise it returns false.
     */
    public static boolean hasContactPictureDisabled(Context context) {
        boolean isDisable = false;
        DocumentStore documentStore = SharedPreferenceDocumentStore.open(context.getApplicationContext(), "Account_props");
        AccountPropertiesResponse accountPropertiesResponse = documentStore.get("account_properties", AccountPropertiesResponse.class);

        AccountProperty config = null;
        if (accountPropertiesResponse != null) {
            config = accountPropertiesResponse.findProperty(PropertyTypeEnum.config);
            String isDisableStr = null;
            if (config != null) {
                isDisableStr = config.getAttribute().get("contact.picture.disable");
                // Boolean.parseBoolean ignores case and returns false for null: "TRUE" gives true,
                // while "yes" or a missing attribute gives false.
                isDisable = Boolean.parseBoolean(isDisableStr);
            }

        }
        return isDisable;
    }

    public static boolean isGedAccount(Context context) {
        if (sharedPreferences == null){
            sharedPreferences = new SharedPreferencesSessionStore(context);
        }

        boolean
                isGedAccount = sharedPreferences.getBoolean("is_Device_GED", false);

        String accountName =sharedPreferences.getString("ged_Account_Name", null);

        // Both the flag and a stored account name are required. An empty name still counts, since
        // only null is rejected.
        return isGedAccount && accountName != null;
    }

    public static void resetContactSnapshots(Context context, Logger loggerFactory, final DocumentStore preferences) throws
            DatabaseException {
        // The log is written before the snapshot is fetched, so it appears even when the reset
        // fails.
        loggerFactory.d("Sync.Utils", "Resetting contact snapshots");

        SnapShot dataSnapShot = DataSnapShotImpl.getInstance(context, loggerFactory, preferences);

        try {
            dataSnapShot.reset();
        } catch (DataSnapshotException e) {
            // The snapshot failure is wrapped, with its cause kept, so callers handle only
            // DatabaseException.
            throw new DatabaseException("failed to reset data snapshot", e);
        }
    }

}
