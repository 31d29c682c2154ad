package com.minonia.android.share.ux;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

public final class ShareSheetPresenterFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilityProvider;
    private final q50.a_2<IntentFactory> serviceProvider;

    public ShareSheetPresenterFactory(q50.a_2<Logger> utility, q50.a_2<IntentFactory> service) {
        this.utilityProvider = utility;
        this.serviceProvider = service;
    }

    @Override
    public final Object get() {
        // The constructor takes only the Logger. The IntentFactory is set on the field afterwards,
        // before the launcher is handed out.
        ShareSheetLauncher shareSheetLauncher = new ShareSheetLauncher(this.utilityProvider.get());
        shareSheetLauncher.intentFactory = this.serviceProvider.get();
        return shareSheetLauncher;
    }
}
