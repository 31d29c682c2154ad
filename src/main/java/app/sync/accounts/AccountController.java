/*
 * Keeps the device's sync contact accounts in memory and maps sync server IDs to them. The
 * constructor reads a parser config for the account mode and the starting accounts, then loads the
 * account list through AccountTools. preloadServerIds builds the server-ID map lazily from
 * itemId/syncId rows of the sync-ID provider, matching each itemId against an account's hashCode.
 * getAccountServerId and getAccountByServerId rebuild the map whenever it is null, and
 * resetAccountServerIds or invalidateServerIds null it to force that rebuild. getContactAccount
 * instead searches the list by lower-cased name and type.
 */
package app.sync.accounts;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import clock.TextComparator;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import sync.provider.columns.SyncIdsColumns;

public final class AccountController {
    private final Context context;
    /**
     * Replaced as a whole by each loadContactAccounts call; getAccounts hands out this same list.
     */
    private ArrayList accounts;
    protected Logger logger;
    private final TextComparator storage;
    /**
     * Maps each server ID to its account; null means the next server-ID lookup must rebuild it.
     */
    private HashMap serverIdAccounts;
    /**
     * Slave accounts that have no server ID, keyed by type; a later account of the same type
     * replaces an earlier one.
     */
    private HashMap slaveAccountsByType;
    private final boolean rawContactsMode;
    private final ArrayList initialAccounts;
    private final ContactAccountParserConfig.AccountMode accountMode;
    private final String prefsFileName;

    public AccountController (Context context, Logger logger, TextComparator files, boolean z) {
        this.context = context;
        this.logger = logger;
        this.storage = files;
        this.rawContactsMode = z;
        this.prefsFileName = "accountstoolsprefsfile";
        ContactAccountParserConfig config = new ContactAccountParserConfig(logger, files);
        config.load(context);
        this.accountMode = config.getAccountMode();
        // The config's list must be an ArrayList, or this cast throws ClassCastException.
        this.initialAccounts = (ArrayList) config.getAccounts();
        // Loading here means accounts is set before any lookup runs.
        loadContactAccounts();
    }
    private void preloadServerIds() {
        this.logger.d("NabCoreServices", "AccountController - preloadAccountServerIds");
        // Reloads the list first, so the map is built from current accounts rather than those of
        // the last load.
        loadContactAccounts();
        this.serverIdAccounts = new HashMap(this.accounts.size());
        this.slaveAccountsByType = new HashMap(this.accounts.size());
        // getServerIds returns an empty map rather than null, so the get calls below never
        // dereference null.
        Map<String, String> serverIds = getServerIds();
        this.logger.d("NabCoreServices", "SYNC - getServerIds(): found " + (serverIds != null ? serverIds.size() : 0) + " account(s) in mapping.");
        Iterator it = this.accounts.iterator();
        while (it.hasNext()) {
            ContactAccount account = (ContactAccount) it.next();
            // The mapping is keyed by the account's hashCode in decimal, so an account with
            // hashCode -12 is looked up as "-12".
            String accountServerId = serverIds.get(String.valueOf(account.hashCode()));
            this.logger.d("NabCoreServices", "AccountController - " + "preloadAccountServerIds: name=" + account.name + ", " + "type=" + account.type + ", " + "serverId=" + accountServerId);
            // An account with a server ID is never also listed as a slave. If two accounts share a
            // server ID, only the later one stays in the map.
            if (accountServerId != null) {
                this.serverIdAccounts.put(accountServerId, account);
            } else if (account.isSlave()) {
                this.slaveAccountsByType.put(account.getType(), account);
            }
        }
    }

