/*
 * Decides where the backup entry point leads. startBackupFlow reads the stored sign-up object and
 * the user type. A contacts-only user who is allowed a media upgrade is sent to
 * BackupActionActivity, and the current activity finishes. A contacts-only user without that
 * permission gets no action. Any other user sees the activity finish if upgradeChecker is active;
 * otherwise a no-user-token dialog is shown, and its click finishes the activity through
 * finishActivity.
 */
package backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.producers.IntentFactory;
import session.lifecycle.Lifecycle2;

public final class BackupFlowController {
    boolean mediaUpgradeAllowed;
    private BundleFactory adapterConfig;
    private IntentFactory intentConfig;
    private Lifecycle2 upgradeChecker;
    private DialogFactory dialogFactory;
    private JsonStore jsonStore;
    private NabUtil nabUtil;

    public BackupFlowController(BundleFactory adapterConfig, IntentFactory intentConfig, Lifecycle2 upgradeChecker, DialogFactory dialogFactory, JsonStore jsonStore, NabUtil nabUtil) {
        this.adapterConfig = adapterConfig;
        this.intentConfig = intentConfig;
        this.upgradeChecker = upgradeChecker;
        this.dialogFactory = dialogFactory;
        this.jsonStore = jsonStore;
        this.nabUtil = nabUtil;
    }

    /**
     * true routes through onBackPressed so the activity's own back handling runs; false calls
     * finish() directly.
     */
    final void finishActivity(Activity activity, boolean backPressed) {
        if (backPressed) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    public final void startBackupFlow(Activity activity) {
        SignUpObject signUpObject = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        boolean mediaUpgradeAllowed = UserType.isContactOnlyUserButMediaUpgradeAllowed(this.nabUtil);
        // The field is overwritten on every call with the latest result.
        this.mediaUpgradeAllowed = mediaUpgradeAllowed;
        // The second check runs only when mediaUpgradeAllowed is false, so isContactsOnly is true
        // when either check holds.
        boolean isContactsOnly = mediaUpgradeAllowed || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(signUpObject, this.nabUtil);
        if (isContactsOnly) {
            if (mediaUpgradeAllowed) {
                Bundle data = new Bundle();
                data.putString("adapter_type", "PASSWORD_MANAGER");
                // Inside this branch isContactsOnly is always true, so this extra is always true.
                data.putBoolean("is_stand_alone_version", isContactsOnly);
                Intent intent = new Intent(activity, BackupActionActivity.class);
                intent.putExtras(data);
                activity.startActivity(intent);
                finishActivity(activity, false);
            }
        } else if (this.upgradeChecker.isActive()) {
            finishActivity(activity, false);
        } else {
            this.dialogFactory.createNoUserTokenDialog(activity, new BackupDialogClickListener(this, activity)).show();
        }
    }
}
