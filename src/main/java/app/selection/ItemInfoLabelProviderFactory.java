/*
 * Dagger factory that builds a new ItemInfoLabelProvider from the injected Context on every get
 * call, without caching it.
 */
package app.selection;

import android.content.Context;

public final class ItemInfoLabelProviderFactory implements dagger.internal.Factory {
	private final javax.inject.Provider<Context> contextProvider;

	public ItemInfoLabelProviderFactory(javax.inject.Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		Context context = this.contextProvider.get();
		return new ItemInfoLabelProvider(context);
	}
}
