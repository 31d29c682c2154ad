package app.sync.history;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import clock.TextComparator;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;

import sync.provider.columns.HistoryColumns;
import sync.provider.columns.SyncIdsColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class contains methods for loading historical sync data.
 */
public final class SyncHistoryTools {

    private final Logger logger;
    private final TextComparator textComparator;

    /**
     * Creates a <code>SyncHistoryTools</code> object.
     *
     * @param logger
     *            The <code>Logger</code> reference.
     * @param textComparator
     *            The <code>TextComparator</code> reference.
     */
    public SyncHistoryTools(final Logger logger, final TextComparator textComparator) {
        this.logger = logger;
        this.textComparator = textComparator;
    }

    /**
     * Loads the collection of historical sync entries.
     *
     * @param context
     *            The {@link Context} used to query the content provider.
     * @param accountConfig
     *            The {@link ContactAccountParserConfig} element.
     * @param showSource
     *            Whether or not to include account source as part of SyncHistoryAccount's properties.
     * @return The list of historical sync entries.
     */
    public final List<SyncHistory> load(final Context context, final ContactAccountParserConfig accountConfig, boolean showSource) {
        final CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
        logger.d("NabCoreServices", "SyncHistoryTools - load");
        // A null cursor or zero rows returns this immutable empty list.
        List<SyncHistory> entries = Collections.emptyList();
        final ContentResolver cr = context.getContentResolver();
        // Only syncs with status 0 or 8225 are listed, newest first.
        final Cursor cursor = cr.query(HistoryColumns.contentUri, new String[] { "_id", "status", "date", "duration", "size", "auto" }, "status=? OR status=?", new String[] { String.valueOf(0), String.valueOf(8225) }, "date DESC");
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    entries = new ArrayList<>(cursor.getCount());
                    cursor.moveToFirst();
                    do {
                        final long syncId = cursor.getLong(0);
                        final int syncStatus = cursor.getInt(1);
                        final long date = cursor.getLong(2);
                        final long duration = cursor.getLong(3);
                        final int size = cursor.getInt(4);
                        final int auto = cursor.getInt(5);
                        // Each row runs more queries and an account lookup inside
                        // DefaultSyncHistory, so cost grows with the number of syncs.
                        entries.add(new DefaultSyncHistory(context, logger, textComparator, accountConfig, syncId, showSource));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // On failure the entries added so far are returned.
                final CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
                logger.e("NabCoreServices", "SyncHistoryTools - load - an error occured: ", e);
            } finally {
                cursor.close();
            }
        } else {
            logger.e("NabCoreServices", "SyncHistoryTools - load - cursor is null");
        }
        return entries;
    }

    /**
     * Loads the accounts of the last sync together with the number of their synced items.
     *
     * @param context
     *            The {@link Context} used to query the content provider.
     * @param accountConfig
     *            The {@link com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig} element.
     * @param showSource
     *            Whether or not to include account source as part of SyncHistoryAccount's properties.
     * @return The list of accounts of the last sync.
     */
    public final List loadLastSyncAccounts(final Context context, final ContactAccountParserConfig accountConfig, boolean showSource) {
        final CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
        final ArrayList<SyncHistoryAccount> syncHistAccList = com.google.android.gms.cast.a_2.b(logger, "NabCoreServices", "SyncHistoryTools - retrieveLastSyncHistoryAccount", new Object[0]);
        // Contact accounts are loaded before the query so that each grouped id can be matched to
        // an account.
        final List<ContactAccount> accounts = AccountTools.getContactAccounts(context, logger, textComparator, "accountstoolsprefsfile", showSource, accountConfig.getAccounts(), accountConfig.getAccountMode());
        Cursor cursor = null;
        try {
            // Counts rows per extraLParam value among those with dbId 2 and status 0; the grouped
            // value is used as an account id.
            cursor = context.getContentResolver().query(SyncIdsColumns.contentUri.buildUpon().appendQueryParameter("groupby", "extraLParam").build(), new String[] { "extraLParam", "COUNT(*)" }, "dbId=? AND status=?", new String[] { String.valueOf(2), String.valueOf(0) }, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final long id = cursor.getLong(0);
                    final int cnt = cursor.getInt(1);
                    final CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
                    logger.d("NabCoreServices", "SyncHistoryTools - retrieveLastSyncHistoryAccount, accountId = %d, count = %d", id, cnt);
                    // Ids with no rows or with no matching contact account are left out.
                    if (cnt > 0) {
                        final ContactAccount ca = AccountTools.getClientIdAccount(logger, accounts, id);
                        if (ca != null) {
                            SyncHistoryAccount acc = null;
                            // The read-only flag is inverted into the read-write flag, and the
                            // group count becomes the contacts count.
                            acc = new SyncHistoryAccount((String) ca.displayLabel, ca.name, ca.type, ca.isDefault, !ca.readOnly, cnt);
                            syncHistAccList.add(acc);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return syncHistAccList;
    }
}
