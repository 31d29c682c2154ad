/*
 * Receives the result of service call 9 started by NabSyncNotifier.requestAccountReset. On success
 * it runs the logout-then-notify sequence and writes reset flags into the NAB preferences;
 * failures are ignored.
 */
package app.notification;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

final class ResetAppCallback implements NabCallback {
    final int resetCode;
    final NabSyncNotifier notifier;

    @Override
    public final void onNabCallSuccess(int nabServiceCallType, Map<String, Object> resultMap) {
        // Other call types are ignored, and each preference edit is applied separately.
        if (9 == nabServiceCallType) {
            this.notifier.runSyncTaskThenNotify(this.resetCode);
            this.notifier.nabUtil.getNabPreferences().edit().putBoolean("RESET_APP", true).apply();
            int i = this.resetCode;
            // The constructor fixes resetCode at 15, so these instances always store
            // MDN_CHANGED_RESET_APP, which makes the next handleMdnChange show the notification
            // instead of resetting again.
            if (15 == i) {
                this.notifier.nabUtil.getNabPreferences().edit().putBoolean("MDN_CHANGED_RESET_APP", true).apply();
            } else if (4178 == i) {
                this.notifier.nabUtil.getNabPreferences().edit().putBoolean("nab_deactivated_reset_app", true).apply();
            } else if (4547 == i || 10050 == i) {
                this.notifier.nabUtil.getNabPreferences().edit().putBoolean("NAB_RESET_ACCOUNT_SUSPENDED", true).apply();
            }
            // The stored phone number is removed for every reset code.
            this.notifier.nabUtil.getNabPreferences().edit().remove("phoneNumber").apply();
        }
    }

    @Override
    public final void onNabCallFail(NabException nabException) {
    }

    ResetAppCallback(NabSyncNotifier nabSyncNotifier) {
        this.notifier = nabSyncNotifier;
        this.resetCode = 15;
    }
}
