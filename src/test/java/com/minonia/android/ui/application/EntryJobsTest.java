package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Entry jobs that need no signed-in user: the auth error dialog, the update screen a mandatory update asks for, the
 * assistant's account link, the licences page and the app feedback counters the entry screens count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class EntryJobsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void theAuthErrorDialogShowsTheErrorCodeAndItsButtonClosesIt() {
        Intent error = new Intent(app, AuthErrorDialogActivity.class).putExtra("errorCode", 5);
        AuthErrorDialogActivity dialog = Robolectric.buildActivity(AuthErrorDialogActivity.class, error).setup().get();

        TextView message = dialog.findViewById(R.id.commonux_dialog_message);
        assertTrue(message.getText().toString().endsWith("(code:5)"));
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aMandatoryUpdateSendsEveryScreenToTheUpdateScreen() throws Exception {
        Bundle update = new Bundle();
        update.putString("targetedVersion", "99.0.0");
        update.putString("url", "market://details?id=" + app.getPackageName());
        ScreenBindingsJobsTest.component().appUpdateHandlerBinding.get().handleAppUpdate(app, update);

        // Any screen that comes to the front.
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        assertEquals(app.getPackageName() + ".updateScreen", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAssistantsCastCommandOpensTheAppToCastAndAMissingCommandIsRefused() throws Exception {
        singleton.DeepLinkPolicies policies = ScreenBindingsJobsTest.component().deepLinkPoliciesProvider.get();

        assertTrue(policies.isAllowed(Uri.parse("internal://assistant/account?assistant_command=Cast&actionToken=t1"),
                Collections.emptyMap()));
        Intent cast = shadowOf(app).getNextStartedActivity();
        assertTrue(cast.getBooleanExtra("casting_from_assistant", false));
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

        counters.incrementParam("count[CLOUD_APP_INTERACTIONS]", 1);
        counters.incrementParam("count[CLOUD_APP_INTERACTIONS]", 1);

        assertEquals("2", counters.getParams().get("count[CLOUD_APP_INTERACTIONS]"));
    }
}
