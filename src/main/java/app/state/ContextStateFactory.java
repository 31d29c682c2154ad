package app.state;

import app.image.ImageLoader;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

public final class ContextStateFactory implements d_2 {
	private final a_2<Logger> utilProvider;
	private final a_2<ImageLoader> configProvider;

	public ContextStateFactory(a_2<Logger> utilProvider, a_2<ImageLoader> configProvider) {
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
