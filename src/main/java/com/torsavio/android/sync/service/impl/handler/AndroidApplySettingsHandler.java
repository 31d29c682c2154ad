/*
 * Checks and then finishes the contacts dataclass settings step, in two stages of the same
 * applyDataclassSettings event. In the pre-apply stage it queries the dataclass settings provider
 * for a contacts row, narrowed to the event's account when one is given, and throws error 11 when
 * no row is found. In the post-apply stage it marks contacts rows clean again by setting their
 * dirty column to 0. Other events and stages pass through unchanged.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import bundle.EventContext;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.BaseSyncHandler;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.DataclassSettingsContract;

import container.BundleContextImpl;
import event.Event2;

public class AndroidApplySettingsHandler extends BaseSyncHandler 
{
    /**
     * Stage names are built from this class name plus a suffix, e.g.
     * "com.torsavio.android.sync.service.impl.handler.AndroidApplySettingsHandler/pre_apply", and
     * the two differ, so a stage enters at most one of the two blocks below.
     */
    public final static String STAGE_PRE_APPLY = AndroidApplySettingsHandler.class.getName() + "/pre_apply";
    public final static String STAGE_POST_APPLY = AndroidApplySettingsHandler.class.getName() + "/post_apply";

    public AndroidApplySettingsHandler()
    {
        super("sp/action/dataclassSettings/complete");
    }

    @Override
    public void handleEventInternal(Event2 event, EventContext context) throws SyncPlatformServiceException 
    {
        if (STAGE_PRE_APPLY.equals(context.getStage()))
        {
            if ("sp/action/applyDataclassSettings".equals(event.getName()))
            {
                ContentResolver cr = getAndroidContext().getContentResolver();
                String[] projection = DataclassSettingsContract.PROJECTION;
                String selection;
                String[] selectionArgs;

                String accountName = (String)event.getParameter("accountName");
                // Example: accountName "a" gives the selection dataclass_name=? and account_name=?
                // with the arguments contacts and a. Without an account name, any contacts row
                // satisfies the check.
                if (null != accountName)
                {
                    selection = "dataclass_name=? and account_name=?";
                    selectionArgs = new String[] { "contacts", accountName };
                }
                else
                {
                    selection = "dataclass_name=? ";
                    selectionArgs = new String[] { "contacts" };
                }
                DataclassSettingsContract settings = null;
                Cursor cursor = cr.query(DataclassSettingsContract.getUri(androidContext), projection, selection, selectionArgs, null);
                try
                {
                    // A null cursor and an empty result both leave settings null, which leads to
                    // the exception below.
                    if ( (null != cursor) && (cursor.moveToFirst()) )
                    {
                        // Only the presence of the settings row is checked; the columns are read but not kept.
                        settings = new DataclassSettingsContract();
                        int idIndex = cursor.getColumnIndex("_id");
                        cursor.getLong(idIndex);
                        int dataclassIndex = cursor.getColumnIndex("dataclass_name");
                        cursor.getString(dataclassIndex);
                        int syncScheduleRuleIndex = cursor.getColumnIndex("sync_schedule_rule");
                        cursor.getString(syncScheduleRuleIndex);
                        int syncUrlIndex = cursor.getColumnIndex("sync_url");
                        cursor.getString(syncUrlIndex);
                        int syncAutoIndex = cursor.getColumnIndex("sync_auto");
                        cursor.getInt(syncAutoIndex);
                        int enabledIndex = cursor.getColumnIndex("enabled");
                        cursor.getInt(enabledIndex);
                    }
                }
                finally
                {
                    // The finally block closes the cursor even when a column read throws.
                    if(null != cursor)
                    {
                        cursor.close();
                    }
                }

                if(null == settings)
                {
                    throw new SyncPlatformServiceException(11, "dataclass contacts settings missing ");
                }
            }
        }


        if (STAGE_POST_APPLY.equals(context.getStage()))
        {
            if ("sp/action/applyDataclassSettings".equals(event.getName()))
            {
                ContentResolver cr = getAndroidContext().getContentResolver();
                ContentValues cv = new ContentValues();
                cv.put("dirty", "0");
                // The update is not narrowed by account, so after any account's apply step all
                // contacts rows are marked clean.
                cr.update(DataclassSettingsContract.getUri(androidContext), cv, "dataclass_name=?",  new String[] { "contacts" });
            }
        }
    }


    private Context getAndroidContext()
    {
        // Looks the context up in the bundle context on every call; the provider URIs above are
        // still built from the inherited androidContext field.
        return (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());
    }
}
