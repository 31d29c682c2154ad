package sdcard;

import android.content.Context;

/**
 * Tells the user about SD card events: a card that was mounted again, a card whose state changed
 * while transfers ran, and a missing card. SdCardEventListener implements it with toasts, a
 * cancel broadcast and a warning screen.
 */
public interface SdCardNotifier {

    /**
     * The card state changed; the flags say which transfers were pending or running and how the
     * card went away.
     */
    void onSdCardStateChanged(Context context, boolean isUploadPending, boolean isDownloadPending,
                              boolean isBackupPending, boolean isCardRemoved, boolean removedUnexpectedly,
                              boolean isUploadInProgress, boolean isDownloadInProgress);

    /**
     * The card was mounted; the flag tells whether it had been removed before.
     */
    void onSdCardMounted(boolean wasCardRemoved);

    /**
     * Shows the warning that no card is available.
     */
    void showNoCardWarning(Context context);

    /**
     * The SD card receiver's report of a state change; the flags are passed on in order to
     * {@link #onSdCardStateChanged}.
     */
    default void notifyState(final Context context, final boolean isUploadPending,
                             final boolean isDownloadPending, final boolean isBackupPending,
                             final boolean isCardRemoved, final boolean removedUnexpectedly,
                             final boolean isUploadInProgress, final boolean isDownloadInProgress) {
        onSdCardStateChanged(context, isUploadPending, isDownloadPending, isBackupPending, isCardRemoved,
                removedUnexpectedly, isUploadInProgress, isDownloadInProgress);
    }

    default void notifyMounted(final boolean wasCardRemoved) {
        onSdCardMounted(wasCardRemoved);
    }

    default void notifyUnavailable(final Context context) {
        showNoCardWarning(context);
    }
}
