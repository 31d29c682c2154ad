/*
 * Dagger factory that builds a new SharedPreferenceStore on each get() from the Context its
 * provider returns, so instances are not shared.
 */
package preferences;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferenceStoreFactory implements Factory
{
    private final Provider<Context> contextProvider;

    public SharedPreferenceStoreFactory(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get()
    {
        Context context = contextProvider.get();
        return new SharedPreferenceStore(context);
    }
}
