/*
 * Keeps track of which device contact accounts a sync may read and write, in one of three modes
 * that the constructor picks once from its flags. In the two non-native modes a parser config
 * gives the account mode and the excluded list, and loadContactAccounts builds the list from that;
 * in native mode the list holds at most the one sync adapter account named in preferences. Server
 * IDs come from the mapping provider and are cached lazily in maps that getWritableAccount and
 * getAccountServerId share, so building them also reloads the account list. resetAccountServerIds
 * and clearServerIds drop those caches; setContactAccounts only writes preferences, and a later
 * loadContactAccounts applies them.
 */
package com.minonia.nab.vox.sync.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;

import androidx.core.content.ContextCompat;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.service.AccountChangeNotifier;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.provider.ServerIdMappingProvider;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;
import com.minonia.nab.vox.sync.tools.account.ContactAccountTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nab.sync.contacts.account.config.AccountConfig;

public class AccountController {

    private static final String TAG = "NabCoreServices";

    /**
     * Passed unchanged to ContactAccountTools and to every ContactAccount built here.
     */
    private final AccountConfig accountConfig;

    private Context context = null;

    protected Logger logger = null;

    private AccountListener accountListener = null;

    /**
     * Preference key under which the chosen single, native or multi account selection is stored
     * and read back.
     */
    private String sAccountKeyInPrefs = null;

    /**
     * Null until the first load; each load replaces it with a new list, which holds at most one
     * entry in native mode and in single-account mode.
     */
    private List<ContactAccount> contactAccounts = null;

    /**
     * Filled only in the two non-native modes, from the parser config; in native mode it stays
     * null and getExcludedAccounts returns an empty list.
     */
    private List<ContactAccount> excludedAccounts = null;

    /**
     * Maps a server ID to its account; null means "not built yet", so lookups call
     * preloadAccountServerIds to rebuild it.
     */
    private Map<String, ContactAccount> mapServerIdAccount = null;

    /**
     * Keyed by account type, holding slave accounts that had no server ID; getAccountServerId
     * answers "0" for these types.
     */
    private Map<String, ContactAccount> mapTypeAccountSlave = null;

    /**
     * Used only in native mode; set from preferences, then refreshed or cleared against
     * AccountManager on each load.
     */
    private ContactAccount accountNative = null;

    // for getWritableAccount shortcut
    private ContactAccount accountWritable = null;

    /**
     * Native mode keeps this default because only the non-native modes load the parser config that
     * overwrites it.
     */
    private ContactAccountParserConfig.AccountMode accountMode = ContactAccountParserConfig.AccountMode.RW_ACCOUNT;

    public enum AccountControllerMode {
        MODE_NATIVE,
        MODE_RAWCONTACTS,
        MODE_DEFAULT
    }

    /**
     * Fixed by the constructor; every public method branches on it.
     */
    private AccountControllerMode mode;

    public AccountController(final Context context, final Logger logger, final AccountConfig accountConfig,
            final String sAccountKeyInPrefs, final int productId, final String product,
            final boolean versioned, final boolean useSimpleApi,
            final AccountListener accountListener) {
        
        this.context = context;
        this.logger = logger;
        this.accountConfig = accountConfig;
        this.accountListener = accountListener;
        
        this.sAccountKeyInPrefs = sAccountKeyInPrefs;
            
        // versioned wins over useSimpleApi: with both true the mode is MODE_RAWCONTACTS, and only
        // with both false is it MODE_DEFAULT.
        if (versioned) {
            mode = AccountControllerMode.MODE_RAWCONTACTS;
        } else if (useSimpleApi) {
            mode = AccountControllerMode.MODE_NATIVE;
        } else {
            mode = AccountControllerMode.MODE_DEFAULT;
        }

        switch (mode) {
            case MODE_NATIVE:
                this.logger.d(TAG, "AccountController - AccountControllerImpl, mode=" + mode);
                break;

            case MODE_RAWCONTACTS:
            case MODE_DEFAULT:
                // The parser config is read only for the non-native modes, so accountMode and
                // excludedAccounts must be set before loadContactAccounts runs below.
                final ContactAccountParserConfig contactAccountParserConfig = new ContactAccountParserConfig(this.logger, accountConfig);
                contactAccountParserConfig.load(this.context, productId, null);
                accountMode = contactAccountParserConfig.getAccountMode();
                excludedAccounts = contactAccountParserConfig.getExcludedAccounts();
                if (mode == AccountControllerMode.MODE_DEFAULT) {
                    this.logger.d(TAG,
                            "AccountController - AccountControllerImpl, mode=" + mode + " version " + contactAccountParserConfig.getVersion()
                                    + ", single account = " + contactAccountParserConfig.isSingleAccount());
                } else {
                    this.logger.d(TAG, "AccountController - AccountControllerImpl, mode=" + mode + " version "
                            + contactAccountParserConfig.getVersion());
                }
                break;

            default:
                // no op
                break;
        }
        // Runs last, so the account list is ready as soon as the constructor returns.
        loadContactAccounts();
    }

