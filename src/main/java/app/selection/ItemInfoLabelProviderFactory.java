package app.selection;

import android.content.Context;

public final class ItemInfoLabelProviderFactory implements n50.d_2 {
	private final q50.a_2<Context> contextProvider;

	public ItemInfoLabelProviderFactory(q50.a_2<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		Context context = this.contextProvider.get();
		return new ItemInfoLabelProvider(context);
	}
}
