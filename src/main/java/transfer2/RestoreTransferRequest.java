package transfer2;

import javax.inject.Provider;

import app.transfer.DataClassTransferObservers;
import restore.Transfer;
import restore.TransferProgressListener;

/**
 * The transfer a download queue works for: the restore run of the vault's restore service. The
 * queue reports its counts into this transfer's state. The restore is resolved on first use, since
 * the restore service itself takes the download queue.
 */
public final class RestoreTransferRequest implements TransferRequest {

    private final Provider<? extends Transfer> restore;

    public RestoreTransferRequest(Provider<? extends Transfer> restore) {
        this.restore = restore;
    }

    @Override
    public void start() {
        restore.get().start();
    }

    @Override
    public DataClassTransferObservers getState() {
        return restore.get().getState();
    }

    @Override
    public void setListener(TransferProgressListener listener) {
        restore.get().setListener(listener);
    }
}
