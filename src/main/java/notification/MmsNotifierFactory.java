/*
 * Dagger factory that builds an MmsNotifier from four providers. Each call to get asks every
 * provider for its current value and constructs a new MmsNotifier, so this class caches nothing
 * and any scoping comes from the providers themselves.
 */
package notification;

import android.content.Context;

import app.notification.NotificationFacade;
import app.permissions.ActivityHost;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MmsNotifierFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NotificationFacade> senderProvider;
    private final Provider<ActivityHost> channelHelperProvider;

    public MmsNotifierFactory(final Provider<Context> contextProvider,
                              final Provider<Logger> loggerProvider,
                              final Provider<NotificationFacade> senderProvider,
                              final Provider<ActivityHost> channelHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.senderProvider = senderProvider;
        this.channelHelperProvider = channelHelperProvider;
    }

    @Override
    public final Object get() {
        final Context context = contextProvider.get();
        final Logger logger = loggerProvider.get();
        final NotificationFacade sender = senderProvider.get();
        final ActivityHost channelHelper = channelHelperProvider.get();
        return new MmsNotifier(context, logger, sender, channelHelper);
    }
}
