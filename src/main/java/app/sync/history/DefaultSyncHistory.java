/*
 * Loads the history of one sync run inside the constructor. It queries the database-history
 * provider for that sync's rows and builds one HistoryEntry per row. For each row,
 * readAccountCounts scans a second cursor over all account-history rows and resolves account ids
 * to contact accounts. createEntry then assembles the entry. Errors are logged and not thrown, and
 * both cursors are closed in a finally block.
 */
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

import sync.provider.columns.DatabaseHistoryColumns;
import sync.provider.columns.SyncAccountHistoryColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class DefaultSyncHistory extends SyncHistory {

    private final Logger logger;
    private ContactAccountParserConfig accountConfig;
    /**
     * Contact accounts are loaded only when history rows exist. readAccountCounts returns null
     * while this is null or empty.
     */
    private ArrayList accounts;
    
    private Context context;

    public DefaultSyncHistory(final Context context, final Logger logger, final TextComparator textComparator, final ContactAccountParserConfig accountConfig, final long id, boolean showSource) {
        this.context = context;
        this.logger = logger;
        this.accountConfig = accountConfig;
        syncId = id;
        final ContentResolver cr = context.getContentResolver();
        // The projection order fixes the column indexes read below, 0 through 15. The selection
        // embeds the id directly, e.g. "syncId = 42".
        final Cursor syncHistorycursor = cr.query(DatabaseHistoryColumns.contentUri, new String[] { "_id", "databaseId", "status", "clientAdded", "clientDeleted", "clientUpdated", "clientAddedTotal", "clientDeletedTotal", "clientUpdatedTotal", "serverAdded", "serverDeleted", "serverUpdated", "serverAddedTotal", "serverDeletedTotal", "serverUpdatedTotal", "numberItemsInSyncTotal" }, android.support.v4.media.b_2.a("syncId = ").append(syncId).toString(), null, null);
        if (syncHistorycursor != null) {
            // This query has no selection and returns every account-history row. Rows are matched
            // to a history id later, in readAccountCounts.
            final Cursor syncHistoryAccountscursor = context.getContentResolver().query(SyncAccountHistoryColumns.contentUri, new String[] { "databaseHistoryId", "accountId", "numberItemsInSource", "syncId" }, null, null, null);
            try {
                // With zero rows, entries is never assigned, so it keeps whatever value
                // SyncHistory gives it.
                if (syncHistorycursor.getCount() > 0) {
                    accounts = (ArrayList) AccountTools.getContactAccounts(context, logger, textComparator, "accountstoolsprefsfile", showSource, accountConfig.getAccounts(), accountConfig.getAccountMode());
                    // The array is sized to the row count. If an exception stops the loop early,
                    // the remaining slots stay null.
                    entries = new HistoryEntry[syncHistorycursor.getCount()];
                    syncHistorycursor.moveToFirst();
                    int i = 0;
                    do {
                        // Column 0, the history row id, is used to pick this row's account counts.
                        // Column 1, the projected databaseId, becomes the entry's databaseId.
                        final long historyId = syncHistorycursor.getLong(0);
                        final int _accountId = syncHistorycursor.getInt(1);
                        final int _status = syncHistorycursor.getInt(2);
                        final int _clientAdded = syncHistorycursor.getInt(3);
                        final int _clientDeleted = syncHistorycursor.getInt(4);
                        final int _clientUpdated = syncHistorycursor.getInt(5);
                        final int _clientAddedTotal = syncHistorycursor.getInt(6);
                        final int _clientDeletedTotal = syncHistorycursor.getInt(7);
                        final int _clientUpdatedTotal = syncHistorycursor.getInt(8);
                        final int _serverAdded = syncHistorycursor.getInt(9);
                        final int _serverDeleted = syncHistorycursor.getInt(10);
                        final int _serverUpdated = syncHistorycursor.getInt(11);
                        final int _serverAddedTotal = syncHistorycursor.getInt(12);
                        final int _serverDeletedTotal = syncHistorycursor.getInt(13);
                        final int _serverUpdatedTotal = syncHistorycursor.getInt(14);
                        final int _numberItemsInSourceTotal = syncHistorycursor.getInt(15);
                        entries[i] = createEntry(_accountId, readAccountCounts(historyId, syncHistoryAccountscursor));
                        ++i;
                    } while (syncHistorycursor.moveToNext());
                }
            } catch (Exception e) {
                final CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
                // The failure is only logged, so callers get an object whose entries may be partly
                // filled.
                logger.e("NabCoreServices", "DefaultSyncHistory - SyncHistory - an error occured: ", e);
            } finally {
                // This runs on success and on failure. The account cursor is checked because its
                // query may return null.
                syncHistorycursor.close();
                if (syncHistoryAccountscursor != null) {
                    syncHistoryAccountscursor.close();
                }
            }
        } else {
            final CoreConfig.SyncProductName syncProductName2 = CoreConfig.syncProductName;
            // A null history cursor also leaves entries unassigned.
            logger.e("NabCoreServices", "DefaultSyncHistory - SyncHistory - cursor is null");
        }
    }

    /**
     * Returns null if the cursor is null, if no accounts are loaded, if the cursor is empty, or if
     * no row both matches historyId and resolves to a known account. The cursor is rewound with
     * moveToFirst on every call, so the same cursor serves every history row, at the cost of one
     * full scan per row.
     */
    private LinkedHashMap<SyncHistoryAccount, Integer> readAccountCounts(final long historyId, final Cursor cursor) {
        LinkedHashMap<SyncHistoryAccount, Integer> result = null;
        if (cursor != null && accounts != null && accounts.size() > 0) {
            LinkedHashMap<SyncHistoryAccount, Integer> defaultAccounts = null;
            try {
                if (cursor.moveToFirst()) {
                    final LinkedHashMap<SyncHistoryAccount, Integer> extraAccounts = new LinkedHashMap<>();
                    defaultAccounts = new LinkedHashMap<>();
                    do {
                        // Column 0 is databaseHistoryId, column 1 the account id, and column 2
                        // numberItemsInSource, the count stored in the map.
                        if (cursor.getLong(0) == historyId) {
                            final ContactAccount account = AccountTools.getClientIdAccount(logger, accounts, cursor.getLong(1));
                            if (account == null) {
                                // In a do-while loop, continue jumps to the loop condition, so
                                // moveToNext still runs and unknown accounts are skipped.
                                continue;
                            }
                            SyncHistoryAccount syncAccount = null;
                            // The read-write flag is the inverse of the account's readOnly flag.
                            syncAccount = new SyncHistoryAccount((String) account.displayLabel, account.name, account.type, account.isDefault, !account.readOnly);
                            if (account.isDefault()) {
                                // Keys compare by account type and name only. A second row for the
                                // same account therefore replaces the count but keeps the first
                                // key and its position.
                                defaultAccounts.put(syncAccount, cursor.getInt(2));
                            } else {
                                extraAccounts.put(syncAccount, cursor.getInt(2));
                            }
                        }
                    } while (cursor.moveToNext());
                    // When nothing matched, result stays null rather than an empty map.
                    if (defaultAccounts.size() > 0 || extraAccounts.size() > 0) {
                        // default accounts come first, followed by the other accounts
                        defaultAccounts.putAll(extraAccounts);
                        // Example: defaults A and extras B and C give the order A, B, C. An extra
                        // key equal to a default key would overwrite that default's count in
                        // place.
                        result = defaultAccounts;
                    }
                }
            } catch (Exception e) {
                // on failure the default accounts read so far are returned
                result = defaultAccounts;
                // defaultAccounts is still null if the failure came before the first row, and
                // extra accounts read so far are dropped.
                final CoreConfig.SyncProductName syncProductName = CoreConfig.syncProductName;
                logger.e("NabCoreServices", "DefaultSyncHistory - SyncHistory - an error occured: ", e);
            }
        }
        return result;
    }

    /**
     * Builds an entry with new, empty Totals for client and server. The requireNonNull checks act
     * on objects just created, so they never throw. The account map is stored as given and may be
     * null.
     */
    public final HistoryEntry createEntry(final int _accountId, final LinkedHashMap<SyncHistoryAccount, Integer> _accountTotals) {
        final HistoryEntry entry = new HistoryEntry();
        entry.databaseId = _accountId;
        entry.clientTotals = new Totals();
        entry.serverTotals = new Totals();
        Objects.requireNonNull(entry.clientTotals);
        Objects.requireNonNull(entry.clientTotals);
        Objects.requireNonNull(entry.clientTotals);
        Objects.requireNonNull(entry.clientTotals);
        Objects.requireNonNull(entry.clientTotals);
        Objects.requireNonNull(entry.serverTotals);
        Objects.requireNonNull(entry.serverTotals);
        Objects.requireNonNull(entry.serverTotals);
        Objects.requireNonNull(entry.serverTotals);
        Objects.requireNonNull(entry.serverTotals);
        Objects.requireNonNull(entry.serverTotals);
        entry.accounts = _accountTotals;
        return entry;
    }



}