    private Map<String, String> getServerIds() {
        this.logger.d("NabCoreServices", "SYNC - getServerIds()");
        Map<String, String> nestedHashMap = null;
        // Only rows with dbId 1 are read; column 0 is itemId and column 1 is syncId, in projection
        // order.
        Cursor cursor = this.context.getContentResolver().query(SyncIdsColumns.CONTENT_URI, new String[]{"itemId", "syncId"}, "dbId=?", new String[]{String.valueOf(1)}, null);
        if (cursor != null) {
            try {
                // An empty cursor leaves the map null, which becomes an empty map below; a
                // repeated itemId keeps its last syncId.
                if (cursor.moveToFirst()) {
                    nestedHashMap = new HashMap<>(cursor.getCount());
                    do {
                        nestedHashMap.put(cursor.getString(0), cursor.getString(1));
                    } while (cursor.moveToNext());
                }
            } finally {
                // Closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        if (nestedHashMap == null) {
            return new HashMap<>(0);
        }
        return nestedHashMap;
    }
    /**
     * Nulling the map makes the next getAccountServerId or getAccountByServerId call reload the
     * accounts and rebuild it.
     */
    public void resetAccountServerIds() {
        this.logger.d("NabCoreServices", "AccountController - resetAccountServerIds");
        this.serverIdAccounts = null;
    }
    public String getAccountServerId(String name, String type) {
        if (this.serverIdAccounts == null) {
            this.logger.d("NabCoreServices", "AccountController - getAccountServerId: regenerate the list.");
            preloadServerIds();
        }
        String key;
        if (this.serverIdAccounts != null) {
            // HashMap order is unspecified. If two server IDs map to accounts with the same name
            // and type, which key comes back is not fixed.
            for (Map.Entry pair : (Set<Map.Entry>) this.serverIdAccounts.entrySet()) {
                if (pair != null) {
                    key = (String) pair.getKey();
                    ContactAccount acc = (ContactAccount) pair.getValue();
                    // A null name and null type together match an empty account.
                    if (name == null && type == null && acc.isEmpty()) {
                        return key;
                    }
                    // Matches only when both account fields are non-null and equal the arguments
                    // exactly, case included.
                    if (!(acc.name == null || acc.type == null || !acc.name.equals(name) || !acc.type.equals(type))) {
                        return key;
                    }
                }
            }
        }
        // With no mapped match, any name gets "0" when a slave account of that type exists;
        // otherwise the result is null.
        if (!(this.slaveAccountsByType == null || ((ContactAccount) this.slaveAccountsByType.get(type)) == null)) {
            return "0";
        }
        return null;
    }

    public ContactAccount getContactAccount(String accountName, String accountType) {
        if (this.accounts == null) {
            this.logger.w("NabCoreServices", "AccountController - getContactAccount: account list is empty, we reload it");
            loadContactAccounts();
        }
        if (this.accounts != null) {
            String sAccountType;
            ContactAccount defaultAccount = null;
            // Nulls become empty strings and both values are lower-cased with Locale.ROOT, so
            // matching ignores case.
            if (accountType == null) {
                sAccountType = "";
            } else {
                sAccountType = accountType.toLowerCase(Locale.ROOT);
            }
            String sAccountName;
            if (accountName == null) {
                sAccountName = "";
            } else {
                sAccountName = accountName.toLowerCase(Locale.ROOT);
            }
            Iterator it = this.accounts.iterator();
            while (it.hasNext()) {
                ContactAccount account = (ContactAccount) it.next();
                // A request with empty name and type returns the first empty account.
                if (sAccountType.isEmpty() && sAccountName.isEmpty() && account.isEmpty()) {
                    return account;
                }
                String sAccountLcType;
                String accountLcType = account.type;
                if (accountLcType == null) {
                    sAccountLcType = "";
                } else {
                    sAccountLcType = accountLcType.toLowerCase(Locale.ROOT);
                }
                String sAccountLCName = account.name;
                if (sAccountLCName == null) {
                    sAccountLCName = "";
                } else {
                    sAccountLCName = sAccountLCName.toLowerCase(Locale.ROOT);
                }
                TextComparator textComparator = this.storage;
                Objects.requireNonNull(textComparator);
                // For ("Bob","Google") over [("alice","google"),("bob","google")], alice becomes
                // the default and bob is returned. For ("carol","GOOGLE"), the default alice is
                // returned.
                if (TextUtils.equals(sAccountType, sAccountLcType)) {
                    textComparator = this.storage;
                    Objects.requireNonNull(textComparator);
                    if (TextUtils.equals(sAccountName, sAccountLCName)) {
                        return account;
                    }
                    if (defaultAccount == null) {
                        defaultAccount = account;
                    }
                }
            }
            if (defaultAccount != null) {
                return defaultAccount;
            }
            this.logger.e("NabCoreServices", "AccountController - getContactAccount: account with name = " + accountName + " and type = " + accountType + " not found !!!");
        } else {
            this.logger.e("NabCoreServices", "AccountController - getContactAccount: account list is still empty !!!");
        }
        // When no type matched or the list is null, a new account is built from the arguments as
        // passed, not lower-cased, and it is not added to the list.
        return new ContactAccount(this.context, this.logger, this.storage, accountName, accountType);
    }

    public ContactAccount getAccountByServerId(String serverId) {
        try {
            this.logger.d("NabCoreServices", "AccountController - getWritableAccount");
            // A null, unknown or read-only server ID ends in a PIMException with code 12.
            if (serverId == null) {
                throw new PIMException("Contact has no sync account server ID", 12);
            }
            ContactAccount storage = null;
            this.logger.d("NabCoreServices", "AccountController - getServerIdAccount - Server Id = " + serverId);
            if (this.serverIdAccounts == null) {
                this.logger.d("NabCoreServices", "AccountController - getServerIdAccount - Preloading Map of AccountServerId...");
                preloadServerIds();
            }
            if (this.serverIdAccounts != null) {
                this.logger.d("NabCoreServices", "AccountController - getServerIdAccount - Mapof AccountServerId loaded.");
                storage = (ContactAccount) this.serverIdAccounts.get(serverId);
            } else {
                this.logger.d("NabCoreServices", "AccountController - getServerIdAccount - Map of AccountServerId is null.");
            }
            if (storage == null) {
                throw new PIMException("Contact has unknown sync account server ID", 12);
            }
            if (storage.readOnly) {
                throw new PIMException("Contact Account is read only, so Contact has incorrect sync account server ID", 12);
            }
            return storage;
        } catch (Throwable throwable) {
            // Every throwable, the checked PIMException included, is rethrown unchanged, though
            // the method declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    public void loadContactAccounts() {
        this.logger.d("NabCoreServices", "AccountController - loadContactAccounts");
        // Replacing the list does not clear serverIdAccounts, which keeps the earlier account
        // objects until it is nulled.
        this.accounts = (ArrayList)AccountTools.getSyncContactsAccounts(this.context, this.logger, this.storage, this.prefsFileName, this.rawContactsMode, this.initialAccounts, this.accountMode);
        // Every loaded account has its isDefault flag cleared.
        if (this.accounts.size() > 0) {
            Iterator it = this.accounts.iterator();
            while (it.hasNext()) {
                ((ContactAccount) it.next()).isDefault = false;
            }
        }
        Logger logger = this.logger;
        String str = "NabCoreServices";
        String str2 = "AccountController - loadContactAccounts: found accounts #%d";
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.accounts == null ? -1 : this.accounts.size());
        logger.d(str, str2, objArr);
        if (this.accounts != null) {
            Iterator it = this.accounts.iterator();
            while (it.hasNext()) {
                ContactAccount account = (ContactAccount) it.next();
                this.logger.v("NabCoreServices", "AccountController - loadContactAccounts: account = %s", account.toStringEx());
            }
        }
    }
    /**
     * Has the same effect as resetAccountServerIds: the next server-ID lookup rebuilds the map.
     */
    public void invalidateServerIds() {
        this.logger.d("NabCoreServices", "AccountController - resetAccountServerIds");
        this.serverIdAccounts = null;
    }
    /**
     * An empty list saves nothing and returns false. A saved list does not replace accounts until
     * loadContactAccounts runs.
     */
    public boolean setContactAccounts(List<ContactAccount> list) {
        boolean bRet = false;
        if (list.size() > 0) {
            AccountTools.saveAccounts(this.context, this.logger, this.storage, this.prefsFileName, list);
            bRet = true;
            this.logger.w("NabCoreServices", "AccountController - setContactAccounts MODE_RAWCONTACTS");
        }
        this.logger.d("NabCoreServices", "AccountController - setContactAccounts bRet " + bRet);
        return bRet;
    }
    public List<ContactAccount> getAccounts() {
        return this.accounts;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into no check, so the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
