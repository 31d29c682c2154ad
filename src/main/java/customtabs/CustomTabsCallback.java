/*
 * Binder interface through which a remote service reports events back to this process: navigation,
 * extras, channel readiness, messages and relationship results. CallbackStub registers itself
 * under the interface descriptor and turns incoming transaction codes 2 to 6 into calls to the
 * abstract notify methods, which subclasses implement. For those codes it checks the descriptor,
 * reads the arguments in the order the sender wrote them, calls the handler, and then writes an
 * empty exception header to the reply.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    void notifyChannelReady(Bundle bundle);

    void notifyExtra(String str, Bundle bundle);

    void notifyMessage(String str, Bundle bundle);

    void notifyNavigation(int i, Bundle bundle);

    void notifyRelationship(int i, Uri uri, boolean z, Bundle bundle);

    public abstract class CallbackStub extends Binder implements CustomTabsCallback {
        /**
         * The stub is itself the Binder, so it returns itself.
         */
        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Attaching this object under the descriptor means that a queryLocalInterface lookup on
         * this binder from the same process returns the object itself rather than a proxy.
         */
        public CallbackStub() {
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        /**
         * A nullable Parcelable is preceded by an int flag, where nonzero means the object
         * follows. For example, code 2 carries the token, the navigation int, and then either 1
         * followed by a Bundle or 0 alone, which leaves bundle null.
         */
        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = "android.support.customtabs.ICustomTabsCallback";
            // For code 1598968902 the stub writes only the descriptor string into the reply and
            // returns true, without reading the request.
            if (i != 1598968902) {
                Bundle bundle = null;
                switch (i) {
                    case 2:
                        parcel.enforceInterface(str);
                        int readInt = parcel.readInt();
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        notifyNavigation(readInt, bundle);
                        // This tells the caller's readException that the call succeeded.
                        parcel2.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface(str);
                        String readString = parcel.readString();
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        notifyExtra(readString, bundle);
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface(str);
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        notifyChannelReady(bundle);
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface(str);
                        String readString2 = parcel.readString();
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        notifyMessage(readString2, bundle);
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(str);
                        int readInt2 = parcel.readInt();
                        // Code 6 reads, in order: a relation int, a flagged Uri, a boolean sent as
                        // an int, and a flagged Bundle.
                        Uri uri = parcel.readInt() != 0 ? Uri.CREATOR.createFromParcel(parcel) : null;
                        boolean z = parcel.readInt() != 0;
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        notifyRelationship(readInt2, uri, z, bundle);
                        parcel2.writeNoException();
                        return true;
                    // Code 7 reads a string and an optional Bundle, calls no handler, and replies
                    // with a clean exception header followed by the int 0.
                    case 7:
                        parcel.enforceInterface(str);
                        parcel.readString();
                        if (parcel.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(parcel);
                        }
                        parcel2.writeNoException();
                        parcel2.writeInt(0);
                        return true;
                    // Codes not listed here go to Binder's default handling.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                parcel2.writeString(str);
                return true;
            }
        }
    }
}
