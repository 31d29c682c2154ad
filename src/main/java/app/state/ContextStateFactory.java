package app.state;

import app.image.ImageLoader;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStateFactory implements Factory {
	private final Provider<Logger> utilProvider;
	private final Provider<ImageLoader> configProvider;

	public ContextStateFactory(Provider<Logger> utilProvider, Provider<ImageLoader> configProvider) {
		this.utilProvider = utilProvider;
		this.configProvider = configProvider;
	}

	@Override
	public final Object get() {
		// Fields are assigned after construction, so both are set before the fragment is returned.
		final ThemesFragment themesFragment = new ThemesFragment();
		// Despite the names, utilProvider yields the Logger and configProvider the ImageLoader.
		themesFragment.log = utilProvider.get();
		themesFragment.imageManager  = configProvider.get();
		return themesFragment;
	}

}
