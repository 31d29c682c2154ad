/*
 * Drives single screens, receivers and handlers of the app under Robolectric without any sign-in
 * flow, building each one straight from an intent and then checking its views, its finishing
 * state, the broadcasts it sent or the preferences it stored. Bindings come from the component
 * that ScreenBindingsJobsTest.component() returns, so preferences and handlers reached there are
 * the ones the screens under test use. Order matters in several tests: state is set before the
 * screen that reads it is built, and the main looper is idled after a broadcast before its effect
 * is checked.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity;
import com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialog;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Entry jobs that need no signed-in user: the error dialogs (auth, deactivated account with its reset, SSL), the update
 * screen a mandatory update asks for, the SD card receivers, the assistant's account link, the licences page and the app
 * feedback counters the entry screens count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class EntryJobsTest {
    // The application context, also passed to shadowOf to read the activities it started and the
    // broadcasts it sent.
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void theAuthErrorDialogShowsTheErrorCodeAndItsButtonClosesIt() {
        // The message's expected "(code:5)" ending comes from this extra, so changing one needs
        // the other.
        Intent error = new Intent(app, AuthErrorDialogActivity.class).putExtra("errorCode", 5);
        AuthErrorDialogActivity dialog = Robolectric.buildActivity(AuthErrorDialogActivity.class, error).setup().get();

        TextView message = dialog.findViewById(R.id.commonux_dialog_message);
        assertTrue(message.getText().toString().endsWith("(code:5)"));
        // The dialog closes by finishing its activity, so isFinishing is the check.
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aDeactivatedAccountsErrorResetsTheAppAndTheSslErrorsButtonLeavesTheApp() throws Exception {
        com.bridato.syncdrive.android.model.nab.utils.NabUtil nab = ScreenBindingsJobsTest.component().nabUtilBinding.get();
        com.bridato.syncdrive.android.model.util.AuthenticationStorage signIn = ScreenBindingsJobsTest.component().authenticationStorageBinding.get();
        // Both the sign-in and the reset flag are set before the splash is built, because the
        // splash reads them as it starts.
        signIn.setUserLoginStatus(true);
        nab.getNabPreferences().edit().putBoolean("nab_deactivated_reset_app", true).apply();
        // The splash finds the account deactivated and opens the error.
        Robolectric.buildActivity(com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity.class).setup();
        // getNextStartedActivity hands back the intent the splash started, so the error screen is
        // built with exactly that intent's extras.
        ErrorDialogActivity error = Robolectric.buildActivity(ErrorDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(app.getString(R.string.nab_deactivate_message), ((TextView) error.findViewById(R.id.commonux_dialog_message)).getText().toString());
        assertFalse(signIn.isLoggedIn());
        // The reset removes the key rather than writing false, so contains is what is checked.
        assertFalse(nab.getNabPreferences().contains("nab_deactivated_reset_app"));
        error.findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(error.isFinishing());

        // A pinned certificate that does not match: the SSL error, whose button leaves the app of an unprovisioned phone.
        Intent ssl = new Intent(app.getPackageName() + ".SslErrorDialog");
        // The intent names only an action; resolveActivity asks the package manager which activity
        // handles it, and setComponent pins that activity so buildActivity gets an explicit
        // target.
        SslErrorDialog sslError = Robolectric.buildActivity(SslErrorDialog.class,
                ssl.setComponent(ssl.resolveActivity(app.getPackageManager()))).setup().get();
        // The SSL message is shown in an android Dialog, not in the activity's own layout, so the
        // latest dialog is the one read.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ssl_error_msg), ((TextView) dialog.findViewById(R.id.commonux_dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(sslError.isFinishing());
    }

    @Test
    public void anSdCardTakenOutIsToldToTheApp() {
        // The storage state is set before the broadcast so that the receivers see the card as
        // removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The system's broadcast, to the receivers the manifest declares for it.
        Intent eject = new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///storage/sdcard1"));
        // Each receiver the package manager lists for the eject action is sent its own copy of the
        // intent, addressed to it by class name.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(eject, 0)) {
            app.sendBroadcast(new Intent(eject).setClassName(app, receiver.activityInfo.name));
        }
        // Runs the queued main-looper work, where the receivers handle the broadcasts.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // findFirst().get() throws when no SD_CARD_CHANGED broadcast was sent, which fails the
        // test.
        Intent changed = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.bridato.syncdrive.android.ui.SD_CARD_CHANGED".equals(sent.getAction())).findFirst().get();
        // The default of true means that a missing extra also fails; only an explicit false
        // passes.
        assertFalse(changed.getBooleanExtra("com.bridato.syncdrive.android.ui.SD_CARD_INSERT_EXTRA", true));
    }

    @Test
    public void aMandatoryUpdateSendsEveryScreenToTheUpdateScreen() throws Exception {
        Bundle update = new Bundle();
        update.putString("targetedVersion", "99.0.0");
        update.putString("url", "market://details?id=" + app.getPackageName());
        // The handler gets the target version and the store link; the next screen built shows the
        // update is enforced.
        ScreenBindingsJobsTest.component().appUpdateHandlerBinding.get().handleAppUpdate(app, update);

        // Any screen that comes to the front.
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        // The screen started the update screen by its action and finished itself.
        Intent updateScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".updateScreen", updateScreen.getAction());
        assertTrue(screen.isFinishing());
        // The update screen's button says what it does.
        com.bridato.syncdrive.android.ui.nab.AppUpdateActivity updating = Robolectric.buildActivity(com.bridato.syncdrive.android.ui.nab.AppUpdateActivity.class, updateScreen).setup().get();
        assertEquals("Update", ((android.widget.Button) updating.findViewById(R.id.update_button)).getText().toString());
    }

    @Test
    public void theInstalledUpdateEndsTheMandatoryUpdate() throws Exception {
        Bundle update = new Bundle();
        update.putString("targetedVersion", "99.0.0");
        update.putString("url", "market://details?id=" + app.getPackageName());
        ScreenBindingsJobsTest.component().appUpdateHandlerBinding.get().handleAppUpdate(app, update);

        // The system tells the app that its new version is installed.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Idling lets the MY_PACKAGE_REPLACED receiver run before the screen is built, so that
        // screen no longer gets sent to the update screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        assertFalse(screen.isFinishing());
        // The installed update is recorded under this key in the preference store.
        assertTrue(ScreenBindingsJobsTest.component().preferenceStoreBinding.get().getBoolean2("key_app_update_installed"));
    }

    @Test
    public void theAssistantsCastCommandOpensTheAppToCastAndAMissingCommandIsRefused() throws Exception {
        singleton.DeepLinkPolicies policies = ScreenBindingsJobsTest.component().deepLinkPoliciesProvider.get();

        // isAllowed returns true and, as a side effect, starts the app's screen, which is read
        // next.
        assertTrue(policies.isAllowed(Uri.parse("internal://assistant/account?assistant_command=Cast&actionToken=t1"),
                Collections.emptyMap()));
        Intent cast = shadowOf(app).getNextStartedActivity();
        assertTrue(cast.getBooleanExtra("casting_from_assistant", false));
        // The same link without assistant_command is refused.
        assertFalse(policies.isAllowed(Uri.parse("internal://assistant/account?actionToken=t2"), Collections.emptyMap()));
    }

    @Test
    public void theLicencesPageListsTheBundledLibraries() {
        LicensesInfoActivity licences = Robolectric.buildActivity(LicensesInfoActivity.class).setup().get();

        String text = ((TextView) licences.findViewById(R.id.licenses_text)).getText().toString();
        assertTrue(text.contains("com.squareup.okhttp3:okhttp"));
        assertTrue(text.contains("Apache License, Version 2.0"));
    }

    @Test
    public void anEntryScreenCountsItsInteractionFromZero() throws Exception {
        app.feedback3.FeedbackParamsHelper counters = new app.feedback3.FeedbackParamsHelper(new app.feedback3.ParamsStore(app,
                ScreenBindingsJobsTest.component().loggerBinding.get()));

        // Two increments of 1 starting from zero give "2"; the params hold the counts as strings.
        counters.incrementParam("count[CLOUD_APP_INTERACTIONS]", 1);
        counters.incrementParam("count[CLOUD_APP_INTERACTIONS]", 1);

        assertEquals("2", counters.getParams().get("count[CLOUD_APP_INTERACTIONS]"));
        // Feedback without a comment starts the counting again.
        ScreenBindingsJobsTest.component().appFeedbackHandlerBinding.get().sendFeedback(app, null);
        assertEquals("0", counters.getParams().get("count[CLOUD_APP_INTERACTIONS]"));
    }
}
