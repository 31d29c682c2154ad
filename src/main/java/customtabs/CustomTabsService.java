/*
 * Client side of a Binder interface offering a session request, a URL prefetch hint and a warmup
 * call, each answered with a boolean. ServiceStub.asInterface turns a binder into a
 * CustomTabsService. It returns the local object when that binder lives in this process, and wraps
 * it in a ServiceProxy otherwise. The proxy packs each call into a request parcel headed by the
 * descriptor, sends it under its own transaction code, rethrows any exception recorded by the
 * remote side, and reads a nonzero reply int as true.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback iCustomTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

    boolean newSession(CustomTabsCallback iCustomTabsCallback) throws RemoteException;

    boolean warmup() throws RemoteException;

    public abstract class ServiceStub extends Binder implements CustomTabsService {
        public static final int FALLBACK_CODE;

        static {
            FALLBACK_CODE = 0;
        }

        /**
         * Forwards every call to the remote binder; it holds no state beyond that binder.
         */
        private static final class ServiceProxy implements CustomTabsService {
            private IBinder remote;

            ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean newSession(CustomTabsCallback iCustomTabsCallback) throws RemoteException {
                boolean z = false;
                // Request and reply parcels are taken from the pool and recycled in finally, so
                // they go back even when the transaction or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CallbackStub, or a ClassCastException is thrown
                    // before anything is sent. The stub's binder goes out so that the service can
                    // call back into this process.
                    obtain.writeStrongBinder((CustomTabsCallback.CallbackStub) iCustomTabsCallback);
                    // The transaction code chooses the method on the receiving side, so it must
                    // match the service's numbering.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int fallback = ServiceStub.FALLBACK_CODE;
                    }
                    // This rethrows an exception written by the remote side; otherwise the next
                    // int holds the boolean result.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean mayLaunchUrl(CustomTabsCallback iCustomTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder stub = null;
                    // A null callback is sent as a null binder rather than failing the cast.
                    if (iCustomTabsCallback != null) {
                        stub = (CustomTabsCallback.CallbackStub) iCustomTabsCallback;
                    }
                    obtain.writeStrongBinder(stub);
                    // A flag int of 1 means a Uri follows and 0 means none, matching how
                    // CallbackStub reads its own nullable arguments.
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The bundle is always flagged as present, so it must be non-null; a null
                    // bundle throws NullPointerException at writeToParcel.
                    obtain.writeInt(1);
                    bundle.writeToParcel(obtain, 0);
                    // Writes the element count and then each Bundle with its own presence flag;
                    // Android's Parcel writes a null list as the count -1.
                    obtain.writeTypedList(list);
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int fallback = ServiceStub.FALLBACK_CODE;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The long 0 is the only argument this call sends after the descriptor.
                    obtain.writeLong(0);
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        int fallback = ServiceStub.FALLBACK_CODE;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * A null binder gives null; otherwise the local object registered under the descriptor is
         * preferred over a proxy.
         */
        public static CustomTabsService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // The instanceof check means a local object of some other type still ends up wrapped
            // in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsService)) ? new ServiceProxy(iBinder) : (CustomTabsService) queryLocalInterface;
        }
    }
}
