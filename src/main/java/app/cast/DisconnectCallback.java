/*
 * Receives the result of the channel disconnect that the cast session starts during release; both
 * success and error are ignored, and release continues without waiting for either.
 */
package app.cast;

import com.samsung.multiscreen.Client;
import multiscreen.MultiscreenCallback;

final class DisconnectCallback implements MultiscreenCallback<Client> {
    final TizenCastSession owner;

    DisconnectCallback(TizenCastSession owner) {
        this.owner = owner;
    }

    @Override
    public void onError(com.samsung.multiscreen.Error channelerror) {
    }

    @Override
    public void onSuccess(Client client) {
    }
}
