/*
 * Account-change callback that wakes threads waiting for an account to be created. On each update
 * it looks for an account with the expected name and type. If one is found, it clears the owner's
 * creatingAccount flag and notifies the threads waiting on the owner's creation lock. The name,
 * type and owner are fixed at construction.
 */
package app.sync7;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

final class AccountsUpdateListener implements OnAccountsUpdateListener {
    final SyncClient2 owner;
    final String accountName;
    final String accountType;

    @Override
    public final void onAccountsUpdated(Account[] accounts) {
        Logger logger = owner.logger;
        CoreConfig.SyncProductName productName = CoreConfig.syncProductName;
        logger.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, onAccountsUpdated");

        // The lock guards creatingAccount and is required for notifyAll, which throws
        // IllegalMonitorStateException when called without holding it.
        synchronized (owner.creationLock) {
            // A null array or no match leaves the flag set and the waiting threads untouched.
            if (accounts != null) {
                boolean accountMatchFound = false;
                int length = accounts.length;
                int i = 0;

                while (true) {
                    if (i >= length) {
                        break;
                    }

                    Account account = accounts[i];
                    if (account != null) {
                        String accName = account.name;
                        String accName2 = accountName;
                        // TextUtils.equals also treats two nulls as equal. Both name and type must
                        // match, and the first match ends the scan.
                        if (TextUtils.equals(accName, accName2)) {
                            String accTypeStr = account.type;
                            String loopAccType = accountType;
                            if (TextUtils.equals(accTypeStr, loopAccType)) {
                                accountMatchFound = true;
                                break;
                            }
                        }
                    }

                    i++;
                }

                if (accountMatchFound) {
                    Logger createdLogger = owner.logger;
                    CoreConfig.SyncProductName createdProductName = CoreConfig.syncProductName;
                    createdLogger.d("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, account created");
                    owner.creatingAccount = false;
                    owner.creationLock.notifyAll();
                }
            }

        }
    }

    AccountsUpdateListener(SyncClient2 owner, String accountName, String accountType) {
        this.owner = owner;
        this.accountName = accountName;
        this.accountType = accountType;
    }
}
