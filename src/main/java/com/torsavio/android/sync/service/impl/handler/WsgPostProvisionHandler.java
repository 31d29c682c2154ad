/*
 * Finishes provisioning for the "sp/action/wsgProvision" and "sp/action/wsg/updateEndpoints"
 * actions. Each call first loads the "ch_prefs" preferences into a field, which the account checks
 * read later. When the event carries "accountName", that value is saved as the phone number. For a
 * provision event whose stored status code is not one of two listed codes, it runs a synchronous
 * "sp/action/getTokens" event if either token is missing. For both actions it then writes the
 * phone-number setting, upserts the contacts dataclass row with the session's sync URL, and
 * finally sets "app.state" to 1.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import bundle.EventContext;

import container.ServiceLocator;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.BaseSyncHandler;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;

import app.settings3.SettingsWriter;

import event.Event2;

import java.util.Hashtable;

public class WsgPostProvisionHandler extends BaseSyncHandler {

    /**
     * Reassigned at the start of every handleEventInternal call; isSpecificAccount and
     * updateSharedPrefWithPhoneNumber assume that assignment has already run.
     */
    private SharedPreferences app_preferences;

    public WsgPostProvisionHandler() {
        super(null);
    }

    private String getAccountName(Event2 event) {
        // A missing parameter becomes "", so the dataclass query and row never receive a null
        // account name.
        return event.getParameter("accountName") == null ? "" : (String)event.getParameter("accountName");
    }


    private boolean isSpecificAccount() {
        // A missing key reads as 0, which matches neither code, so a fresh install counts as a
        // normal account.
        int readCode = app_preferences.getInt("dvAccountStatusCode", 0);
        return (4548 == readCode || 4552 == readCode);
    }

    private void updateSettings(String settingName, Object value) {
        SettingsWriter.putSetting(settingName, value, androidContext);
    }

    private void updateDataClassSettings(ContentResolver contentResolver, String syncUrl, String accountName) {
        // Both placeholders are bound in order: the dataclass name, then the account name.
        final String WHERE_DASATACLASSNAME = "dataclass_name=? and account_name=?";

        //Update contacts sync_url now
        Context context = androidContext;
        ContentValues cvs = new ContentValues();
        String contactDataClassName = "contacts";

        cvs.put("dataclass_name", contactDataClassName);
        cvs.put("enabled", "1");
        cvs.put("sync_auto", "1");
        cvs.put("sync_url", syncUrl);
        cvs.put("dirty", "0");
        cvs.put("account_name", accountName);

        // Stays 0 when the cursor is null or has no rows; an _id of 0 is also treated as "no row"
        // by the check below.
        int settingId = 0;
        Cursor cursor = contentResolver.query(
                DataclassesContract.DataclassSettingsContract.getUri(context),
                new String[] { "_id" },
                WHERE_DASATACLASSNAME,
                new String[] { contactDataClassName, accountName }, null);
        if (cursor != null) {
            // Only the first matching row is used, so if duplicate rows exist for the same
            // dataclass and account, only that first one is updated.
            if (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex("_id");
                settingId = cursor.getInt(idIndex);
            }
            cursor.close();
        }
        // Upsert: an existing row is rewritten in place by its _id with enabled=1, sync_auto=1 and
        // dirty=0; otherwise a new row with the same values is inserted.
        if (settingId > 0) {
            contentResolver.update(DataclassesContract.DataclassSettingsContract.getUri(context),
                    cvs, "_id=?", new String[] { Integer.toString(settingId) });
        } else {
            contentResolver.insert(DataclassesContract.DataclassSettingsContract.getUri(context), cvs);
        }

    }

    private void updateDataClassesAndSettings(Event2 event) {
        ServiceLocator locator = (ServiceLocator)bundleContext;
        // This Context comes from the locator, while updateSettings writes through the inherited
        // androidContext.
        Context androidCtx = (Context) locator.getService(android.content.Context.class.getName());
        ContentResolver contentResolver = androidCtx.getContentResolver();
        // A phone number missing from the session is passed to the settings writer as null.
        updateSettings("device.phone.number", getSession().getString("phoneNumber", null));
        String syncUrl = getSession().getString("wsg_connection_url", null);
        String accountName = getAccountName(event);
        updateDataClassSettings(contentResolver, syncUrl, accountName);
        // Runs after the dataclass row is written, so "app.state" becomes 1 only once the contacts
        // sync URL is stored.
        updateSettings("app.state", 1);
    }

    private void updateSharedPrefWithPhoneNumber(Event2 event) {
        // The phone number stored here is the "accountName" parameter itself.
        String phoneNumber = (String)event.getParameter("accountName");
        SharedPreferences.Editor editor = app_preferences.edit();
        // The lcid is copied only when the session holds a non-empty value; otherwise any lcid
        // already in "ch_prefs" is kept.
        if (!readStringFromSessionPrefs("lcid").isEmpty()) {
            editor.putString("lcid", readStringFromSessionPrefs("lcid"));
        }
        editor.putString("phoneNumber", phoneNumber);
        // apply() writes to disk asynchronously, but the in-memory preferences are updated at
        // once, so later reads in this call see the new values.
        editor.apply();
    }

    protected void callGetTokens(Event2 event) throws SyncPlatformServiceException {
        Hashtable<String, Object> params = event.getParameters();
        // Adds the flag to the Hashtable returned by the incoming event, and that same table is
        // then passed to the new event.
        params.put("use_nab_token", true);
        Event2 getTokensEvent = new Event2("sp/action/getTokens", null, params, event.getSessionId(), event.getClientId());
        ((ServiceLocator) bundleContext).execute(getTokensEvent);
        // A non-zero status with a null parameter table falls through without an exception, so the
        // handler carries on.
        if(getTokensEvent.getStatus() != 0){
            Hashtable<String, Object> extendedData = getTokensEvent.getResponse().getParameters();
            if(extendedData != null){
                int resultCode = (Integer)extendedData.get("resultCode");
                throw new SyncPlatformServiceException(resultCode);
            }
        }
    }

    @Override
    protected void handleEventInternal(Event2 event, EventContext ctx) throws SyncPlatformServiceException {
        app_preferences = androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        if (event.getParameters().containsKey("accountName")) {
            updateSharedPrefWithPhoneNumber(event);
            //call getTokens if it is wsgProvision and not special account
            if (!isSpecificAccount() &&
                "sp/action/wsgProvision".equals(event.getAction())) {
                // Tokens are fetched only when either the SL token or the NAB token is empty; if
                // both are present, no network call is made.
                if (TextUtils.isEmpty(appTokenStore.getSlToken()) || TextUtils.isEmpty(appTokenStore.getNabToken())) {
                    callGetTokens(event);
                }
            }
        }
        // Runs even when "accountName" is absent; in that case the dataclass row is written with
        // the account name "".
        if("sp/action/wsgProvision".equals(event.getAction()) || "sp/action/wsg/updateEndpoints".equals(event.getAction())){
            updateDataClassesAndSettings(event);
        }
    }

}
