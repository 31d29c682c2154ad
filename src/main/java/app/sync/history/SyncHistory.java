package app.sync.history;

import java.util.LinkedHashMap;

/**
 * The <code>SyncHistory</code> class.
 * 
 */

public class SyncHistory {

    /**
     * The results of a sync operation.
     */
    public final class Totals {
    }

    /**
     * Collects the sync results for each account.
     */
    public final class HistoryEntry {

        /**
         * The database id.
         */
        public int databaseId;

        /**
         * All the clientTotals.
         */
        public Totals clientTotals;

        /**
         * All the serverTotals.
         */
        public Totals serverTotals;
        /**
         * The accountTotals.
         */
        public LinkedHashMap<SyncHistoryAccount, Integer> accounts;
    }

    /**
     * Id of the sync run these entries belong to.
     */
    public long syncId;

    /**
     * One entry per database row of this sync; stays null if nothing was loaded.
     */
    public HistoryEntry[] entries;



}
