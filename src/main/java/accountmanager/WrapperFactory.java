/*
 * Dagger factory that builds a new AccountManagerHolder on each get(), pulling the
 * SilentSignOnPresenter from its provider at call time rather than at construction.
 */
package accountmanager;

import dagger.internal.Factory;
import javax.inject.Provider;
import sso.SilentSignOnPresenter;

public final class WrapperFactory implements Factory {

    private final Provider<SilentSignOnPresenter> sourceProvider;

    public WrapperFactory(Provider<SilentSignOnPresenter> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
	public final Object get() {
        SilentSignOnPresenter source = sourceProvider.get();
        return new AccountManagerHolder(source);
	}
}
