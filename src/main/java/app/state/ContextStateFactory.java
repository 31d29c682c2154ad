/*
 * Dagger factory that builds a ThemesFragment and fills its logger and image-loader fields from
 * providers, in the manner of member injection.
 */
package app.state;

import app.image.ImageLoader;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStateFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<ImageLoader> imageLoaderProvider;

	public ContextStateFactory(Provider<Logger> loggerProvider, Provider<ImageLoader> imageLoaderProvider) {
		this.loggerProvider = loggerProvider;
		this.imageLoaderProvider = imageLoaderProvider;
	}

	@Override
	public final Object get() {
		// Fields are assigned after construction, so the fragment's constructor cannot rely on log
		// or imageManager being set.
		final ThemesFragment themesFragment = new ThemesFragment();
		themesFragment.log = loggerProvider.get();
		themesFragment.imageManager  = imageLoaderProvider.get();
		return themesFragment;
	}

}
