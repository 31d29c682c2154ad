/*
 * Turns a clientSync event into a broadcast of a sync-pending Intent to client receivers. The
 * event's parameters become Intent extras, and the broadcast goes out only when they include an
 * account name; otherwise only a log line is written.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bundle.EventContext;

import com.torsavio.android.handler.BaseSyncHandler;
import com.torsavio.android.sync.utils.SyncServiceConstants;

import container.BundleContextImpl;
import event.Event2;
import app.permission.PermissionUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AndroidSyncRequestHandler extends BaseSyncHandler implements SyncServiceConstants
{
    private static final String LOG_TAG = AndroidSyncRequestHandler.class.getSimpleName();

	public AndroidSyncRequestHandler()
	{
		super(null);
	}
	
	
	/**
	 * Copies only Serializable values and drops any other value; keys must be Strings or the cast
	 * fails.
	 */
	private Bundle hashtableToBundle(Hashtable hashTable)
	{
		Bundle bundle = new Bundle();
		Enumeration e = hashTable.keys();
		Serializable se;
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			if(hashTable.get(key) instanceof Serializable) {
				se = (Serializable) hashTable.get(key);
				bundle.putSerializable(key, se);
			}
		}
		return bundle;
	}

    @Override
    protected void handleEventInternal(Event2 event, EventContext context) 
    {
        if ("sp/action/clientSync".equals(event.getName()))
        {
            Intent i = new Intent("com.minonia.android.sync.notifications.ACTION_SYNC_PENDING");
            if ((null != event.getParameters()) && (!event.getParameters().isEmpty()))
            {
            	if(event.getParameters().containsKey("com.minonia.android.sync.extra.ACCOUNT_NAME")){
            		i.putExtras(hashtableToBundle(event.getParameters()));
            	}	
            }
            // getStringExtra yields null when the account-name extra is missing or is not a
            // String, so such events are logged instead of broadcast.
            if(i.getStringExtra("com.minonia.android.sync.extra.ACCOUNT_NAME") != null ){
	            log.d(LOG_TAG, "AndroidSyncRequestHandler|SYNC: Broadcasting sync request to client, Intent = " + i);
	            Context ctx = (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());
	            // Only receivers that hold the permission from PermissionUtils get the Intent.
	            ctx.sendBroadcast(i, PermissionUtils.getNotificationsPermission(androidContext));
            }else{
            	log.d(LOG_TAG, "AndroidSyncRequestHandler|SYNC: AccountName not Found for given DeviceUserName");
            }
        }
    }
}
