/*
 * Marks the app for a reset once the account manager reports that an account removal has finished.
 * It flags the given account name and a "RESET_APP" marker in the private "ch_prefs" shared
 * preferences, clears "not_first_run" in the preference store, and writes 0 to the "app.state"
 * setting. The generated factory supplies the logger, context and store, so callers pass only the
 * account name.
 */
package account3;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import preferences.PreferenceStore;
import app.settings3.SettingsWriter;

@AutoFactory(allowSubclasses = true)
public final class AccountRemoveCallback implements AccountManagerCallback<Boolean> {
    private final Logger logger;
    private final Context context;
    private final PreferenceStore preferences;
    private final String accountName;

    public AccountRemoveCallback(@Provided Logger logger, @Provided Context context, @Provided PreferenceStore preferences, String accountName) {
        this.logger = logger;
        this.context = context;
        this.preferences = preferences;
        this.accountName = accountName;
    }

    @Override
    public final void run(AccountManagerFuture<Boolean> future) {
        // The future's result is never read, so these writes happen whether the removal succeeded
        // or failed.
        logger.d("AccountRemoveCallBack", "removeAccount Call back");
        SharedPreferences sharedPreferences = context.getSharedPreferences("ch_prefs", 0);
        sharedPreferences.edit().putBoolean(accountName, true).apply();
        sharedPreferences.edit().putBoolean("RESET_APP", true).apply();
        preferences.putBoolean("not_first_run", false);
        SettingsWriter.putSetting("app.state", 0, context);
    }
}
