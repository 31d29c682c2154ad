/*
 * Base for binder client proxies: a subclass fills a request parcel and calls transact, which
 * sends it through the wrapped binder as transaction code 1 with flags 0 and returns the reply.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseRemoteProxy implements IInterface {
    private final IBinder remote;

    /**
     * The request is recycled in every case, so callers must not touch data afterwards. The reply
     * is returned unrecycled for the caller to recycle, unless a RuntimeException recycles it
     * first, including one rethrown from the remote side by readException.
     */
    protected final Parcel transact(Parcel data) throws RemoteException {
        Parcel localParcel = Parcel.obtain();
        try {
            remote.transact(1, data, localParcel, 0);
            localParcel.readException();
        } catch (RuntimeException exception) {
            localParcel.recycle();
            throw exception;
        } finally {
            data.recycle();
        }

        return localParcel;
    }

    protected BaseRemoteProxy(IBinder paramIBinder) {
        remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
