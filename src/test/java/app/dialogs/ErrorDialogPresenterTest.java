/*
 * Checks the error dialogs that ErrorDialogPresenter shows over an activity, running under
 * Robolectric with real collaborators. Each test builds the presenter from a real DialogFactory,
 * IntentFactory and AppLabelReplacer, then calls onActivityRequested with an error code. It drains
 * the main looper, takes the newest dialog from ShadowDialog and clicks its positive button. The
 * activity's recorded intents and finishing flag then show what the button did.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;

import app.producers.IntentFactory;
import app.toast.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The blocking error dialog of a screen whose web view is missing (error -2): it offers the web
 * view's store page, and its OK button opens that page and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDialogPresenterTest {

    @Test
    public void missingWebViewDialogOpensTheStorePageAndClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppCompat's AlertDialog needs an AppCompat theme on its context, and a plain Activity
        // has none.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        // The objects the injection component builds for the presenter.
        LogImpl logger = new LogImpl(new ThreadUtils(), activity, "SyncDrive");
        // Built with the same arguments as in the app, so the dialogs use the same button label
        // and titles.
        DialogFactory dialogFactory = new DialogFactory(logger, new ToastHelper(activity), R.string.ok,
                activity.getString(R.string.warning), activity.getString(R.string.app_name),
                activity.getString(R.string.warning));
        ErrorDialogPresenter presenter = new ErrorDialogPresenter(dialogFactory, new IntentFactory(),
                new AppLabelReplacer(activity.getResources(), logger));

        presenter.onActivityRequested(activity, -2);
        // Runs anything queued on the main looper, so the dialog exists and is showing before it
        // is looked up.
        ShadowLooper.idleMainLooper();

        // getLatestDialog returns the most recently shown dialog. The cast expects the AppCompat
        // AlertDialog, not the framework one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The shadow pops the intents the activity started, in order. If the button started
        // nothing, this is null and the next line throws.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.link_to_playstore_for_webview_app), opened.getDataString());
        // isFinishing turns true once finish() has been called, so this shows that the button
        // closed the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authErrorDialogShowsTheCodeAndItsOkButtonClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LogImpl logger = new LogImpl(new ThreadUtils(), activity, "SyncDrive");
        DialogFactory dialogFactory = new DialogFactory(logger, new ToastHelper(activity), R.string.ok,
                activity.getString(R.string.warning), activity.getString(R.string.app_name),
                activity.getString(R.string.warning));
        ErrorDialogPresenter presenter = new ErrorDialogPresenter(dialogFactory, new IntentFactory(),
                new AppLabelReplacer(activity.getResources(), logger));

        // The code is passed through to the message: with 4011, the text must contain
        // atp_auth_error_code formatted with 4011.
        presenter.onActivityRequested(activity, 4011);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // contains rather than equals, so the message may carry other text around the formatted
        // code.
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains(activity.getString(R.string.atp_auth_error_code, 4011)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }
}
