/*
 * Dagger factory for MessageHeaderBuilder whose session dependency is resolved on each get() call,
 * not when the factory is constructed.
 */
package app.messaging.headers;

import app.cylavik.MineVanService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new MessageHeaderBuilder per get(), wrapping whichever MineVanService the
 * provider supplies.
 */
public final class MessageHeaderBuilderFactory implements Factory {

    /**
     * Held unresolved so that each build sees the provider's current binding.
     */
    private final Provider<MineVanService> sessionProvider;

    public MessageHeaderBuilderFactory(Provider<MineVanService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
	public final Object get() {
        MineVanService session = sessionProvider.get();
        return new MessageHeaderBuilder(session);
	}
}
