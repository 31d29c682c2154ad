/*
 * Manages the app's own Android account on top of AccountManager, using a name and type taken from
 * string resources. It can add the account with contact sync turned on, check whether it exists,
 * list accounts, and remove it with or without an AccountRemoveCallback. Add and remove build the
 * account through buildAccount, and a SecurityException from those account manager calls is logged
 * instead of thrown.
 */
package account3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.res.Resources;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.List;

public final class AndroidAccountHelper {
    private final Logger logger;
    private final Resources resources;
    private final AccountManager accountManager;
    private final AccountRemoveCallbackFactory accountRemoveCallbackFactory;

    public AndroidAccountHelper(Logger logger, Resources resources, AccountManager accountManager, AccountRemoveCallbackFactory accountRemoveCallbackFactory) {
        this.logger = logger;
        this.resources = resources;
        this.accountManager = accountManager;
        this.accountRemoveCallbackFactory = accountRemoveCallbackFactory;
    }

    /**
     * Returns true only when no account of the app type existed and addAccountExplicitly
     * succeeded. An existing account, a false result or a SecurityException each give false, and
     * contact sync is switched on only after success.
     */
    public final boolean addAccount() {
        if (!hasAccount()) {
            Account account = buildAccount();
            boolean added;
            try {
                added = accountManager.addAccountExplicitly(account, null, null);
            } catch (SecurityException e) {
                logger.e("AndroidAccountHelper", "Error in addAccount()", e);
                added = false;
            }
            if (added) {
                account = buildAccount();
                ContentResolver.setIsSyncable(account, "com.android.contacts", 1);
                ContentResolver.setSyncAutomatically(account, "com.android.contacts", true);
                return true;
            }
        }
        return false;
    }

    /**
     * Any runtime failure returns null rather than an empty array, so callers must null-check;
     * hasAccount treats null as no account.
     */
    public final Account[] getAccountsByType(String type) {
        try {
            return accountManager.getAccountsByType(type);
        } catch (RuntimeException e) {
            logger.e("AndroidAccountHelper", "Exception while calling getAccountsByType() - ", e);
            return null;
        }
    }

    /**
     * Unlike getAccountsByType, this calls the account manager directly, so a runtime exception
     * reaches the caller.
     */
    public final List<String> getGoogleAccountNames() {
        List<String> emails = new ArrayList<>();
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        for (final Account account : accounts) {
            emails.add(account.name);
        }
        return emails;
    }

    public final boolean hasAccount() {
        final Account[] allAccounts = getAccountsByType(resources.getString(R.string.nab_account_type));
        return allAccounts != null && allAccounts.length > 0;
    }

    /**
     * The callback is created first so that it captures accountName. When the account manager
     * finishes the removal it runs the callback, which marks the app for reset.
     */
    public final void removeAccountWithCallback(String accountName) {
        final Account account = buildAccount();
        AccountRemoveCallback callback = accountRemoveCallbackFactory.create(accountName);
        try {
            accountManager.removeAccount(account, callback, null);
        } catch (SecurityException e) {
            logger.e("AndroidAccountHelper", "Error in removeCloudAccount()", e);
        }
    }

    public final void removeCloudAccount() {
        final Account account = buildAccount();
        try {
            accountManager.removeAccount(account, null, null);
        } catch (SecurityException e) {
            logger.e("AndroidAccountHelper", "Error in removeCloudAccount()", e);
        }
    }

    /**
     * True means a removal was requested, not that it completed: removeCloudAccount passes no
     * callback and swallows a SecurityException.
     */
    public final boolean removeIfPresent() {
        if (hasAccount()) {
            removeCloudAccount();
            return true;
        }
        return false;
    }

    public final Account buildAccount() {
        return new Account(resources.getString(R.string.nab_account_name), resources.getString(R.string.nab_account_type));
    }

    public final Account[] getAllAccounts() {
        return accountManager.getAccounts();
    }

    public final Account[] getCloudAccounts() {
        return getAccountsByType(resources.getString(R.string.nab_account_type));
    }
}
