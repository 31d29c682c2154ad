package app.cast;

import com.samsung.multiscreen.n_2;
import com.samsung.multiscreen.q_2;
import multiscreen.MultiscreenCallback;

/**
 * Passed by release when tearing down the channel. Both results are ignored.
 */
final class DisconnectCallback implements MultiscreenCallback {
    final TizenCastSession owner;

    DisconnectCallback(TizenCastSession owner) {
        this.owner = owner;
    }

    @Override
    public void onError(q_2 channelerror) {
    }

    @Override
    public void onSuccess(Object obj) {
        n_2 client = (n_2) obj;
    }
}
