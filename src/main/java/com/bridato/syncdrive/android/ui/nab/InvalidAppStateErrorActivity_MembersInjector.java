/*
 * Supplies the single StringProvider dependency of InvalidAppStateErrorActivity. The injector
 * holds one provider, and each injectMembers call resolves it again and stores the result through
 * the public static setter.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.ui.util.StringProvider;

public final class InvalidAppStateErrorActivity_MembersInjector implements dagger.MembersInjector<InvalidAppStateErrorActivity> {
    private final javax.inject.Provider<StringProvider> placeholderHelperProvider;

    public InvalidAppStateErrorActivity_MembersInjector(javax.inject.Provider<StringProvider> placeholderHelperProvider) {
        this.placeholderHelperProvider = placeholderHelperProvider;
    }

    @Override
    public void injectMembers(InvalidAppStateErrorActivity invalidAppStateErrorActivity) {
        injectPlaceholderHelper(invalidAppStateErrorActivity, this.placeholderHelperProvider.get());
    }

    public static dagger.MembersInjector<InvalidAppStateErrorActivity> create(javax.inject.Provider<StringProvider> placeholderHelperProvider) {
        return new InvalidAppStateErrorActivity_MembersInjector(placeholderHelperProvider);
    }

    /**
     * Plain assignment with no null check. It can also be called directly with a StringProvider
     * that is already resolved.
     */
    public static void injectPlaceholderHelper(InvalidAppStateErrorActivity invalidAppStateErrorActivity, StringProvider stringProvider) {
        invalidAppStateErrorActivity.placeholderHelper = stringProvider;
    }
}
