/*
 * Keeps three settings in step between the session store and the settings provider: the sync URL,
 * the WSG URL and the log flag. On init it fills the provider from the session when any of the
 * three is missing. On table settings changes it copies dirty provider rows into the session,
 * clears their dirty flag and dispatches a session management store event. On URL changes it first
 * writes the event's values to the provider and then runs the same read without an account name.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import bundle.EventContext;

import com.torsavio.android.handler.BaseSyncHandler;
import com.torsavio.android.sync.utils.SyncServiceConstants;

import container.BundleContextImpl;
import event.Event2;
import app.settings2.SettingsHelper;
import app.settings3.SettingsWriter;

import java.util.Hashtable;

public class AndroidUpdateSettingsHandler extends BaseSyncHandler implements SyncServiceConstants 
{

    private static final String LOG_TAG = AndroidUpdateSettingsHandler.class.getSimpleName();
    public AndroidUpdateSettingsHandler() 
	{
		super(null);
	}

	@Override
    protected void handleEventInternal(Event2 event, EventContext context) {
    	String accountName = (String)event.getParameter("accountName");
		// Init writes nothing once all three settings have a value, so the session never
		// overwrites existing provider values; one missing value is enough to trigger the write.
		if ("sp/action/init".equals(event.getName()) && !isURLSettingsExist()) {
            writeContentResolverUrls();
		}else if ("sp/action/applyTableSettingsChanges".equals(event.getName())){
			readContentResolverUrls(accountName,event);
		}else if ("sp/action/applyUrlChanges".equals(event.getName())){
			updateContentResolverUrls(event);
			readContentResolverUrls(null,event);
		}
			
    }
    
    private boolean isURLSettingsExist(){
    	boolean isExist = false;
    	Context context = (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());
    	context.getContentResolver();
    	if(SettingsHelper.getStringValue("wsg.url",androidContext) != null 
    			&& SettingsHelper.getStringValue("sync.url",androidContext) != null
    			&& SettingsHelper.getStringValue("sync.log.enabled",androidContext) != null)
    		isExist = true;
    	return isExist;
    }
    
    private void updateContentResolverUrls(Event2 event){
    	//update SMConnectionURL, log_enabled flag,WSG connection URL if given in the event
    	if(event.getParameter("sm_connection_url") != null)
    		SettingsWriter.putSetting("sync.url",event.getParameter("sm_connection_url"),androidContext);
    	if(event.getParameter("log_enabled") != null)
    		SettingsWriter.putSetting("sync.log.enabled", event.getParameter("log_enabled"), androidContext);
    	if(event.getParameter("wsg_connection_url") != null)
    		SettingsWriter.putSetting("wsg.url", event.getParameter("wsg_connection_url"), androidContext);
    }
    
	 
	private void writeContentResolverUrls(){
		// Only keys present in the session are written. The log flag is only ever written as
		// "true", so a disabled flag leaves the provider as it is.
		if(getSession().contains("sm_connection_url"))
			SettingsWriter.putSetting("sync.url", getSession().getString("sm_connection_url",null), androidContext);
		if(isSessionLogEnabled())
			SettingsWriter.putSetting("sync.log.enabled", String.valueOf(true),androidContext);
		if(getSession().contains("wsg_connection_url"))
			SettingsWriter.putSetting("wsg.url", getSession().getString("wsg_connection_url",null), androidContext);
	}
	
    // The session flag may be held as a boolean or as the text read from the settings provider.
    private boolean isSessionLogEnabled(){
    	try {
    		// Example: a stored true returns at once. If getBoolean raises ClassCastException for
    		// text, "TRUE" is parsed case-insensitively to true. A missing key falls through to
    		// parseBoolean(null), which gives false.
    		if(getSession().getBoolean("log_enabled", false))
    			return true;
    	} catch (ClassCastException e) {
    		// held as text; read below
    	}
    	try {
    		return Boolean.parseBoolean(getSession().getString("log_enabled", null));
    	} catch (ClassCastException e) {
    		return false;
    	}
    }

    private void readContentResolverUrls(String accountName,Event2 event){
    	Context context = (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());
		ContentResolver cr = context.getContentResolver();

       //retrieve urls from content resolver
        Cursor cursor = cr.query(SettingsHelper.getSettingsUri(androidContext), new String[]{"_id", 
        	"name",
        	"value",
        	"type"}, 
        	"dirty=?", new String[]{"1"}, "name");
        	boolean bUpdate = false;
        	// A null cursor skips everything, including the dirty reset and the store event.
        	if(cursor != null){
        		    
	        	while (cursor.moveToNext()) {
			        // Provider names map back to session keys: sync.url to sm_connection_url,
			        // wsg.url to wsg_connection_url, and sync.log.enabled to log_enabled. The log
			        // flag is stored as text, which isSessionLogEnabled reads back.
			        String propertyName = cursor.getString(cursor.getColumnIndex("name"));
			        String propertyValue = cursor.getString(cursor.getColumnIndex("value"));
			        // Set for any dirty row, even one with a null value or an unrelated name, so
			        // such rows are still cleared and still cause a store event.
			        bUpdate = true;
			        if (null != propertyValue) {
	        			if("sync.url".equals(propertyName)){
	        				log.d(LOG_TAG, "AndroidUpdateSettingsHandler|VAR: SM_CONNECTION_URL propertyValue is %s", propertyValue);
	        				getSession().putString("sm_connection_url", propertyValue);
	        			} else if("wsg.url".equals(propertyName)) {
	        				log.d(LOG_TAG, "AndroidUpdateSettingsHandler|VAR: WSG_CONNECTION_URL propertyValue is %s", propertyValue);
	        				getSession().putString("wsg_connection_url", propertyValue);
	        			} else if("sync.log.enabled".equals(propertyName)) {
	        				log.d(LOG_TAG, "AndroidUpdateSettingsHandler|VAR: DEBUG_ENABLED propertyValue is %s", propertyValue);
	        				getSession().putString("log_enabled", propertyValue);
	        			}
			        }
		        }
		        cursor.close();
		            if(bUpdate){
	        	    ContentValues cv = new ContentValues();
			        cv.put("dirty",0);
			        // Clears every row still marked dirty, not only the three names handled above.
			        cr.update(SettingsHelper.getSettingsUri(androidContext), cv, "dirty=?", new String[]{"1"});
			        
			        // The store event reuses the incoming target and timestamp. It carries
			        // accountName only when one was given, and updateURL=true when the incoming
			        // event had an updateURL parameter.
			        Hashtable<String,Object> params = new Hashtable<String,Object>(); 
			        if(null != accountName){
			        	params.put("accountName", accountName);
			        }
			        if(event.getParameter("updateURL") != null){
			        	params.put("updateURL", true);
			        }
			        ((BundleContextImpl) bundleContext).dispatch(new Event2("sp/action/sessionManagement/store", null, params,  event.getTarget(), event.getTimestamp()));	         	       
		     }
        	}
    }
}
