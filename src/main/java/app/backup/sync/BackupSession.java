package app.backup.sync;

import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Messenger;
import android.os.RemoteException;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;

/**
 * One backup run handed to {@link SyncBackupManager}: its start flags and, when a
 * {@link LocalBackupSession} waits on it, the messenger that receives message 2 when the media
 * backup has finished and message 3 when the contacts backup has finished. It travels in the
 * SyncService intent as a Parcelable.
 */
public class BackupSession implements Parcelable, callback.SyncCallback {

    private final Messenger messenger;

    private final int flags;

    private volatile boolean mediaFinished;

    private volatile boolean contactsFinished;

    /**
     * A session nobody waits on, such as a backup started by the user or with given flags.
     */
    public BackupSession(final int flags) {
        this(null, flags);
    }

    public BackupSession(final Messenger messenger, final int flags) {
        this.messenger = messenger;
        this.flags = flags;
    }

    protected BackupSession(final Parcel in) {
        this.flags = in.readInt();
        this.messenger = Messenger.readMessengerOrNullFromParcel(in);
    }

    public static final Parcelable.Creator<BackupSession> CREATOR = new Parcelable.Creator<BackupSession>() {
        @Override
        public BackupSession createFromParcel(final Parcel in) {
            return new BackupSession(in);
        }

        @Override
        public BackupSession[] newArray(final int size) {
            return new BackupSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int parcelFlags) {
        dest.writeInt(flags);
        Messenger.writeMessengerOrNullToParcel(messenger, dest);
    }

    public int getFlags() {
        return flags;
    }

    public void mediaBackupFinished() {
        mediaFinished = true;
        send(2);
    }

    /** The name the sync back-up controller ends the media run under. */
    public void complete() {
        mediaBackupFinished();
    }

    public void contactsBackupFinished() {
        contactsFinished = true;
        send(3);
    }

    /**
     * Logs the end of a contacts backup run of this session for the manager.
     */
    public void notifyFinished(final SyncBackupManager manager, final Logger logger) {
        logger.d("BackupSession", "notifyFinished(%s), state==%s", manager, this);
    }

    private void send(final int what) {
        if (messenger == null) {
            return;
        }
        try {
            messenger.send(Message.obtain(null, what));
        } catch (final RemoteException e) {
            // The waiting session is gone; its timeout ends it.
        }
    }

    @Override
    public String toString() {
        return String.format("{ flags: 0x%x, mediaBackupFinished: %b, contactsBackupFinished: %b }",
                flags, mediaFinished, contactsFinished);
    }
}