    public AccountControllerMode getAccountMode() {
        return mode;
    }

    /**
     * Reloads the internal account list.
     */
    public void loadContactAccounts() {
        logger.d(TAG, "AccountController - loadContactAccounts, mode=" + mode);
        switch (mode) {
            case MODE_DEFAULT:
            // Both non-native modes get the account list from ContactAccountTools, which applies
            // the excluded list and accountMode.
            case MODE_RAWCONTACTS: {
                // Reloads the internal account list.
                contactAccounts = ContactAccountTools.getContactAccounts(context, logger, accountConfig, sAccountKeyInPrefs, false,
                        excludedAccounts, accountMode);

                // In MODE_DEFAULT at least one non-excluded account ends up marked default
                // whenever the list has one: if none is flagged already, the first non-excluded
                // account gets the flag. For example, with [A excluded, B, C] and no defaults, B
                // becomes the default.
                if (mode == AccountControllerMode.MODE_DEFAULT) {
                    if (contactAccounts.size() > 0) {
                        boolean bDefaultAccountAlreadyExists = false;
                        for (final ContactAccount contactAccount : contactAccounts) {
                            if ((contactAccount.isDefault) && (!contactAccount.isExcluded())) {
                                bDefaultAccountAlreadyExists = true;
                                break;
                            }
                        }
                        if (!bDefaultAccountAlreadyExists) {
                            for (final ContactAccount contactAccount : contactAccounts) {
                                if (!contactAccount.isExcluded()) {
                                    contactAccount.isDefault = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Single-account mode narrows the list to one account: the one stored in
                    // preferences if it still exists, otherwise a newly chosen one, which is then
                    // saved back to preferences.
                    if (accountMode == ContactAccountParserConfig.AccountMode.SINGLE_ACCOUNT) {
                        logger.d(TAG, "AccountController - setSingleAccount");

                        boolean bCurrentSingleAccountIsOK = false;

                        ContactAccount contactAccountUsedForSingleAccount = ContactAccountTools.getAccountInPrefs(
                                context, logger, accountConfig, sAccountKeyInPrefs,
                                ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);

                        if (contactAccountUsedForSingleAccount != null) {
                            for (final ContactAccount contactAccount : contactAccounts) {
                                // On a match the list instance replaces the one read from
                                // preferences, so the default flag set here and the later equals
                                // checks act on the object that stays in the list.
                                if (contactAccount.equals(contactAccountUsedForSingleAccount)) {
                                    logger.i(TAG, "AccountController - setSingleAccount: account still exist = "
                                            + contactAccountUsedForSingleAccount);
                                    contactAccountUsedForSingleAccount = contactAccount;
                                    contactAccount.isDefault = true;
                                    bCurrentSingleAccountIsOK = true;
                                    break;
                                }
                            }
                            // A stored account that is no longer present is removed from
                            // preferences, so the loop below must pick a new one.
                            if (!bCurrentSingleAccountIsOK) {
                                logger.w(TAG,
                                        "AccountController - setSingleAccount: single account in prefs isn't valid anymore = "
                                                + contactAccountUsedForSingleAccount);
                                ContactAccountTools.setAccountInPrefs(context, logger,
                                        sAccountKeyInPrefs, null,
                                        ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                                contactAccountUsedForSingleAccount = null;
                            }
                        }

                        // When no account is chosen yet, the first default account is taken, or
                        // the only account if the list has one; every other account is marked
                        // excluded. For example, with no stored account and [A, B] where B is
                        // default, A is excluded and B is chosen and saved.
                        for (final ContactAccount contactAccount : contactAccounts) {

                            if (contactAccount.equals(contactAccountUsedForSingleAccount)) {
                                continue;
                            }

                            if ((contactAccountUsedForSingleAccount == null) && (contactAccount.isDefault)) {
                                logger.i(TAG,
                                        "AccountController - setSingleAccount: found new single contact account - "
                                                + contactAccount);
                                ContactAccountTools.setAccountInPrefs(context, logger,
                                        sAccountKeyInPrefs, contactAccount,
                                        ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                                contactAccountUsedForSingleAccount = contactAccount;
                            } else if ((contactAccountUsedForSingleAccount == null) && (contactAccounts.size() == 1)) {
                                logger.i(TAG,
                                        "AccountController - setSingleAccount: only 1 account - set as new single contact account - "
                                                + contactAccount);
                                ContactAccountTools.setAccountInPrefs(context, logger,
                                        sAccountKeyInPrefs, contactAccount,
                                        ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                                contactAccountUsedForSingleAccount = contactAccount;
                            } else {
                                contactAccount.setExcluded(true);
                            }
                        }
                        // The list is cut down to the chosen account, or left empty when none
                        // could be chosen.
                        contactAccounts.clear();
                        if (contactAccountUsedForSingleAccount != null) {
                            contactAccounts.add(contactAccountUsedForSingleAccount);
                        } else {
                            logger.e(TAG,
                                    "AccountController - setSingleAccount: no default account found whereas SingleAccount is set");
                        }

                        // The listener is notified whenever the stored account was missing or
                        // stale, including on the first load. It must implement
                        // AccountChangeNotifier, or the cast throws ClassCastException.
                        if ((bCurrentSingleAccountIsOK == false) && (accountListener != null)) {
                            logger.d(TAG,
                                    "AccountController - loadContactAccounts: single account has changed. Notify listener.");
                            ((AccountChangeNotifier) accountListener).onSingleAccountChanged();
                        }
                    }
                } else if (contactAccounts.size() > 0) {
                    for (final ContactAccount contactAccount : contactAccounts) {
                        contactAccount.isDefault = false;
                    }
                }

            }
            break;

            case MODE_NATIVE: {

                // Native mode only ever adds accountNative, so a capacity of one is enough.
                contactAccounts = new ArrayList<ContactAccount>(1);
                try {

                    String type = null;
                    // Only the type is taken from preferences; the name is looked up again through
                    // AccountManager, because the account of that type may have been renamed or
                    // removed.
                    ContactAccount contactAccountFromPrefs = ContactAccountTools.getAccountInPrefs(context, logger,
                            accountConfig, sAccountKeyInPrefs,
                            ContactAccount.AccountInPrefs.NATIVE_ACCOUNT);

                    if (contactAccountFromPrefs != null) {
                        accountNative = contactAccountFromPrefs;
                        type = accountNative.type;
                    }

                    if (type != null) {
                        ContactAccount contactAccountRefreshed = null;
                        // first check that account still exist
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                            logger.e(TAG,
                                    "AccountController - getSyncAdapterAccount: GET_ACCOUNTS not PERMISSION_GRANTED ");
                        } else {
                            // check current account still exist
                            final Account[] accounts = AccountManager.get(context).getAccountsByType(type);

                            String name = null;
                            // Has the one and only account for this account type been deleted?
                            if (accounts.length > 0) {
                                name = accounts[0].name;
                            }
                            // Falls back to scanning all accounts when the typed query returns
                            // nothing.
                            if (name == null) {
                                // rescan all accounts
                                for (final Account account : AccountManager.get(context).getAccounts()) {
                                    if (account.type.equals(type)) {
                                        name = account.name;
                                        break;
                                    }
                                }
                            }

                            if (accountNative == null) {
                                if (name != null) {
                                    contactAccountRefreshed = new ContactAccount(context, logger, accountConfig,
                                            name, type);
                                    accountNative = contactAccountRefreshed;
                                    logger.d(TAG,
                                            "AccountController - getSyncAdapterAccount: account newly created: "
                                                    + accountNative);
                                } else {
                                    logger.d(TAG,
                                            "AccountController - getSyncAdapterAccount: still no accounts found.");
                                }
                            } else {
                                // With no account of that type left, accountNative is cleared, so
                                // getRawContactUri throws and getWritableAccount returns null.
                                if (name == null) {
                                    logger.d(TAG,
                                            "AccountController - getSyncAdapterAccount: account has been deleted");
                                    accountNative = null;
                                    logger.w(TAG,
                                            "AccountController - onAccountsUpdated: account deleted, clear sync infos.");
                                } else {
                                    contactAccountRefreshed = new ContactAccount(context, logger, accountConfig,
                                            name, type);
                                    accountNative = contactAccountRefreshed;
                                    logger.d(TAG,
                                            "AccountController - getSyncAdapterAccount: no change, account still exist: "
                                                    + accountNative);
                                }
                            }

                            if (accountNative != null) {
                                contactAccounts.add(accountNative);
                            }
                        }

                    } else {
                        logger.w(TAG, "AccountController - getSyncAdapterAccount: account NOT yet defined.");
                    }
                } catch (Exception e) {
                    logger.e(TAG, "AccountController - getSyncAdapterAccount: Exception ", e);
                }

            }
            break;
        }

        // log all found account(s)
        logger.d(TAG, "AccountController - loadContactAccounts: found accounts #%d",
                contactAccounts == null ? -1 : contactAccounts.size());
        if (contactAccounts != null) {
            for (ContactAccount account : contactAccounts) {
                logger.v(TAG, "AccountController - loadContactAccounts: account = %s",
                        account.toStringEx());
            }
        }
    }

    /**
     * Drops only the server ID map; the cached MODE_DEFAULT writable account is kept. The next
     * lookup rebuilds the map, which also reloads the accounts.
     */
    public void clearServerIds() {
        logger.d(TAG, "AccountController - resetAccountServerIds");
        mapServerIdAccount = null;
    }

    /**
     * Also clears the cached writable account, so MODE_DEFAULT picks it again from the current
     * list.
     */
    public void resetAccountServerIds() {
        logger.d(TAG, "AccountController - resetAccountServerIds");
        mapServerIdAccount = null;
        accountWritable = null;
    }

    /**
     * Native mode returns accountNative, which may be null. MODE_RAWCONTACTS resolves the server
     * ID through the lazily built map and throws PIMException with code 12 when the ID is null,
     * unknown or belongs to a read-only account. MODE_DEFAULT returns the cached first
     * non-excluded account that is default or forced to target, or null if there is none.
     */
    public ContactAccount getWritableAccount(String sAccountServerId) throws PIMException {
        logger.d(TAG, "AccountController - getWritableAccount, mode=" + mode);

        switch (mode) {
            case MODE_NATIVE: {
                return accountNative;
            }
            case MODE_RAWCONTACTS: {
                if (sAccountServerId == null) {
                    throw new PIMException("Contact has no sync account server ID", 12);
                }

                logger.d(TAG, "AccountController - getServerIdAccount - Server Id = " + sAccountServerId);

                ContactAccount contactAccount = null;
                // Building the map also reloads the account list, so the first lookup after a
                // reset re-reads the accounts.
                if (mapServerIdAccount == null) {
                    logger.d(TAG, "AccountController - getServerIdAccount - Preloading Map of AccountServerId...");
                    preloadAccountServerIds();
                }

                if (mapServerIdAccount != null) {
                    logger.d(TAG, "AccountController - getServerIdAccount - Mapof AccountServerId loaded.");
                    contactAccount = mapServerIdAccount.get(sAccountServerId);
                } else {
                    logger.d(TAG, "AccountController - getServerIdAccount - Map of AccountServerId is null.");
                }

                if (contactAccount != null) {
                    if (contactAccount.readOnly) {
                        throw new PIMException(
                                "Contact Account is read only, so Contact has incorrect sync account server ID",
                                12);
                    }
                    return contactAccount;
                }
                throw new PIMException("Contact has unknown sync account server ID", 12);
            }
            case MODE_DEFAULT: {
                // The result is cached until resetAccountServerIds, so later calls to
                // loadContactAccounts do not change it; a null list gives null without caching
                // anything.
                if (accountWritable == null && contactAccounts != null) {

                    accountWritable = null;
                    // look for the default account
                    for (final ContactAccount contactAccount : contactAccounts) {
                        if ((contactAccount.isDefault && !contactAccount.isExcluded())
                                || (contactAccount.isForceToTarget() && !contactAccount.isExcluded())) {
                            accountWritable = contactAccount;
                            break;
                        }
                    }
                }
                return accountWritable;
            }
        }
        return null;
    }

    /**
     * Reloads the accounts and then rebuilds both maps from the provider mapping. The mapping is
     * keyed by the account's hashCode as a decimal string: an account whose hashCode is 12345
     * looks up "12345", and if that row's syncId is "7", the entry "7" maps to that account. A
     * later account with the same server ID, or a later slave of the same type, overwrites the
     * earlier one.
     */
    private void preloadAccountServerIds() {
        logger.d(TAG, "AccountController - preloadAccountServerIds");

        loadContactAccounts();

        // Sized from the freshly loaded list, which in every mode is non-null after
        // loadContactAccounts.
        mapServerIdAccount = new HashMap<String, ContactAccount>(contactAccounts.size());
        mapTypeAccountSlave = new HashMap<String, ContactAccount>(contactAccounts.size());

        final Map<String, String> accountServerIdMap = getServerIds(context, logger);

        String sAccountServerId = null;
        for (ContactAccount contactAccount : contactAccounts) {
            sAccountServerId = accountServerIdMap.get(String.valueOf(contactAccount.hashCode()));
            logger.d(TAG,
                    "AccountController - preloadAccountServerIds: name=" + contactAccount.name + ", type=" + contactAccount.type
                            + ", serverId=" + sAccountServerId);
            if (sAccountServerId != null) {
                mapServerIdAccount.put(sAccountServerId, contactAccount);
            } else if (contactAccount.isSlave()) {
                mapTypeAccountSlave.put(contactAccount.getType(), contactAccount);
            }
        }
    }

    /**
     * Reads every mapping row with dbId 1 into an itemId-to-syncId map; if itemId repeats, the
     * later row wins. It returns an empty map, never null, when the cursor is null or has no rows.
     */
    private Map<String, String> getServerIds(final Context context,
                                             final Logger logger) {
        logger.d(TAG, "SYNC - getServerIds()");
        Map<String, String> map = null;

        final Cursor cursor = context.getContentResolver().query(ServerIdMappingProvider.CONTENT_URI,
                new String[] { "itemId", "syncId" },
                "dbId=?",
                new String[] { String.valueOf(1) }, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    map = new HashMap<String, String>(cursor.getCount());
                    do {
                        map.put(cursor.getString(0), cursor.getString(1));
                    } while (cursor.moveToNext());
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        if (map == null) {
            map = new HashMap<String, String>(0);
        }
        logger.d(TAG, "SYNC - getServerIds(): found " + map.size() + " account(s) in mapping.");
        return map;
    }
    
    /**
     * Return the account list available to write contacts
     */
    public List<ContactAccount> getContactAccounts() {
        // Returns the controller's own list, not a copy, so callers that change it change what
        // later lookups see.
        return contactAccounts;
    }

    /**
     * Return the configured excluded accounts that are currently excluded
     */
    public List<ContactAccount> getExcludedAccounts() {
        // Only entries still flagged as excluded are returned, since loading can change the flag.
        final List<ContactAccount> accounts = new ArrayList<ContactAccount>();
        if (excludedAccounts == null) {
            return accounts;
        }
        for (ContactAccount account : excludedAccounts) {
            if (account.isExcluded()) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /**
     * Matching ignores case (using Locale.ROOT) and treats null as "". An exact name and type
     * match wins, otherwise the first account of the same type is used. For example, with
     * [("alice","COM.X"), ("bob","com.x")], ("Bob","com.x") returns bob and ("carol","com.x")
     * returns alice.
     */
    public ContactAccount getContactAccount(final String accountName,
                                            final String accountType) {
        if (contactAccounts == null) {
            // The list is reloaded only when it is null; an empty list is searched as it is.
            logger.w(TAG, "AccountController - getContactAccount: account list is empty, we reload it");
            loadContactAccounts();
        }

        if (contactAccounts != null) {

            final String sAccountTypeRequested = accountType == null ? "" : accountType.toLowerCase(Locale.ROOT);
            final String sAccountNameRequested = accountName == null ? "" : accountName.toLowerCase(Locale.ROOT);

            ContactAccount accountByType = null;
            String sAccountType = null;
            String sAccountName = null;
            for (final ContactAccount contactAccount : contactAccounts) {
                sAccountType = contactAccount.type == null ? "" : contactAccount.type.toLowerCase(Locale.ROOT);
                sAccountName = contactAccount.name == null ? "" : contactAccount.name.toLowerCase(Locale.ROOT);
                if ((sAccountTypeRequested.equals(sAccountType))) {
                    if (sAccountNameRequested.equals(sAccountName)) {
                        return contactAccount;
                    }
                    if (accountByType == null) {
                        accountByType = contactAccount;
                    }
                }
            }
            if (accountByType != null) {
                return accountByType;
            }
            logger.e(TAG, "AccountController - getContactAccount: account with name = " + accountName + " and type = "
                    + accountType + " not found !!!");
        } else {
            logger.e(TAG, "AccountController - getContactAccount: account list is still empty !!!");
        }
        // When nothing matches, a new account is built from the arguments but not added to the
        // list.
        return new ContactAccount(context, logger, accountConfig, accountName, accountType);
    }

    /**
     * Native mode reloads the accounts on every call and scopes the raw contacts URI to the native
     * account through the ACCOUNT_NAME and ACCOUNT_TYPE query parameters; the other modes return
     * the plain raw contacts URI.
     */
    public Uri getRawContactUri() throws PIMException {
        Uri rawUri = null;
        if (mode == AccountControllerMode.MODE_NATIVE) {
            loadContactAccounts();
            if (accountNative == null) {
                logger.e(TAG, "AccountController - getRawContactUri: invalid contact sync adapter.");
                throw new PIMException("Invalid contact sync adapter", 12);
            } else {
                rawUri = RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(RawContacts.ACCOUNT_NAME, accountNative.name)
                        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, accountNative.type).build();
            }
        } else {
            rawUri = RawContacts.CONTENT_URI;
        }
        return rawUri;
    }

    /**
     * Unlike getContactAccount, this match is exact and case-sensitive on both name and type. If
     * nothing matches, a slave account of the same type gives "0", and anything else gives null.
     */
    public String getAccountServerId(String accountName, String accountType) {
        if (mapServerIdAccount == null) {
            logger.d(TAG, "AccountController - getAccountServerId: regenerate the list.");
            preloadAccountServerIds();
        }
        if (mapServerIdAccount != null) {
            for (final Map.Entry<String, ContactAccount> entry : mapServerIdAccount.entrySet()) {
                if (entry != null) {
                    String sAccountServerId = entry.getKey();
                    ContactAccount accountAtServerId = entry.getValue();
                    if (accountAtServerId.name != null && accountAtServerId.type != null
                            && accountAtServerId.name.equals(accountName) && accountAtServerId.type.equals(accountType)) {
                        return sAccountServerId;
                    }
                }
            }
        }
        if (mapTypeAccountSlave != null) {
            ContactAccount slaveAccount = mapTypeAccountSlave.get(accountType);
            if (slaveAccount != null) {
                // all slave accounts are assumed to have server ID 0
                return "0";
            }
        }

        return null;
    }

    /**
     * Returns the cached native account without reloading, so it reflects the last
     * loadContactAccounts; the other modes always return null.
     */
    public ContactAccount getAdapterSyncAccount() {
        logger.d(TAG, "AccountController - getAdapterSyncAccount");

        switch (mode) {
            case MODE_NATIVE: {
                return accountNative;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Holds no methods; loadContactAccounts casts the listener to AccountChangeNotifier before
     * notifying it.
     */
    public interface AccountListener {

    }

    
    /**
     * Only writes preferences; the in-memory list changes only at the next loadContactAccounts.
     * The argument must not be null, and an empty list returns false. Non-native modes store the
     * whole list as the multi-account selection, while native mode needs exactly one non-null
     * account, and any other case returns false.
     */
    public boolean setContactAccounts(List<ContactAccount> contactAccounts) {
        boolean bRet = true;
        if (contactAccounts.size() > 0) {
            switch (mode) {
                case MODE_DEFAULT:
                case MODE_RAWCONTACTS: {
                    ContactAccountTools.setAccountsInPrefs(context, logger, accountConfig, sAccountKeyInPrefs,
                            contactAccounts, ContactAccount.AccountInPrefs.MULTI_ACCOUNT);

                    if (mode == AccountControllerMode.MODE_RAWCONTACTS) {
                        logger.w(TAG,"AccountController - setContactAccounts MODE_RAWCONTACTS");
                    }else {
                        logger.w(TAG,"AccountController - setContactAccounts MODE_DEFAULT");
                    }
                }
                break;
                
                case MODE_NATIVE: {
                    if (contactAccounts.size() == 1 && contactAccounts.get(0) != null) {
                        ContactAccountTools.setAccountInPrefs(context, logger,
                                sAccountKeyInPrefs, contactAccounts.get(0),
                                ContactAccount.AccountInPrefs.NATIVE_ACCOUNT);
                        logger.d(TAG,"AccountController - setContactAccounts: " + contactAccounts.get(0));
                    } else {
                        bRet = false;
                        logger.e(TAG,"AccountController - setContactAccounts MODE_NATIVE invalid parameters ");
                    }
                }
                break;

                default:
                    bRet = false;
                    break;
            }

        } else {
            bRet = false;
        }
        logger.d(TAG,"AccountController - setContactAccounts bRet " + bRet);
        return bRet;
    }
}
