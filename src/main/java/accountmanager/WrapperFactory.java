package accountmanager;

import n50.d_2;
import q50.a_2;
import sso.SilentSignOnPresenter;

/**
 * Wraps the presenter from its provider in a new AccountManagerHolder on every get().
 */
public final class WrapperFactory implements d_2 {

    private final a_2<SilentSignOnPresenter> sourceProvider;

    public WrapperFactory(a_2<SilentSignOnPresenter> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
	public final Object get() {
        SilentSignOnPresenter source = sourceProvider.get();
        return new AccountManagerHolder(source);
	}
}
