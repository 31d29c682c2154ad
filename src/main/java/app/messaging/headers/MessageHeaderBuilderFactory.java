package app.messaging.headers;

import app.cylavik.MineVanService;

import n50.d_2;
import q50.a_2;

/**
 * Returns a new MessageHeaderBuilder per get(), wrapping whichever MineVanService the
 * provider supplies.
 */
public final class MessageHeaderBuilderFactory implements d_2 {

    private final a_2<MineVanService> sessionProvider;

    public MessageHeaderBuilderFactory(a_2<MineVanService> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
	public final Object get() {
        MineVanService session = sessionProvider.get();
        return new MessageHeaderBuilder(session);
	}
}
