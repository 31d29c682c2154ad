/*
 * Builds AccountRemoveCallback instances. Each create call resolves the logger, context and
 * preference store from the injected providers and pairs them with the caller's account name.
 */
package account3;

import android.content.Context;

import com.minonia.android.util.Logger;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class AccountRemoveCallbackFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferencesProvider;

    public AccountRemoveCallbackFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<PreferenceStore> preferencesProvider) {
        this.loggerProvider = requireNonNullArgument(loggerProvider, 1);
        this.contextProvider = requireNonNullArgument(contextProvider, 2);
        this.preferencesProvider = requireNonNullArgument(preferencesProvider, 3);
    }

    /**
     * Fails fast and reports the 1-based argument position. A null provider is caught at
     * construction, and a null value is caught at create instead of later inside the callback.
     */
    private static <T> T requireNonNullArgument(T value, int index) {
        if (value == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return value;
    }

    /**
     * Indices 1 to 3 follow the constructor's provider order and 4 is the account name, so a null
     * name throws NullPointerException with index 4.
     */
    public final AccountRemoveCallback create(String accountName) {
        return new AccountRemoveCallback(
                requireNonNullArgument(loggerProvider.get(), 1),
                requireNonNullArgument(contextProvider.get(), 2),
                requireNonNullArgument(preferencesProvider.get(), 3),
                requireNonNullArgument(accountName, 4)
        );
    }
}
