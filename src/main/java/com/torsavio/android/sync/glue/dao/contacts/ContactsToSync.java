/*
 * Counts the raw contacts on the device that belong to a supported account and are not marked
 * deleted. The constructor fetches the context, mapping processor and account service from the
 * service locator and initialises the mapping. getContactNotBackedUpCount then queries raw
 * contacts with a selection built from the supported accounts.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import bundle.BundleContext;

import container.ServiceLocator;

import app.device.DevicePreferences;

import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.minonia.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ContactsToSync {
   // TAG for logging.
   public static final String LOG_TAG = "ContactsToSync";
   Context context;
   protected ContentResolver contentResolver;
   Object accountService;
   protected SupportedAccountsService accountsManager;
   Logger log;

   public ContactsToSync(BundleContext context, Logger log) {
      ServiceLocator serviceLocator = (ServiceLocator) context;
      this.accountService = serviceLocator.getService(SupportedAccountsService.class.getName());
      this.log = log;
      this.context = (Context) serviceLocator.getService(Context.class.getName());
      contentResolver = this.context.getContentResolver();
      MappingProcessor mappingProcessor = (MappingProcessor) serviceLocator.getService(MappingProcessor.class.getName());
      DAOUtil.initializeMappingProcess(mappingProcessor, log);
      // accountsManager is only set when a SupportedAccountsService is registered. Otherwise
      // getContactNotBackedUpCount returns 0.
      if (accountService != null && accountService instanceof SupportedAccountsService) {
         accountsManager = (SupportedAccountsService) serviceLocator.getService(SupportedAccountsService.class.getName());
      }
   }

   /**
    * Returns 0 when no account service is registered, when the query fails (the exception is
    * logged), or when no row matches. The accounts are copied into a new map, so removing Cloud on
    * phones leaves the service's map untouched, while tablets count Cloud contacts too.
    */
   public int getContactNotBackedUpCount() {
      Cursor cursor1 =null;
      int contactNotBackedUpCount = 0;
      Map<String, String> accountsWithVersions = new HashMap<String, String>();
      if (accountsManager != null) {
          accountsWithVersions.putAll(accountsManager.getSupportedAccounts());
      } else {
         return 0;
      }
      if (!DevicePreferences.isTablet(context)) {
         accountsWithVersions.remove("Cloud");
      }
      try {
         StringBuilder mCursorBuilder = CursorBuilder.getQueryWithAllSupportedAccounts(accountsWithVersions);
         cursor1 = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[] { ContactsContract.RawContacts.CONTACT_ID }, getSelection(mCursorBuilder), null,
               null);
         if (cursor1 != null && (cursor1.getCount() > 0)) {
            contactNotBackedUpCount = cursor1.getCount();
         }
      } catch (Exception e) {
         log.e(LOG_TAG, "Exception ", e, new Object[] {});
      } finally {
    	 // Closing in finally releases the cursor even when counting throws after the query
    	 // returned.
    	 if (cursor1 != null) {
             cursor1.close();
          }
      }
      return contactNotBackedUpCount;
   }

   protected String getSelection(StringBuilder mCursorBuilder) {
      // Whatever clause the builder holds gets " and deleted =0" appended, so raw contacts flagged
      // deleted are never counted.
      String selection = mCursorBuilder + " and deleted =0";
      return selection;
   }

}
