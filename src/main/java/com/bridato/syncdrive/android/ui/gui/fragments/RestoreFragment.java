/*
 * Presents the results of a restore scan as checkable options (photos, videos, music, documents,
 * messages, call logs) with size estimates, and starts the restore. updateRestoreActionView2 reads
 * restoreData, which is handed in through setRestoreData. It fills RestoreActionView, totals the
 * checked estimates against free space under the download root, and sets the restore menu item
 * through setRestoreEnabled. Clicks and onRestoreRefresh repeat that refresh on the UI thread.
 * Choosing restore runs startRestore, which can pause for a mobile-data dialog and a default SMS
 * app question, both resuming through onActivityResult, before triggerRestoreTask launches the
 * task and finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.widget.RestoreActionView;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity;
import com.minonia.mobilecomponents.android.minevan.restore.RestoreTimeRangeType;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics2.Analytics2;
import app.pairs.MessageCounts;
import app.download3.DownloadQueue;
import app.providers.FileFactory;
import app.search.session.SearchSession;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.rcs.state.RcsFeatureFlags;
import app.restore.scan.RestoreRangeBuilder;
import app.media.restore.MediaRestoreScanState;
import app.settings2.SettingsHelper;
import app.permissions.DefaultSmsAppChecker;
import minevan.restore.LongPair;
import minevan.restore.RestoreTimeWindow;
import app.dialog2.LargeFileWarningIntentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RestoreFragment extends BaseFragment2 implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private static final String TAG = RestoreFragment.class.getSimpleName();

    Analytics2 restoreAnalytics;

    PreferenceStore appStateProvider;

    DataConverter sizeFormatter;

    RestoreTaskFactory restoreTaskLauncher;

    FileFactory storageInfo;

    DataStorage storagePathProvider;

    DownloadDescriptionItemHolder transportState;

    RcsFeatureFlags rcsFeatureFlags;

    LargeFileWarningIntentFactory intentFactory;

    DownloadQueue downloadManager;

    SearchSession networkTypeChecker;

    PermissionManager permissionHelper;

    DefaultSmsAppChecker smsAppChecker;

    AppFeedbackHandler appFeedback;

    /**
     * Set in onCreateView; hideRestoreOptions and RestoreRefreshTask check it for null, while the
     * other methods here use it directly.
     */
    protected RestoreActionView restoreActionView;

    /**
     * Applied to the restore menu item in onPrepareOptionsMenu and changed only through
     * setRestoreEnabled, which also invalidates the menu.
     */
    private boolean restoreEnabled;

    /**
     * Set when the user accepts the mobile-data dialog; after that, isWifiOnly returns false for
     * the restore task.
     */
    boolean roamingAccepted;

    /**
     * Set during a refresh when messages are checked under restoreNoMMCounters but the messages
     * permission check fails; the calls section reads it to hold back the call-log request.
     */
    boolean messagesPermissionPending = false;

    /**
     * Set when the call-log request is held back; checkPendingPermission then makes that request.
     * Once true, it stays true for the life of the fragment.
     */
    boolean roamingDialogPending = false;

    /**
     * Scan results and time-range selection, supplied through setRestoreData; may be null, which
     * the refresh treats as a scan that has not run.
     */
    RestoreRangeBuilder restoreData;

    /**
     * Implemented by a host activity that wants to know a restore was requested; notifyHost calls
     * it with 1 from startRestore.
     */
    public interface RestoreListener {
        public void onRestoreRequested(int restoreType);
    }

    /**
     * Total bytes of the items, and 0 for an empty list; e.g. sizes 1200 and 800 give 2000. A zero
     * total is what disables a media checkbox in the refresh.
     */
    private long sumItemSizes(List<DescriptionItem> items) {
        long size = 0;
        for (DescriptionItem item : items) {
            size += item.getSize();
        }
        return size;
    }

    private void launchErrorActivity(String error) {
        Intent restoreIntent = intentFactory.getWarningIntent(getActivity(), error);
        // NO_HISTORY keeps the warning off the back stack, and CLEAR_TOP drops any activities
        // above an existing instance.
        restoreIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(restoreIntent);
    }

    /**
     * Positive counts are always reported; a zero or negative count is reported only for Messages,
     * and only when restoreNoMMCounters is enabled.
     */
    private void logRestoreCount(String fileType, int count, String restoreType) {
        if (count > 0) {
            restoreAnalytics.tagRestoreCount(fileType, count, restoreType);
        } else {
            // Messages are reported even without a count when counters are disabled
            if ("Messages".equals(fileType)) {
                if (featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters")) {
                    restoreAnalytics.tagRestoreCount(fileType, count, restoreType);
                }
            }
        }
    }

    /**
     * Gate before a restore. If the transport holder reports finished or a download is running, a
     * warning is shown and the activity is finished, which startRestore detects through
     * isFinishing. Otherwise the method only reports analytics counts for each checked option.
     */
    void checkRestoreAllowed(Activity activity) {
        if (transportState.isFinished()) {
            launchErrorActivity("cant_restore_restore_in_progress");
            activity.finish();
            return;
        } else if (downloadManager.isDownloading()) {
            launchErrorActivity("cant_restore_download_in_progress");
            activity.finish();
            return;
        }

        MediaRestoreScanState rs = getRestoreSet(restoreData);
        if (restoreActionView.isPhotosChecked()) {
            logRestoreCount("Photos", rs.getPhotosList().size(), "All");
        }
        if (restoreActionView.isVideosChecked()) {
            logRestoreCount("Videos", rs.getVideosList().size(), "All");
        }
        if (restoreActionView.isMusicChecked()) {
            logRestoreCount("Songs", rs.getMusicList().size(), "All");
        }
        if (restoreActionView.isDocsChecked()) {
            logRestoreCount("Documents", rs.getDocumentsList().size(), "All");
        }
        if (restoreActionView.isMessagesChecked()) {
            int messages = 0;
            String restoreType = "All";
            // Without a time-range selection the full counter sum is logged as All. With a
            // selection, the range's total size is logged under the range's label, unless the
            // range is ALL; a selection with no range logs 0.
            if (!restoreData.hasSelection()) {
                messages = countMessages();
            } else {
                RestoreTimeWindow selectedRange = restoreData.getSelectedRange();
                if (selectedRange != null) {
                    if (!RestoreTimeRangeType.ALL.equals(selectedRange.getRangeType())) {
                        int resId = selectedRange.getRangeType().getLabelResourceId();
                        restoreType = getResources().getString(resId);
                    }
                    // getTotalSize is narrowed to int for the analytics count.
                    messages = (int) selectedRange.getTotalSize();
                }
            }
            logRestoreCount("Messages", messages, restoreType);
        }
        if (restoreActionView.isCallsChecked()) {
            logRestoreCount("Calls", restoreData.getCounters().getCall(), "All");
        }
    }

    /**
     * Only the four media kinds become items; messages and calls reach the restore task as
     * counters and flags instead.
     */
    ArrayList<DescriptionItem> collectSelectedItems() {
        ArrayList<DescriptionItem> itemList = new ArrayList<DescriptionItem>();

        MediaRestoreScanState rs = getRestoreSet(restoreData);
        if (restoreActionView.isPhotosChecked()) {
            itemList.addAll(rs.getPhotosList());
        }
        if (restoreActionView.isVideosChecked()) {
            itemList.addAll(rs.getVideosList());
        }
        if (restoreActionView.isMusicChecked()) {
            itemList.addAll(rs.getMusicList());
        }
        if (restoreActionView.isDocsChecked()) {
            itemList.addAll(rs.getDocumentsList());
        }

        return itemList;
    }

    /**
     * Never returns null: a missing builder or missing pending items gives a new empty
     * MediaRestoreScanState, so callers can read its lists directly.
     */
    final MediaRestoreScanState getRestoreSet(RestoreRangeBuilder rr) {
        MediaRestoreScanState rs;
        if (rr != null) {
            rs = rr.getPendingItems();
            if (rs != null) {
                return rs;
            }
        }
        return new MediaRestoreScanState();
    }

    /**
     * MMS plus SMS, plus RCS only when RCS messages are enabled; e.g. 5 MMS, 20 SMS and 3 RCS
     * count as 25, or 28 with RCS.
     */
    final int countMessages() {
        MessageCounts mc = restoreData.getCounters();
        int messages = mc.getMms();
        messages += mc.getSms();
        if (rcsFeatureFlags.isRcsMessagesEnabled()) {
            messages += mc.getRcs();
        }
        return messages;
    }

    /**
     * Used when no message data is available: the label shows the given text, and the option
     * becomes unselectable by hiding the range spinner and unchecking and disabling the box.
     */
    final void showScanStatus(String dataClassName) {
        restoreActionView.setMessagesDetails(dataClassName);
        restoreActionView.hideTimeRangeSpinner();
        restoreActionView.setMessagesChecked(false);
        restoreActionView.disableMessagesCheckBox();
    }

    /**
     * Does nothing when the host activity is not a RestoreListener.
     */
    final void notifyHost(int restoreType) {
        if (getActivity() instanceof RestoreListener) {
            ((RestoreListener) getActivity()).onRestoreRequested(restoreType);
        }
    }

    /**
     * True only when the mobile-data dialog was not accepted and the is.wifi.on setting is missing
     * or "1"; e.g. the setting "0" gives false, and so does any value once roamingAccepted is set.
     */
    final boolean isWifiOnly() {
        String wifiOnly = SettingsHelper.getStringValue("is.wifi.on", getContext());
        return !roamingAccepted && (wifiOnly == null || "1".equals(wifiOnly));
    }

    /**
     * Posted through refreshRestoreView. It redraws only while the fragment is added, is not being
     * removed, and still has both its activity and its view, so refreshes that arrive after
     * teardown are dropped.
     */
    private final class RestoreRefreshTask implements Runnable {
        @Override
        public final void run() {
            Activity activity = getActivity();
            RestoreActionView ra = restoreActionView;
            if (ra != null && activity != null && isAdded() && !isRemoving()) {
                updateRestoreActionView2(activity, ra);
            }
        }
    }

    /**
     * Makes the call-log permission check that a refresh held back; the return value tells the
     * caller whether it did.
     */
    public final boolean checkPendingPermission() {
        if (roamingDialogPending) {
            permissionHelper.checkCallLogPermission(getActivity());
        }
        return roamingDialogPending;
    }

    /**
     * Called when the call-log permission was refused: the calls cannot be restored, so their
     * option is unchecked and disabled.
     */
    public void hideRestoreOptions() {
        if (restoreActionView != null) {
            restoreActionView.setCallsChecked(false);
            restoreActionView.disableCallsCheckBox();
        }
    }

    /**
     * Every call invalidates the options menu so onPrepareOptionsMenu reapplies the flag; an
     * attached activity is needed.
     */
    public final void setRestoreEnabled(boolean restoreEnabled) {
        this.restoreEnabled = restoreEnabled;
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Shown from startRestore when neither WiFi nor Cellular is accepted; the extras carry string
     * resource ids, not text.
     */
    void showAuthRetryWarning() {
        Bundle extras = new Bundle();
        extras.putInt("TITLE", R.string.atp_auth_retry_dialog_title);
        extras.putInt("HEAD", R.string.warning_list_fail_head);
        extras.putBoolean("SEND_TO_LOCALYTICS", true);
        Intent intent = new Intent(getActivity().getApplicationContext(), WarningActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // 49182 answers the mobile-data dialog from startRestore. Only acceptance continues, and
        // it goes on to the default SMS app check; any other result leaves the restore unstarted.
        if (49182 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                roamingAccepted = true;
                checkDefaultSmsApp();
            }
        } else if (49183 == requestCode) {
            // 49183 answers the default SMS app question: messages stay checked only on RESULT_OK,
            // and the restore runs either way with the remaining options.
            restoreActionView.setMessagesChecked(Activity.RESULT_OK == resultCode);
            triggerRestoreTask();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        mLog.d(TAG, "onClick %s", view);
        int id = view.getId();
        // Every click refreshes the estimates; with the calls box checked the refresh requests the
        // call-log permission (once: a second request before the answer opens the in-app dialog).
        if (id == R.id.calls_checkbox && view instanceof CheckBox) {
            CheckBox checkbox = (CheckBox) view;
            if (checkbox.isChecked()) {
                refreshRestoreView();
            } else {
                refreshRestoreView();
            }
        } else {
            refreshRestoreView();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflateRestoreMenu(menu, inflater);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built and
        // restoreActionView stays null.
        if (container == null) {
            return null;
        }
        int layout = R.layout.restore_action_fragment;
        View v = inflater.inflate(layout, null);
        restoreActionView = (RestoreActionView) v.findViewById(R.id.restore_action_view);
        // Checkbox clicks come back to onClick, which schedules a refresh.
        restoreActionView.setOnCheckedListeners(this);

        // Restore starts disabled; the refresh right after enables it only if its checks pass.
        setRestoreEnabled(false);

        updateRestoreActionView2(getActivity(), restoreActionView);

        v.setVisibility(View.VISIBLE);
        restoreAnalytics.tagScreenShown();
        return v;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_restore) {
            startRestore();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The item can be absent before the menu is inflated; the flag is then applied on a later
        // prepare.
        MenuItem menuItem = menu.findItem(R.id.action_restore);
        if (menuItem != null) {
            menuItem.setEnabled(restoreEnabled);
        }
        super.onPrepareOptionsMenu(menu);
    }

    public void onRestoreRefresh() {
        refreshRestoreView();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the first touch of a gesture is reported; returning false lets the event continue
        // to the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            restoreAnalytics.tagScreenTouched();
        }
        return false;
    }

    public final void startRestore() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }

        checkRestoreAllowed(activity);
        // checkRestoreAllowed finishes the activity when a restore or download blocks this one, so
        // the flow stops here and nothing else starts.
        if (activity.isFinishing()) {
            return;
        }

        notifyRestoreStarted();

        // WiFi goes straight to the SMS check. Cellular first asks about mobile data and resumes
        // in onActivityResult with request code 49182.
        if (networkTypeChecker.accepts("WiFi")) {
            checkDefaultSmsApp();
        } else if (networkTypeChecker.accepts("Cellular")) {
            Intent intent = new Intent(getActivity(), RoamingActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CUSTOM_TITLE", getString(R.string.download_mobile_data_dialog_title));
            intent.putExtra("CUSTOM_TEXT", getString(R.string.restore_mobile_data_dialog_text));
            startActivityForResult(intent, 49182);
        } else {
            showAuthRetryWarning();
        }
    }

    /**
     * Needs restoreData and an attached activity. The selected media items, message counters,
     * message and call choices, network mode and chosen range go to a new task, and the screen
     * closes right after the task starts.
     */
    void triggerRestoreTask() {

        mLog.d(TAG, "> triggerRestoreTask");

        restoreTaskLauncher.create(collectSelectedItems(),
                restoreData.getCounters(), restoreActionView.isMessagesChecked(),
                restoreActionView.isCallsChecked(), isWifiOnly(), restoreData.getSelectedRange())
                .execute(new Void[0]);
        getActivity().finish();
    }

    /**
     * When messages are checked and the app is not the default SMS app, a question is shown and
     * the restore resumes in onActivityResult with 49183; otherwise the restore starts at once.
     * With no activity attached, the question is skipped.
     */
    final void checkDefaultSmsApp() {
        if (restoreActionView.isMessagesChecked()) {
            mLog.v(TAG, "> checkDefaultSmsApp");
            boolean isDefaultSmsApp = false;
            Activity activity = getActivity();
            if (activity != null && !smsAppChecker.ensureDefaultSmsApp()) {
                Intent setAsDefaultSmsApp =
                        new Intent(activity, RestoreSetDefaultSmsAppQuestionActivity.class);
                startActivityForResult(setAsDefaultSmsApp, 49183);
            } else {
                mLog.v(TAG, "< checkDefaultSmsApp");
                isDefaultSmsApp = true;
            }
            if (!isDefaultSmsApp) {
                return;
            }
        }
        triggerRestoreTask();
    }

    /**
     * Redraws through RestoreRefreshTask on the UI thread; with no activity attached, nothing
     * happens.
     */
    void refreshRestoreView() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RestoreRefreshTask());
        }
    }

    /**
     * Recomputes every option from restoreData: its label, its size estimate and whether it can be
     * chosen. It then works out the total for checked options, the space left and the restore
     * button state. An option whose estimate is 0 is unchecked and disabled, which also drops it
     * from the total.
     */
    public final void updateRestoreActionView2(Activity activity, RestoreActionView ra) {
        long estimate = 0, free;

        MediaRestoreScanState rs = getRestoreSet(restoreData);

        /* Photos */
        Resources res = activity.getResources();
        // The count and the size come from the same list, but the checkbox rule uses the size, so
        // items that all report size 0 still disable the option.
        int photoCount = rs.getPhotosList().size();
        ra.setPhotoDetails(res.getQuantityString(R.plurals.restore_scanner_found_photos,
                photoCount, photoCount));
        long photoEstimate = sumItemSizes(rs.getPhotosList());
        if (0 == photoEstimate) {
            ra.setPhotoChecked(false);
            ra.disablePhotoCheckBox();
            mLog.d(TAG, "updateRestoreActionView() disable photo");
        }
        ra.setPhotoEstimate(formatSize(photoEstimate));

        /* Video files */
        int videoCount = rs.getVideosList().size();
        ra.setVideoDetails(res.getQuantityString(R.plurals.restore_scanner_found_videos,
                videoCount, videoCount));
        long videoEstimate = sumItemSizes(rs.getVideosList());
        if (0 == videoEstimate) {
            ra.setVideoChecked(false);
            ra.disableVideoCheckBox();
            mLog.d(TAG, "updateRestoreActionView() disable video");
        }
        ra.setVideoEstimate(formatSize(videoEstimate));

        /* Music files */
        int musicCount = rs.getMusicList().size();
        ra.setMusicDetails(res.getQuantityString(R.plurals.restore_scanner_found_music,
                musicCount, musicCount));
        long musicEstimate = sumItemSizes(rs.getMusicList());
        if (0 == musicEstimate) {
            ra.setMusicChecked(false);
            ra.disableMusicCheckBox();
            mLog.d(TAG, "updateRestoreActionView() disable music");
        }
        ra.setMusicEstimate(formatSize(musicEstimate));

        /* Documents */
        int documentCount = rs.getDocumentsList().size();
        ra.setDocsDetails(res.getQuantityString(R.plurals.restore_scanner_found_documents,
                documentCount, documentCount));
        long documentEstimate = sumItemSizes(rs.getDocumentsList());
        if (0 == documentEstimate) {
            ra.setDocsChecked(false);
            ra.disableDocsCheckBox();
            mLog.d(TAG, "updateRestoreActionView() disable documents");
        }
        ra.setDocsEstimate(formatSize(documentEstimate));

        /* Items to be download */
        if (ra.isPhotosChecked()) {
            // Sizes are added only after the zero rule above has run, so a disabled option never
            // counts toward the total.
            estimate += photoEstimate;
        }
        if (ra.isVideosChecked()) {
            estimate += videoEstimate;
        }
        if (ra.isMusicChecked()) {
            estimate += musicEstimate;
        }
        if (ra.isDocsChecked()) {
            estimate += documentEstimate;
        }
        long messageEstimate = 0;

        {
            /* Messages */
            res = activity.getResources();
            // An estimate is possible when a scan left counters or message stats, or when
            // restoreNoMMCounters is on, whose branch handles a missing scan itself.
            boolean canEstimate = restoreData != null && restoreData.getCounters() != null ||
                    restoreData != null && restoreData.getMessagesStats() != null ||
                    featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters");
            // Without scan results neither messages nor call logs are estimated
            if (canEstimate) {
                // Without restoreNoMMCounters the cases are tried in order: counters with no range
                // selection, then range stats, then nothing.
                if (!featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters")) {
                    if (restoreData != null && !restoreData.hasSelection()
                            && restoreData.getCounters() != null) {
                        int messageCount = countMessages();
                        ra.setMessagesDetails(res.getQuantityString(
                                R.plurals.restore_scanner_found_messages, messageCount,
                                messageCount));

                        MessageCounts mc = restoreData.getCounters();
                        // Fixed per-message sizes from config times the counts; e.g. 10 MMS at
                        // 300000 and 100 SMS at 1000 give 3100000 bytes, plus RCS count times RCS
                        // size when RCS is enabled.
                        messageEstimate = mc.getMms() * mApiConfigManager.getMmsMessageSize();
                        messageEstimate += mc.getSms() * mApiConfigManager.getSmsMessageSize();
                        if (rcsFeatureFlags.isRcsMessagesEnabled()) {
                            messageEstimate = mc.getRcs() * mApiConfigManager.getRcsMessageSize()
                                    + messageEstimate;
                        }
                        ra.setMessagesEstimate(formatSize(messageEstimate));
                    } else if (restoreData != null && restoreData.getMessagesStats() != null) {

                        RestoreTimeWindow rtw = restoreData.getSelectedRange();
                        if (rtw != null) {
                            int count = 0;
                            if (rcsFeatureFlags.isRcsMessagesEnabled()) {
                                // Each LongPair holds a count in its start and a byte size in its
                                // end. The counts feed the label and the sizes feed the estimate,
                                // with RCS sizes only when RCS is enabled.
                                LongPair rcsSize = rtw.getAttachmentSizes();
                                if (rcsSize != null) {
                                    count += rcsSize.getStart();
                                    messageEstimate += rcsSize.getEnd();
                                }
                            }
                            LongPair size = rtw.getMmsSizes();
                            if (size != null) {
                                count += size.getStart();
                                messageEstimate += size.getEnd();
                            }

                            size = rtw.getSmsSizes();
                            if (size != null) {
                                count += size.getStart();
                                messageEstimate += size.getEnd();
                            }
                            restoreActionView.setMessagesDetails(getResources()
                                    .getQuantityString(R.plurals.restore_scanner_found_messages,
                                            count, count));
                        } else {
                            // A stats result with no selected range shows 0 messages and keeps the
                            // estimate at 0.
                            restoreActionView.setMessagesDetails(getResources().getQuantityString(
                                    R.plurals.restore_scanner_found_messages, 0, 0));
                        }
                        restoreActionView.setMessagesEstimate(formatSize(messageEstimate));
                    } else {
                        // Reached when counters exist alongside a time-range selection but there
                        // are no stats; the estimate stays 0, so the option is disabled below.
                        if (restoreData == null) {
                            /* Scan was not run */
                            showScanStatus(getResources().getString(R.string.dataclass_messages));
                        }
                    }

                    // The zero rule for messages applies only without restoreNoMMCounters; a
                    // checked option adds its estimate only when the messages permission check
                    // passes.
                    if (0 == messageEstimate) {
                        restoreActionView.setMessagesChecked(false);
                        restoreActionView.disableMessagesCheckBox();
                        mLog.d(TAG, "updateRestoreActionView() disable messages");
                    } else if (ra.isMessagesChecked()) {
                        if (permissionHelper.checkMessagesPermission(activity)) {
                            estimate += messageEstimate;
                        }
                    }
                } else if (restoreData == null) {
                    /* Scan was not run */
                    showScanStatus(getResources().getString(R.string.dataclass_messages));
                } else {
                    // With restoreNoMMCounters, messages get no size estimate and never add to the
                    // total. The range spinner is offered once the stats have a date and the
                    // counters are either missing or have a total above the call count.
                    MessageCounts mc = restoreData.getCounters();
                    if (restoreData.getMessagesStatsDate() != null
                            && (mc == null || mc.getCall() < mc.getTotal())) {
                        restoreActionView.setMessagesDetails(getResources().getString(R.string.dataclass_messages));
                        if (restoreData.getSelectedRange() != null) {
                            restoreActionView.setupTimeRangeSpinner(getActivity(), restoreData.getRangeList(),
                                    !featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters"),
                                    restoreData.getSelectedIndex(), this);
                        }
                        restoreActionView.setMessagesEstimate(null);
                        restoreActionView.hideMessagesEstimate();

                        if (restoreActionView.isMessagesChecked()) {
                            // A failed messages permission check is only noted here; the calls
                            // section below uses the flag to order the two permission requests.
                            if (!permissionHelper.checkMessagesPermission(getActivity())) {
                                messagesPermissionPending = true;
                            }
                        }
                    } else {
                        /* Counters not yet retrieved */
                        showScanStatus(getResources().getQuantityString(
                                R.plurals.restore_scanner_found_messages, 0, 0));
                        restoreActionView.setMessagesEstimate(formatSize(0));
                    }
                }

                /* Call logs */
                int callsCount = 0;
                // Calls are counted only from scan counters; with none, the count and estimate are
                // 0 and the option is disabled.
                if (restoreData != null && restoreData.getCounters() != null) {
                    callsCount = restoreData.getCounters().getCall();
                }

                ra.setCallsDetails(res.getQuantityString(R.plurals.restore_scanner_found_calls,
                        callsCount, callsCount));
                // The config size per call log times the count; e.g. 40 calls at 500 bytes give
                // 20000.
                long calLogEstimate = mApiConfigManager.getCallLogSize() * callsCount;

                if (0 == calLogEstimate) {
                    ra.setCallsChecked(false);
                    ra.disableCallsCheckBox();
                    mLog.d(TAG, "updateRestoreActionView() disable call logs");
                }
                ra.setCallsEstimate(formatSize(calLogEstimate));

                if (ra.isCallsChecked()) {
                    estimate += calLogEstimate;
                    // While a messages permission is still pending, the call-log check is deferred
                    // by setting roamingDialogPending for checkPendingPermission. Otherwise the
                    // pending mark is cleared and the call-log check is made now.
                    if (messagesPermissionPending && !permissionHelper.checkMessagesPermission(activity)) {
                        roamingDialogPending = true;
                    } else {
                        messagesPermissionPending = false;
                        permissionHelper.checkCallLogPermission(getActivity());
                    }
                }
            }
        }

        /* Available space */
        ra.setTotalSizeDetails(formatSize(estimate));
        String downloadRoot = storagePathProvider.getDownloadRoot();
        // Throws NullPointerException if storageInfo is not set, before any space is measured.
        Objects.requireNonNull(storageInfo);
        File downloadDirectory = new File(downloadRoot);
        StatFs stat = new StatFs(downloadDirectory.getAbsolutePath());
        // Free bytes on the download root's file system minus the estimate, clamped at 0; e.g.
        // 1000 blocks of 4096 bytes with a 5000000-byte estimate give 0, which disables restore
        // and sets the warning.
        free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        free -= estimate;
        if (0 >= free) {
            free = 0;
        }
        ra.setEstimateSpaceRemaining(formatSize(free));

        /* Restore button enabled */
        ra.refreshCheckStates();
        // Restore needs at least one enabled option, at least one checked option, and some space
        // left after the estimate.
        if (ra.getEnabledCount() > 0 && ra.getCheckedCount() > 0 && 0 < free) {
            setRestoreEnabled(true);
        } else {
            setRestoreEnabled(false);
            mLog.d(TAG, "updateRestoreActionView() disable restore");
        }

        ra.setRestoreWarning(0 < free, activity);
    }

    private CharSequence formatSize(long size) {
        // Shared by every estimate label, so all sizes use sizeFormatter's byte format.
        return "" + sizeFormatter.formatByteSize(Math.round((double) size));
    }

    void notifyRestoreStarted() {
        notifyHost(1);
    }

    void inflateRestoreMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.restore_menu, menu);
    }

    /**
     * Only stores the builder; the screen shows the new data after the next refresh.
     */
    public final void setRestoreData(RestoreRangeBuilder range) {
        restoreData = range;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen spinner position as the builder's selected index, without refreshing
        // the view.
        restoreData.setSelectedIndex(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Only changes the box; estimates and the restore button update on the next refresh.
     */
    public final void uncheckCalls() {
        restoreActionView.setCallsChecked(false);
    }

    public final void uncheckMessages() {
        restoreActionView.setMessagesChecked(false);
    }
}
