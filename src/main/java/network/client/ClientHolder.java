package network.client;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ClientHolder implements EventListener.Factory {

    public final EventListener client;

    public ClientHolder() {
        // Takes the static EventListener.NONE as it is; no new client is built here.
        client = EventListener.NONE;
    }

    @Override
    public EventListener create(Call call) {
        // Every call gets the one listener held here.
        return client;
    }
}
