/*
 * Receives images shared from other apps through SEND or SEND_MULTIPLE intents, uploads the ones
 * that need it, then hands the full set to the print service. After the account and config checks
 * and the storage permission pass, a ScanTask turns the URIs into a scan result that
 * onSelectionLoaded handles. Items whose isSelected() is false are flagged and uploaded by an
 * UploadController, whose callbacks refresh the list. refresh() then starts AdapterRefreshTask,
 * which calls shareNativeItems. The lists, isForeground, isShareStarted and isNewIntentPending are
 * shared across these steps, and a notification is posted instead of relying on the screen
 * whenever the activity is in the background.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import offlinemode.auth.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.SncConfigManager;
import clientsync.ActionListener;
import dagger.android.AndroidInjection;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import app.di.factory2.PrintServiceUtil;
import app.query.VaultSyncRequest;
import app.query.VaultSyncRequestFactory;
import app.dialog3.SyncServiceFactory;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrintShopCloudActivity extends AppCompatActivity implements PrintShopCallback, TaskHandler, UploadController.PrintShopView, ActionListener, View.OnClickListener
{
    public static final int DEFAULT_FLAG = 0;

    /**
     * Items picked by loadSelectedItems for upload; the same list backs the adapter and the
     * UploadController.
     */
    private ArrayList<DescriptionItem> selectedItems = new ArrayList<>();

    @Inject
    ScanPreviewAdapter itemAdapter;

    /**
     * Every non-null scanned item, uploaded or not; this is the list handed to the print service.
     */
    private ArrayList<DescriptionItem> shareItems = new ArrayList<>();

    private UploadController shareSession;

    private ListView listView;

    /**
     * Set by refresh() once uploads report done; from then on onResume and continueCurrentSession
     * hand the items to the print service.
     */
    private boolean isShareStarted;

    private AlertDialog newSessionDialog;

    private TextView statusText;

    private ArrayList<Uri> selectedUris = new ArrayList<>();

    @Inject
    PrintServiceUtil shareRequestSender;

    @Inject
    VaultSyncRequestFactory uploadManager;

    @Inject
    PermissionManager permissionChecker;

    @Inject
    CloudPrintScannerProvider printShopFactory;

    @Inject
    SyncServiceFactory dataStore;

    @Inject
    NotificationFacade analytics;

    @Inject
    AnalyticsService eventTracker;

    @Inject
    ActivityLauncher2 activityNavigator;

    @Inject
    ActivityLauncher appLauncher;

    @Inject
    NabUtil nabUtil;

    @Inject
    SncConfigManager sessionState;

    @Inject
    OfflineModeManager featureFlags;

    @Inject
    AnalyticsSessionManager sessionLifecycle;

    @Inject
    UiUtils dialogFactory;

    private ProgressBar progressBar;

    @Inject
    AppUpdateHandler deviceChecker;

    /**
     * Scanner built for the current session; AdapterRefreshTask reuses it to fill missing
     * dimensions, so it stays null until startPrintSession runs.
     */
    CloudPrintScanner printShopCache;

    @Inject
    AppLabelReplacer stringResolver;

    private VaultSyncRequest uploadResult;

    private boolean isForeground;

    private CloudPrintScanner.ScanResult printSelection;

    /**
     * True while the new-session dialog from onNewIntent is unanswered; onResume and
     * AdapterRefreshTask skip sharing while it is set.
     */
    private boolean isNewIntentPending;

    AlertDialog exitDialog;

    AlertDialog errorDialog;

    @Inject
    Placeholder taskExecutor;

    @Inject
    Logger logger;

    @Inject
    Handler handler;

    @Inject
    DataConverter adapterConfig;

    @Inject
    AppFeedbackHandler feedbackReporter;

    @Inject
    DialogFactory dialogManager;

    /**
     * Drops the running session and starts a new one with the newly shared items.
     */
    public static void startNewSession(final PrintShopCloudActivity activity, final ArrayList<Uri> list)
    {
        activity.isNewIntentPending = false;
        final UploadController session = activity.shareSession;
        if (session != null && session.isComplete())
        {
            activity.shareSession.cancel();
        }
        activity.newSessionDialog.dismiss();
        // All three lists are cleared before refilling because loadSelectedItems only appends, so
        // items from the old session would otherwise be shared again.
        activity.selectedUris.clear();
        activity.selectedItems.clear();
        activity.shareItems.clear();
        activity.selectedUris.addAll(list);
        // Rescans only the new URIs, following the same path as the first launch.
        activity.startPrintSession();
    }

    /**
     * Leaves the print shop after the user confirmed the exit dialog.
     */
    public static void exitPrintShop(final PrintShopCloudActivity activity)
    {
        final UploadController session = activity.shareSession;
        // The notification gets the session's source name, or null when no upload session was ever
        // created.
        final String statusText = session != null ? session.getSourceName() : null;
        activity.analytics.showNotification(6696978, statusText);
        activity.dialogManager.dismissOnUiThread(activity.exitDialog.getOwnerActivity(), activity.exitDialog);
        activity.finish();
    }

    /**
     * Keeps the current session when the user declines the newly shared items.
     */
    public static void continueCurrentSession(final PrintShopCloudActivity activity)
    {
        activity.isNewIntentPending = false;
        activity.dialogManager.dismissOnUiThread(activity.newSessionDialog.getOwnerActivity(), activity.newSessionDialog);
        // Sharing was skipped while the dialog was pending, so if uploads had already finished the
        // existing items are handed over now.
        if (activity.isShareStarted)
        {
            activity.shareNativeItems();
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            // The package lookup result is not used; NameNotFoundException, the only exception
            // caught here, comes from this lookup and is just logged.
            getPackageManager().getPackageInfo(getPackageName(), DEFAULT_FLAG);
        }
        catch (final PackageManager.NameNotFoundException exep)
        {
            logger.e("PrintShopCloudActivity", "Exception while calling onSuperCreate method - ", exep);
        }
        // Injection must come before the checks below, since every injected field is null until
        // this call.
        AndroidInjection.inject(this);
        // If any of these six checks holds, the user is sent to the main app launch instead and
        // this activity finishes without showing its layout.
        if (!nabUtil.isStateProvisioned() || sessionState.isPrintShopDisabled()
                || sessionState.isQuaroZaDisabled() || nabUtil.isPrepaidAccount()
                || featureFlags.isAuthRequired()
                || deviceChecker.canShowUpgrade())
        {
            appLauncher.launchApp(this);
            finish();
        }
        else
        {
            feedbackReporter.setMessage("CLOUD_APP_INTERACTIONS");
            setContentView(R.layout.cloud_print_shop_icon_activity);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setElevation(1.0F);
            }

            progressBar = findViewById(R.id.cloud_progress);
            statusText = findViewById(R.id.verizon_cloud_text);
            statusText.setText(stringResolver.getStringWithLabel(R.string.print_shop_upload_text));
            listView = findViewById(R.id.list);
            // An empty result makes startPrintSession finish the activity.
            selectedUris = extractUris(getIntent());
            statusText.setVisibility(View.GONE);
            if (!permissionChecker.checkSelfPermissions2(this, permissionChecker.getStoragePermissions()))
            {
                final Intent intent = new Intent(this, PermissionActivity.class);
                // Request code 201 is matched in onActivityResult, which starts the session once
                // the permission screen returns.
                startActivityForResult(intent, 201);
            }
            else
            {
                startPrintSession();
            }
        }
    }

    /**
     * Returns a new list: at most one URI for SEND, all stream extras for SEND_MULTIPLE, and an
     * empty list for any other action or missing extra.
     */
    public final ArrayList<Uri> extractUris(final Intent intent)
    {
        final ArrayList<Uri> uris = new ArrayList<Uri>();
        if ("android.intent.action.SEND".equalsIgnoreCase(intent.getAction()))
        {
            final Uri uri = intent.getParcelableExtra("android.intent.extra.STREAM");
            if (uri != null)
            {
                uris.add(uri);
            }
        }
        else if ("android.intent.action.SEND_MULTIPLE".equalsIgnoreCase(intent.getAction()))
        {
            final ArrayList<Uri> streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
            if (streams != null)
            {
                uris.addAll(streams);
            }
        }
        return uris;
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (201 == requestCode)
        {
            // Starts whatever the result code is, so a refused permission still reaches the scan;
            // with no URIs startPrintSession simply finishes.
            startPrintSession();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void startPrintSession()
    {
        if (!selectedUris.isEmpty())
        {
            setProgressVisible(true);
            // A fresh scanner per session, kept in printShopCache for the later dimension fill.
            printShopCache = printShopFactory.create();
            // The activity is handed to ScanTask as its callback, and the URI list is scanned off
            // the UI thread.
            new ScanTask(logger, taskExecutor, printShopCache, this).execute(selectedUris);
        }
        else
        {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.print_cloud_shop_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.cancel_action);
        // The cancel action uses a custom view, so its click goes to onClick rather than
        // onOptionsItemSelected.
        FontTextView cancelButton = menuItem.getActionView().findViewById(R.id.cancel_menu_text);
        cancelButton.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected final void onDestroy()
    {
        super.onDestroy();
        if (uploadResult != null)
        {
            // Stops a pending upload request that onSuccess started.
            uploadResult.cancel();
        }
        // Only when a session exists, sharing never started and isComplete() reports true is the
        // session cancelled and the back_user preference set to true.
        if (shareSession != null && !isShareStarted && shareSession.isComplete())
        {
            shareSession.cancel();
            final SharedPreferences.Editor editor = nabUtil.getNabPreferences().edit();
            editor.putBoolean("back_user", true);
            editor.apply();
        }
        dismissDialogs();
    }

    protected final void dismissDialogs()
    {
        if (exitDialog != null)
        {
            dialogManager.dismissOnUiThread(exitDialog.getOwnerActivity(), exitDialog);
        }
        if (errorDialog != null)
        {
            dialogManager.dismissOnUiThread(errorDialog.getOwnerActivity(), errorDialog);
        }
    }

    @Override
    protected final void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        final ArrayList<Uri> intentUris = extractUris(intent);
        // List.equals compares element by element in order, so the same URIs in another order
        // still count as a new share.
        if (!intentUris.isEmpty() && !selectedUris.equals(intentUris))
        {
            // The flag blocks automatic sharing until the user answers the dialog; both button
            // listeners get the activity, and the yes listener also gets the new URIs.
            isNewIntentPending = true;
            final AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(this, R.style.commonux_theme_auth_dialog);
            final LayoutInflater inflater = getLayoutInflater();
            final View view = inflater.inflate(R.layout.print_sdhop_new_session_layout, null);
            dialogBuilder.setView(view);
            final View ok = view.findViewById(R.id.btn_yes);
            final View cancel = view.findViewById(R.id.btn_no);
            newSessionDialog = dialogBuilder.create();
            newSessionDialog.setOwnerActivity(this);
            dialogManager.showOnUiThread(newSessionDialog.getOwnerActivity(), newSessionDialog);
            ok.setOnClickListener(new PrintShopClickListener2(this, intentUris, 0));
            cancel.setOnClickListener(new MenuClickListener(this, 0));
        }
        else
        {
            isNewIntentPending = false;
        }
        // Two notification action values are handled: the first loads the scanned items, the
        // second finishes; both clear notification 6696960 and any open dialogs first.
        final int actionId = analytics.getNotifyActionId(intent);
        if (6696961 == actionId)
        {
            analytics.cancelNotification(6696960);
            dismissDialogs();
            loadSelectedItems();
        }
        else if (6696962 == actionId)
        {
            analytics.cancelNotification(6696960);
            dismissDialogs();
            finish();
        }
    }

    final void showExitDialog()
    {
        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this, R.style.commonux_theme_auth_dialog);
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.printshopcustomdialog, null);
        final TextView ignoreMessage = view.findViewById(R.id.dialog_message);
        ignoreMessage.setText(stringResolver.getStringWithLabel(R.string.cloud_exit_message));
        dialogBuilder.setView(view);
        // The btn_cancel view acts as the confirm button and btn_no as the decline button; each
        // listener is given this activity.
        final FontButtonView yesButton = view.findViewById(R.id.btn_cancel);
        final FontButtonView noButton = view.findViewById(R.id.btn_no);
        exitDialog = dialogBuilder.create();
        exitDialog.setOwnerActivity(this);
        dialogManager.showOnUiThread(exitDialog.getOwnerActivity(), exitDialog);
        yesButton.setOnClickListener(new PrintShopClickListener(this, 0));
        noButton.setOnClickListener(new ViewClickListener(this, 0));
    }

    @Override
    public final void onClick(final View v)
    {
        if (v.getId() == R.id.cancel_menu_text)
        {
            showExitDialog();
        }
    }

    @Override
    protected final void onPause()
    {
        super.onPause();
        sessionLifecycle.pauseSession();
    }

    @Override
    protected final void onResume()
    {
        super.onResume();
        getIntent();
        sessionLifecycle.resumeSession();
        // Runs on every resume once uploads are done and no new share is pending, so returning to
        // the activity hands the items over again.
        if (isShareStarted && !isNewIntentPending)
        {
            shareNativeItems();
            analytics.cancelNotification(6696960);
        }
    }

    @Override
    public final void onBackPressed()
    {
        showExitDialog();
    }

    final void setProgressVisible(final boolean isVisible)
    {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Three cases: some items skipped and none left shows an error, some skipped with some left
     * shows a warning, and none skipped loads the items at once. For example, 5 URIs with 2
     * skipped and 3 left shows the warning.
     */
    public final void onSelectionLoaded(final CloudPrintScanner.ScanResult scanResult)
    {
        printSelection = scanResult;
        setProgressVisible(false);
        if (printSelection.getSkippedCount() > 0)
        {
            if (printSelection.getItems().isEmpty())
            {
                showErrorDialog(R.string.print_shop_icon_no_printable_icons);
            }
            else
            {
                if (!isForeground)
                {
                    // When in the background, the warning is also posted as a notification, since
                    // the dialog may not be seen.
                    analytics.showNotification(6696980);
                }
                final DialogDetails dialogDetails = new DialogDetails(PrintShopCloudActivity.this,
                        DialogDetails.MessageType.WARNING,
                        getString(R.string.warning),
                        getString(R.string.print_shop_icon_non_printable_items),
                        getString(R.string.ok), new DialogClickListener(this, 0),
                        getString(R.string.cancel), new DialogClickListener2(this, 0));

                errorDialog = dialogManager.buildAlertDialog(dialogDetails);
                // The warning cannot be dismissed by back or an outside tap, so the user has to
                // pick OK or Cancel.
                errorDialog.setCancelable(false);
                dialogManager.showOnUiThread(errorDialog.getOwnerActivity(), errorDialog);
            }
        }
        else
        {
            loadSelectedItems();
        }
    }

    public final void loadSelectedItems()
    {
        // Each item with a non-null DescriptionItem goes into shareItems, and only those with
        // isSelected() false are flagged for backup and manual upload. For example, 3 items with
        // one unselected gives shareItems of 3 and selectedItems of 1.
        for (final SelectedItemHolder item : printSelection.getItems())
        {
            final DescriptionItem descItem = item.getItem();
            if (descItem != null)
            {
                shareItems.add(item.getItem());
                if (!item.isSelected())
                {
                    descItem.setBackup(true);
                    descItem.setManualUpload(true);
                    selectedItems.add(item.getItem());
                }
            }
        }
        if (selectedItems.isEmpty())
        {
            // Nothing needs uploading, so the items go straight to the print service.
            shareNativeItems();
        }
        else
        {
            statusText.setVisibility(View.VISIBLE);
            itemAdapter.setItems(selectedItems);
            itemAdapter.setSizeFormatter(adapterConfig);
            listView.setAdapter(itemAdapter);
            refreshAdapter();
            // Cleared here because loading can be reached from the notification path while a
            // new-session prompt is outstanding.
            isNewIntentPending = false;
            // The controller gets the activity as both context and view, and the injected handler;
            // its callbacks land in refresh, onSuccess, prepare and release.
            shareSession = new UploadController(dataStore, this, handler, selectedItems, this);
            shareSession.startUpload();
            reportSessionState();
        }

    }

    public final void shareNativeItems()
    {
        setProgressVisible(false);
        final HashMap<String, String> extraParams = new HashMap<>();
        // The event records how many items were shared.
        extraParams.put("Number of Photos", String.valueOf(shareItems.size()));
        eventTracker.logEvent(R.string.event_print_shop_items_shared, extraParams);
        final PrintServiceUtil printService = shareRequestSender;
        final PrintShopParams.Builder builder = new PrintShopParams.Builder();
        builder.setActivity(this);
        builder.setListQuery(new ListQueryDto("GALLERY"));
        builder.setItems(shareItems);
        builder.setSubtitle("Native Share");
        // The maximum count equals the number of items passed, so the print screen receives
        // exactly shareItems.
        builder.setMaxCount(shareItems.size());
        printService.startPrintShop(builder.build());
    }

    @Override
    public final void onTaskEnded(final BundleTask bundleTask)
    {
        reportSessionState();
        refreshAdapter();
    }

    /**
     * Reports an upload error dialog and always returns false.
     */
    @Override
    public final boolean containsTask(final BundleTask bundleTask)
    {
        showErrorDialog(R.string.error_while_uploading);
        return false;
    }

    /**
     * Reports progress and refreshes the list, always returning false.
     */
    @Override
    public final boolean canExecute(final BundleTask bundleTask)
    {
        reportSessionState();
        refreshAdapter();
        return false;
    }

    /**
     * Called when the upload session succeeds; it starts a follow-up request, passing 3000L to the
     * factory.
     */
    public final void onSuccess()
    {
        feedbackReporter.setMessage("MANUAL_UPLOAD_MEDIA");
        final VaultSyncRequest manager = uploadManager.create(this, 3000L);
        boolean started = manager.start();
        if (started)
        {
            // Kept so that onDestroy can cancel it.
            uploadResult = manager;
            started = true;
        }
        else
        {
            started = false;
        }
        if (started)
        {
            if (!isForeground)
            {
                analytics.showNotification(6696977);
            }
            setProgressVisible(true);
        }
        else
        {
            // The same generic error is shown when the request does not start.
            showErrorDialog(R.string.error_in_the_overall_process);
        }


    }

    @Override
    protected final void onStart()
    {
        super.onStart();
        isForeground = true;
        // Clears notification 6696960 because the activity is now visible.
        analytics.cancelNotification(6696960);
    }

    @Override
    protected final void onStop()
    {
        super.onStop();
        isForeground = false;
        // Posts a progress notification as the activity goes to the background, but only when
        // isComplete() reports true.
        if (shareSession != null && shareSession.isComplete())
        {
            reportSessionState();
        }
    }

    @Override
    public final void refresh()
    {
        // Set before the task runs, so a share blocked now by the background or a pending dialog
        // still happens on a later resume.
        isShareStarted = true;
        new AdapterRefreshTask().execute(new Void[0]);
    }

    public final void refreshAdapter()
    {
        // The adapter is injected, so this check guards only a failed or skipped injection, as in
        // the early-finish path of onCreate.
        if (itemAdapter != null)
        {
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In the background the message is also posted as a notification; the dialog is shown either
     * way with a single OK button and cannot be cancelled.
     */
    final void showErrorDialog(final int messageId)
    {
        if (!isForeground)
        {
            analytics.showNotification(6696979,
                    this.getString(messageId));
        }
        final DialogDetails dialogDetails = new DialogDetails(
                this,
                DialogDetails.MessageType.ERROR,
                this.getString(R.string.error_dialog_title),
                stringResolver.getStringWithLabel(messageId),
                this.getString(R.string.ok),
                new DialogClickListener2(this, 0));
        errorDialog = dialogManager.buildAlertDialog(dialogDetails);
        errorDialog.setCancelable(false);
        dialogManager.showOnUiThread(errorDialog.getOwnerActivity(), errorDialog);
    }

    final void reportSessionState()
    {
        // Progress, source path and remaining time are posted only while the activity is in the
        // background and a session exists; in the foreground the list shows progress.
        if (!isForeground && shareSession != null)
        {
            analytics.showNotification(6696976,
                    null,
                    shareSession.getUploadProgress(),
                    shareSession.getSourcePath(),
                    activityNavigator.getRemainingTime());
        }
    }

    /**
     * Both this and release report the same generic error.
     */
    @Override
    public final void prepare()
    {
        showErrorDialog(R.string.error_in_the_overall_process);
    }

    @Override
    public final void release()
    {
        showErrorDialog(R.string.error_in_the_overall_process);
    }

    public final List<DescriptionItem> getSelectedItems()
    {
        return selectedItems;
    }

    public final boolean isNewSessionPending()
    {
        return isNewIntentPending;
    }

    public final boolean isForegroundActive()
    {
        return isForeground;
    }

    /**
     * An inner class, so it reads the activity's fields directly and keeps the activity alive
     * until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    protected final class AdapterRefreshTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected final Boolean doInBackground(final Void[] params)
        {
            final List<DescriptionItem> print_items = getSelectedItems();
            if (!print_items.isEmpty() && printShopCache != null)
            {
                // Dimension filling runs on the background thread, and only when there are items
                // to upload and a scanner exists.
                printShopCache.fillMissingDimensions(print_items);
            }
            return Boolean.FALSE;
        }

        @Override
        protected final void onPostExecute(final Boolean result)
        {
            // Shares only when visible and no new-share prompt is pending; otherwise onResume or
            // continueCurrentSession does it later, because refresh already set isShareStarted.
            if (isForegroundActive() && !isNewSessionPending())
            {
                setProgressVisible(false);
                shareNativeItems();
            }
            super.onPostExecute(result);
        }
    }


}
