/*
 * Watches the raw contacts table and passes each change to a ContactChangeListener. register
 * attaches the observer once, and only when the contact permissions are granted, then reports one
 * change at once. unregister detaches it. The registered flag makes repeated register calls do
 * nothing after the first success, such as the call on every sync information request in
 * ContactSyncBase.
 */
package app.contacts.sync2;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;
import app.device.DeviceInfo;
import com.minonia.android.util.Logger;

public final class ContactContentObserver extends ContentObserver {
    private static final String TAG = ContactContentObserver.class.getSimpleName();
    private final Logger logger;
    private final Context context;
    private final DeviceInfo deviceInfo;
    private final ContactChangeListener listener;
    boolean registered;

    public ContactContentObserver(Handler handler, Logger logger, Context context, DeviceInfo deviceInfo, ContactChangeListener listener) {
        super(handler);
        this.logger = logger;
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    public final void register() {
        // A failed permission check leaves the observer detached, and a later register call tries
        // again, so permissions granted afterwards take effect then.
        if (!this.registered && ContactPermissions.hasPermissions(context, deviceInfo)) {
            logger.d(TAG, "ContactContentObserver, register", new Object[0]);
            registered = true;
            try {
                context.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, false, this);
                // Fires the listener once right after attaching, as if a change had happened.
                listener.onContactsChanged();
            } catch (Throwable t) {
                logger.e(TAG, "register error: %s", t, new Object[0]);
                // If attaching fails, the flag goes back to false so that a later register call
                // retries.
                this.registered = false;
            }
        }
	}

    public final void unregister() {
        if (this.registered) {
            logger.d(TAG, "ContactContentObserver, unregister", new Object[0]);

            try {
                context.getContentResolver().unregisterContentObserver(this);
            } catch (Throwable t) {
                logger.e(TAG, "unregister error: %s", t, new Object[0]);
            }
            // The flag is cleared even when detaching throws, so a later register call attaches
            // again.
            this.registered = false;
        }
	}

    /**
     * selfChange is ignored and every notification is forwarded, on the thread of the Handler
     * given to the constructor.
     */
    public synchronized void onChange(boolean selfChange) {
        logger.d(TAG, "ContactContentObserver, onChange", new Object[0]);
        listener.onContactsChanged();
    }

    public interface ContactChangeListener {
        void onContactsChanged();
    }
}
