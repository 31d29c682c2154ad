package app.referrer2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseBinder;
import app.binder.BaseRemoteProxy;

/**
 * com.google.android.finsky.externalreferrer.IGetInstallReferrerService
 *
 * Abstract Stub:
 *  - asInterface(IBinder) checks for local implementation
 *
 */
public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle params) throws RemoteException;

    abstract class Stub extends BaseBinder implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) return null;

            // A binder living in this process returns its own object here, so calls go straight to
            // it with no parcelling.
            IInterface iface =
                    binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");

            if (iface instanceof InstallReferrerService) {
                return (InstallReferrerService) iface;
            }

            // Any other binder, including a remote one, is wrapped so that calls are marshalled
            // through transactions.
            return new Proxy2(binder);
        }

        /**
         * Remote proxy implementation
         *
         */
        public static final class Proxy2 extends BaseRemoteProxy implements InstallReferrerService {

            Proxy2(IBinder b) {
                super(b);
            }

            /**
             * Executes the transaction to fetch install referrer bundle
             * from the remote service.
             *
             * @param params the request params bundle
             * @return response bundle containing referrer info, or null
             * @throws RemoteException if Binder transaction fails
             */
            @Override
            public Bundle getInstallReferrer(Bundle params) throws RemoteException {
                // Prepare request parcel
                Parcel request = Parcel.obtain();
                // The request layout must be token, presence flag, then bundle, in the order the
                // remote side reads them. The token must equal the descriptor that side checks.
                request.writeInterfaceToken(
                        "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"
                );
                // Marks the bundle as present
                request.writeInt(1);
                params.writeToParcel(request, 0);

                // Execute transaction
                Parcel response = transact(request);

                // Parse nullable response
                int hasResult = response.readInt();
                Bundle result = null;
                if (hasResult != 0) {
                    result = Bundle.CREATOR.createFromParcel(response);
                }

                // The reply is recycled only after the bundle has been read out of it.
                response.recycle();
                return result;
            }
        }
    }
}
