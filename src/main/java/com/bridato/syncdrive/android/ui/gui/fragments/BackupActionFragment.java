/*
 * Shows a backup screen for one data type, chosen by the "adapter_type" fragment argument. In
 * contacts-only mode, for any type other than CONTACTS, it shows a promo card and a manage-storage
 * button instead. Otherwise populateBackupView builds one action row, or two for GALLERY, with an
 * auto-backup checkbox read from stored sync flags, and updateBackupSummary later writes counts
 * and sizes into the views it captured. onClick writes the matching sync flag, checking
 * permissions for messages, contacts and call logs. A contacts Google-account choice runs service
 * call 27 under a progress dialog, and error 37 sends the user to a wifi-login activity that can
 * repeat that call.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.analytics.api.abtesting.AbAttribute;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.promo.card.api.Screens;

import app.analytics5.AnalyticsService;
import clientsync.SyncSettingsManager;
import app.description.factory2.CachedDescriptionLoader;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.ui.LinkTextHelper;
import permission.PermissionManager;
import app.resources.LabelProvider;

import java.util.HashMap;
import java.util.Map;

public class BackupActionFragment
    extends BaseFragment2
    implements View.OnClickListener, NabCallback, NabUiUtils.GoogleTwoButtonDialogListener
{
    protected AnalyticsService eventReporter;
    SyncSettingsManager syncPreferences;
    /**
     * Read by updateBackupSummary in GALLERY mode and by onConfigurationChanged to refill rebuilt
     * views; while one is null its row keeps the text populateBackupView gave it.
     */
    BackupSummary photoSummary, videoSummary;
    TextView titleView;
    DialogFactory dialogHelper;

    ErrorDisplayerFactory errorDisplayerFactory;
    private ErrorDisplayer errorDisplayer;

    /**
     * Id of the call most recently sent by startAccountUpdate; onNabCallFail puts it in the
     * wifi-login intent so onActivityResult can repeat the same call.
     */
    private int serviceCall;
    /**
     * Request code for the wifi-login activity; onActivityResult handles only results that carry
     * it.
     */
    int wifiLoginRequestCode = 37;

    NabUiUtils uiUtils;

    CachedDescriptionLoader accountHelper;
    PromoCardContainer promoCardContainer;
    NabUtil nabUtil;
    PermissionManager permissionChecker;
    NabSyncServiceHandlerFactory syncServiceHandlerFactory;

    Placeholder dataLoader;

    ContextMenuManager menuHelper;

    ActivityLauncher activityLauncher;

    /**
     * Set from the "adapter_type" argument in onCreateView; every branch compares a constant with
     * it ("X".equals(adapterType)), so a null type falls through to the default branches instead
     * of throwing.
     */
    protected String adapterType;

    static final String TAG = BackupActionFragment.class.getSimpleName();

    /**
     * Output of updateSummaryText, read by updateBackupSummary straight after the call.
     */
    private String titleText;

    private String sizeText;

    protected ProgressBar progressBar;

    protected CommonAlertDialog alertDialog;

    /**
     * Captured by populateBackupView; each rebuild replaces these with the new views, so updates
     * never reach views removed on rotation.
     */
    private TextView sizeView, videoSizeView;

    IntentFactory intentFactory;

    AppInfoProvider actionResolver;

    DataConverter dataConverter;

    /**
     * Last auto-backup checkbox the user clicked, so clearCheckBox can undo it when the Google
     * account dialog is declined or returns no account.
     */
    private CheckBox selectedCheckBox;

    /**
     * Shown by startAccountUpdate and dismissed by both onNabCallSuccess and onNabCallFail.
     */
    private ProgressDialog progressDialog;

    protected NabSyncServiceHandler serviceHandler;

    /**
     * Set by onClickPositive before startAccountUpdate sends it; onNabCallSuccess stores it in the
     * session for call 27.
     */
    String accountName;

    protected LayoutInflater layoutInflater;

    protected FragmentActivity hostActivity;

    LinearLayout actionViewContainer;

    /**
     * Assigned only in the GALLERY branch of populateBackupView, and updateBackupSummary touches
     * them only for GALLERY.
     */
    private TextView videoTitleView, notBackedUpView;

    LinkTextHelper linkHelper;

    LabelProvider labelProvider;

    AppLabelReplacer stringResolver;

    /**
     * toUpperCase without a Locale uses the default locale, hence the lint suppression. For count
     * 3 getQuantityString picks the plural form for 3 and fills it with 3. The size text comes
     * from String.valueOf on the formatter. notBackedUpView must already be set by
     * populateBackupView.
     */
    @SuppressLint("DefaultLocale")
    private final void updateSummaryText(int resId, BackupSummary summary)
    {
        android.content.res.Resources res = getResources();
        int count = summary.count;
        titleText = res.getQuantityString(resId, count, new Object[]{
            Integer.valueOf(count)
        });
        sizeText =
            getResources().getString(R.string.backup_action_items_size, new Object[] {
                String.valueOf(summary.size)
            })
            .toUpperCase();
        notBackedUpView.setText(getResources().getQuantityString(R.plurals.backup_action_not_backed_up,
            summary.count, "")); 
    }

    /**
     * Removes all child views first, so onConfigurationChanged can call it again after rotation
     * without adding a second copy of the rows.
     */
    @SuppressLint({"InflateParams"}) 
    private void populateBackupView()
    { 
        actionViewContainer.removeAllViews();
        actionViewContainer.setOrientation(LinearLayout.VERTICAL);
        int deviceOrientation = getResources().getConfiguration().orientation;
        BackupActionView actionView = null;

        // Remembered so the later branch chain can add the second, video row for GALLERY.
        boolean isGalleryAdapterType = false;
        if ("GALLERY".equals(adapterType))
        {
            isGalleryAdapterType = true;
            actionView =
                (BackupActionView)layoutInflater.inflate(R.layout.backup_action_view_item_gallery,
                    null);
        }
        else
        {
            actionView = (BackupActionView)layoutInflater.inflate(R.layout.backup_action_view_item,
                null);
            // Same condition onCreateView uses to start CheckBackupFilesTask, so the not-backed-up
            // text appears together with the count lookup.
            if (mApiConfigManager.isAutoBackupOptionEnabled() || !mFragmentQueryLogicHelper.isBackupCountHidden(adapterType)) {
                actionView.getItemsToBackupEndText().setVisibility(View.VISIBLE);
            }
        }
        // In landscape the container runs horizontally with weight sum 2 and each row gets weight
        // 1. One row takes half the width, and the two GALLERY rows share it equally.
        if (Configuration.ORIENTATION_LANDSCAPE == deviceOrientation)
        {
            actionViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            actionViewContainer.setWeightSum(2.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
             params.weight = 1.0f;
             actionView.setLayoutParams(params);
        }
        actionView.centerVertically();
      
        actionViewContainer.addView(actionView);
        // These references are what updateBackupSummary writes into, so they must be captured
        // before any summary is applied.
        titleView = actionView.getItemsToBackup();
        sizeView = actionView.getItemsSize();
        notBackedUpView = actionView.getItemsToBackupEndText();
        String adapterTypeParam = adapterType;
        // These three types start with a fixed title; updateBackupSummary replaces it with a
        // counted one.
        if ("CONTACTS".equals(adapterTypeParam))
        {
            titleView.setText(R.string.dataclass_contacts);
        }
        else if ("CALL_LOGS".equals(adapterTypeParam))
        {
            titleView.setText(R.string.dataclass_connections_calls); 
        }
        else if ("MESSAGES".equals(adapterTypeParam))
        {
            titleView.setText(R.string.dataclass_messages); 
        }
        // Starts with the zero-count plural until a summary arrives.
        notBackedUpView.setText(getResources().getQuantityString(R.plurals.backup_action_not_backed_up,
                                                                 0, "")); 
        // updateBackupSummary writes sizeView only for PICTURE, MOVIE, SONG and DOCUMENT, so the
        // size is hidden for these three.
        if ("CONTACTS".equals(adapterType) || "MESSAGES".equals(adapterType) ||
        "CALL_LOGS".equals(adapterType))
        {
            sizeView.setVisibility(View.GONE);
        }
        TextView actionInfo;
        ImageView itemTypeIcon = actionView.getItemTypeIcon();
        actionInfo = actionView.getBackupActionInfo();
        CheckBox autoCheck = actionView.getAutoCheckBox();
      
        // Every auto-backup checkbox shares this listener; onClick tells them apart by adapterType
        // and, in GALLERY, by the view tag.
        autoCheck.setOnClickListener(this);

        if (!mApiConfigManager.isAutoBackupOptionEnabled()) {
            autoCheck.setVisibility(View.GONE);
        }
    
        // Each branch sets the label, icon and info text, and seeds the checked state from the
        // same sync key onClick writes, e.g. "music.sync" for SONG.
        if ("SONG".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_music);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_music);
            actionInfo.setText(getInfoText(R.string.backup_action_info_music));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("music.sync"));
        }
        else if ("MOVIE".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_videos);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_videos);
            actionInfo.setText(getInfoText(R.string.backup_action_info_videos));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("videos.sync"));
        }
        else if ("PICTURE".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_photos);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos);
            actionInfo.setText(getInfoText(R.string.backup_action_info_photos));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("photos.sync"));
        }
        else if (isGalleryAdapterType)
        {
            autoCheck.setText(R.string.backup_action_auto_check_photos);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_photos);
            actionInfo.setText(getInfoText(R.string.backup_action_info_photos));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("photos.sync"));

            BackupActionView galleryView = (BackupActionView) layoutInflater
                    .inflate(R.layout.backup_action_view_item_gallery, null);
            actionViewContainer.addView(galleryView);
            videoTitleView = galleryView.getItemsToBackup();
            videoSizeView = galleryView.getItemsSize();
            if ("CONTACTS".equals(adapterType) || "MESSAGES".equals(adapterType) || "CALL_LOGS".equals(adapterType))
            {
                sizeView.setVisibility(View.GONE);
            }
            ImageView videoPluralTypeIcon = galleryView.getItemTypeIcon();        
            TextView videoActionInfo = galleryView.getBackupActionInfo();
            CheckBox videoAutoCheck = galleryView.getAutoCheckBox();
            // The "MOVIE" tag makes onClick write "videos.sync" for this box; an untagged box in
            // GALLERY writes "photos.sync".
            videoAutoCheck.setTag("MOVIE");
            videoAutoCheck.setOnClickListener(this);
            if (Configuration.ORIENTATION_LANDSCAPE == deviceOrientation)
            {
                // A 1-pixel-wide, full-height line with 10-pixel top and bottom margins, so the
                // separator stands vertically between the side-by-side rows.
                ViewGroup.MarginLayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                lineParams.setMargins(0, 10, 0, 10);
              
                galleryView.makeHorizontal();
                galleryView.getSeparatorLine().setLayoutParams(lineParams);
                LinearLayout.LayoutParams layoutParams;
                
                layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1.0f;
                galleryView.setLayoutParams(layoutParams);
                galleryView.centerVertically();
            }

            // The separator is shown in both orientations; only its shape changes in landscape.
            galleryView.getSeparatorLine().setVisibility(View.VISIBLE);
            
            videoAutoCheck.setText(R.string.backup_action_auto_check_videos);
            videoPluralTypeIcon.setImageResource(R.drawable.asset_emptystate_videos);
            videoActionInfo.setText(getInfoText(R.string.backup_action_info_videos));
            videoAutoCheck.setChecked(syncPreferences.isSettingEnabled("videos.sync"));
            if (!mApiConfigManager.isAutoBackupOptionEnabled()) {
                videoAutoCheck.setVisibility(View.GONE);
            }            
        }
        else if ("DOCUMENT".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_docs);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_documents);
            actionInfo.setText(getInfoText(R.string.backup_action_info_docs));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("document.sync"));
        }
        else if ("MESSAGES".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_messages);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_messages);
            actionInfo.setText(getInfoText(R.string.backup_action_info_messages));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("messages.sync"));
        } else if ("CONTACTS".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_contacts);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_contacts);
            autoCheck.setChecked(syncPreferences.isSettingEnabled("contacts.sync"));
            // The contacts info text may carry a link between "##" markers, so it is built as
            // spannable text instead of going through getInfoText directly.
            linkHelper.enableLinks(actionInfo);
            String infoText = getInfoText(R.string.backup_action_info_contacts);
            CharSequence infoSequence = infoText;
            String privacyUrl = (String) linkHelper.extractBetweenMarkers(infoSequence);
            SpannableStringBuilder spanned = new SpannableStringBuilder(infoSequence);
            if (privacyUrl != null) {
                // Turn the text between the "##" markers into a link and drop the markers
                int start = infoText.indexOf("##") + 2;
                int end = infoText.indexOf("##", start);
                spanned.setSpan(
                        new NoUnderlineLinkSpan(this, privacyUrl), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Example: for "See ##Privacy## now" start is 6 and end is 13, and the span covers
                // "Privacy". The closing marker is deleted first so the opening marker's offsets
                // stay valid, and the span shifts with the text.
                spanned.delete(end, end + 2);
                spanned.delete(start - 2, start);
                infoSequence = spanned;
            }
            
            actionInfo.setText(infoSequence);
        }
        else if ("CALL_LOGS".equals(adapterType))
        {
            autoCheck.setText(R.string.backup_action_auto_check_calllogs);
            itemTypeIcon.setImageResource(R.drawable.asset_emptystate_calls);
            actionInfo.setText(getInfoText(R.string.backup_action_info_calllogs));
            autoCheck.setChecked(syncPreferences.isSettingEnabled("calllogs.sync"));

        }
        else
        {
            // Unsupported types only log; the checkbox and icon keep their layout defaults.
            mLog.d(TAG, "not supported: %s", adapterType);
        }
    }

    /**
     * Does nothing until a checkbox has been clicked.
     */
    public final void clearCheckBox()
    {
        if (selectedCheckBox != null)
        {
            selectedCheckBox.setChecked(false);
        }
    }

    /**
     * True only in contacts-only mode for a non-CONTACTS type. onCreateView,
     * onConfigurationChanged and onStart use it to choose between the promo card and the backup
     * rows.
     */
    final boolean isPromoCardEnabled()
    {
        return mApiConfigManager.isContactsOnlyEnabled() && ! ("CONTACTS".equals(adapterType));
    }

    /**
     * Shows a spinner (style 0) that cannot be cancelled, then sends service call 27 with the
     * account name. The handler is created with this fragment as callback, so the result arrives
     * in onNabCallSuccess or onNabCallFail. serviceCall is set before sending so a failure can
     * pass it on.
     */
    final void startAccountUpdate()
    {
        String msg = getActivity().getString(R.string.updating_account);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(false);
        progressDialog.setOwnerActivity(getActivity());
        if (msg != null)
        {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
        serviceHandler = syncServiceHandlerFactory.create(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ged_Account_Name", accountName);
        serviceCall = 27;
        serviceHandler.makeServiceCall(serviceCall, map);

    }

    /**
     * Returns early when the fragment has no activity or is detached, since getResources throws on
     * a fragment not attached to an activity. In GALLERY the argument is ignored and the
     * photoSummary and videoSummary fields are used.
     */
    @SuppressLint("DefaultLocale")
    final void updateBackupSummary(BackupSummary summary) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        // The gallery shows two rows. The photo and video rows are each filled only once their own
        // summary field is set. Each row picks its plural form from its own count.
        if ("GALLERY".equals(adapterType)) {
            if (photoSummary != null) {
                // Example: photoSummary.count 1 chooses the singular form for both the title and
                // the not-backed-up suffix, joined by a space.
                String photoTitle = getResources().getQuantityString(R.plurals.backup_action_photo_to_backup, photoSummary.count, photoSummary.count) + " " + getResources().getQuantityString(R.plurals.backup_action_not_backed_up, photoSummary.count, "");
                String photoSize = getResources().getString(R.string.backup_action_items_size, String.valueOf(photoSummary.size)).toUpperCase();
                titleView.setText(photoTitle);
                sizeView.setText(photoSize);
            }
            if (videoSummary != null) {
                String videoTitle = getResources().getQuantityString(R.plurals.backup_action_video_to_backup, videoSummary.count, videoSummary.count) + " " + getResources().getQuantityString(R.plurals.backup_action_not_backed_up, videoSummary.count, "");
                String videoSize = getString(R.string.backup_action_items_size, String.valueOf(videoSummary.size)).toUpperCase();
                videoTitleView.setText(videoTitle);
                videoSizeView.setText(videoSize);
            }
        } else {
            // Each type maps to its own plural resource; any other type leaves titleText and
            // sizeText as they were.
            if ("PICTURE".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_photo_to_backup, summary);
            } else if ("MOVIE".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_video_to_backup, summary);
            } else if ("SONG".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_song_to_backup, summary);
            } else if ("DOCUMENT".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_doc_to_backup, summary);
            } else if ("CALL_LOGS".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_calllog_to_backup, summary);
            } else if ("MESSAGES".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_message_to_backup, summary);
            } else if ("CONTACTS".equals(adapterType)) {
                updateSummaryText(R.plurals.backup_action_contact_to_backup, summary);
            }
            titleView.setText(titleText);
            // Only media types show a size, matching the views populateBackupView left visible.
            if ("PICTURE".equals(adapterType) || "MOVIE".equals(adapterType) || "SONG".equals(adapterType) || "DOCUMENT".equals(adapterType)) {
                sizeView.setText(sizeText);
            }
        }
    }

    /**
     * Only an OK result for the wifi-login request code is handled here. Its "service_call" extra
     * (0 if absent) is 27 for the account update, which is then run again. An OK result with
     * another call id is dropped, and everything else goes to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == wifiLoginRequestCode && Activity.RESULT_OK  == resultCode)
        {
            int servicecall = data.getIntExtra("service_call", 0);
            switch (servicecall)
            {
            case 27:
                startAccountUpdate();
                break;

            default:
                break;
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public final void onClick(View view)
    {

        // Two kinds of click: an auto-backup checkbox, or the manage-storage button shown in
        // promo-card mode.
        int id = view.getId();
        if (id == R.id.backup_action_auto_check)
        {
            selectedCheckBox = (CheckBox) view;
            // isChecked is the state after the click, so it is the value to store.
            boolean isChecked = selectedCheckBox.isChecked();
            if ("PICTURE".equals(adapterType))
            {
                syncPreferences.setFlag("photos.sync", isChecked);
            }
            else if ("MOVIE".equals(adapterType))
            {
                syncPreferences.setFlag("videos.sync", isChecked);
            }
            else if ("GALLERY".equals(adapterType))
            {
                String videoTag = (String) view.getTag();
                if (videoTag != null && videoTag.equalsIgnoreCase("MOVIE"))
                {
                    syncPreferences.setFlag("videos.sync", isChecked);
                }
                else
                {
                    syncPreferences.setFlag("photos.sync", isChecked);
                }
            }
            else if ("SONG".equals(adapterType))
            {
                syncPreferences.setFlag("music.sync", isChecked);
            }
            else if ("DOCUMENT".equals(adapterType))
            {
                syncPreferences.setFlag("document.sync", isChecked);
            }
            else if ("MESSAGES".equals(adapterType))
            {
                // Turning on writes the flag only when checkMessagesPermission returns true;
                // turning off always clears it without a check.
                if (isChecked)
                {
                    if (permissionChecker.checkMessagesPermission(
                            getActivity()))
                    {
                        syncPreferences.setFlag("messages.sync", true);
                    }
                }
                else
                {
                    syncPreferences.setFlag("messages.sync", false);
                }
            }
            else if ("CONTACTS".equals(adapterType))
            {
                if (isChecked)
                {
                    // The alert for a restricted account with the contacts resource flag false
                    // does not stop the flow; the permission check below still runs.
                    if (mApiConfigManager.isRestrictedAccount() && !(getActivity().getResources().getBoolean(R.bool.contacts))) {
                    	alertDialog = uiUtils.showAlertDialog(getActivity(),alertDialog);
                    } 
                    if (permissionChecker.checkContactsPermission(
                            getActivity()))
                    {
                        // When the Google dialog is needed the flag is not written here;
                        // onClickPositive writes it once an account is chosen, and onClickNegative
                        // unchecks the box.
                        if (uiUtils.checkGoogleDialogNeedToShow(getActivity())) {
                            showGoogleAccountDialog();
                        } else {                            
                            syncPreferences.setFlag("contacts.sync", true);
                        }
                    }
                } 
                else 
                {
                    syncPreferences.setFlag("contacts.sync", false);
                }
            }
            else if ("CALL_LOGS".equals(adapterType))
            {
                if (isChecked)
                {
                    if (permissionChecker.checkCallLogPermission(
                            getActivity()))
                    {
                        syncPreferences.setFlag("calllogs.sync", true);
                    }
                }
                else
                {
                    syncPreferences.setFlag("calllogs.sync", false);
                }
            }
        }
        else if (id == R.id.manage_storage)
        {
            // The "Screen" value depends on the type. GALLERY, SONG, DOCUMENT, MESSAGES, CALL_LOGS
            // and PASSWORD_MANAGER get one; other types send the event without it.
            HashMap<String, String> eventMap = new HashMap<>();
            if ("GALLERY".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_photos_and_videos));
            } else if ("SONG".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_music));
            } else if ("DOCUMENT".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_documents));
            } else if ("MESSAGES".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_messages));
            } else if ("CALL_LOGS".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_calls));
            } else if ("PASSWORD_MANAGER".equals(adapterType)) {
                eventMap.put("Screen", getString(R.string.screen_passwords));
            }
            eventMap.put(AbAttribute.BUTTON_TEXT.getAttribute(), "default");
            eventReporter.trackEvent(R.string.event_contacts_only_manage_storage_btn, eventMap);
            // After tracking, it opens quota management with false as the second argument.
            activityLauncher.launchQuotaManagementActivity(getActivity(), false );
        }
    }

    /**
     * A null account name counts as a cancel and only unchecks the box. Otherwise it enables
     * contacts sync, remembers the name and starts the account update.
     */
    @Override
    public final void onClickPositive(String accountName)
    {
        if (accountName != null)
        {
            syncPreferences.setFlag("contacts.sync", true);
            this.accountName = accountName;
            startAccountUpdate();
        } else {
            clearCheckBox();
        }
    }

    /**
     * Rebuilds the rows for the new orientation and then reapplies photoSummary if it is set. In
     * GALLERY that refills both rows, because updateBackupSummary reads the fields instead of its
     * argument. super runs afterwards.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        if (!isPromoCardEnabled()) {
            populateBackupView();

            if (photoSummary != null)
            {
                updateBackupSummary(photoSummary);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called to hide the menu items.
        setHasOptionsMenu(true);
    }

    /**
     * adapterType must be read before isPromoCardEnabled and populateBackupView run, because both
     * branch on it. getArguments must not be null. Action rows are inflated with no parent through
     * the activity's inflater.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.backup_action,container,false);
        hostActivity = getActivity();
        layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        adapterType = getArguments().getString("adapter_type");

        actionViewContainer = (LinearLayout) view.findViewById(R.id.backup_action_view_container);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        if (isPromoCardEnabled()) {
            Button manageStorage = (Button) view.findViewById(R.id.manage_storage);
            promoCardContainer = (PromoCardContainer) view.findViewById(R.id.promo_card_layout);
            manageStorage.setText(labelProvider.getManageStorageText());
            manageStorage.setVisibility(View.VISIBLE);
            promoCardContainer.setVisibility(View.VISIBLE);
            // The promo container needs its callback set before onStart calls show and start.
            promoCardContainer.setCallback(new androidx.biometric.g_2());
            manageStorage.setOnClickListener(this);
        } else {
            populateBackupView();
            if (mApiConfigManager.isAutoBackupOptionEnabled() || !mFragmentQueryLogicHelper.isBackupCountHidden(adapterType))
            {
                // The background count lookup starts under the same condition that makes the
                // not-backed-up text visible.
                new CheckBackupFilesTask(this, mLog, dataLoader).execute();
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        promoCardContainer = null;
    }

    /**
     * Returns if the fragment has lost its activity, and dismisses the progress dialog first.
     * Error code 37 starts an activity whose action is the package name plus ".wifilogin",
     * carrying serviceCall so onActivityResult can repeat the call. Any other error is shown in a
     * dialog built inside runOnUiThread, so it is created on the UI thread.
     */
    @Override
    public final void onNabCallFail(final NabException exception)
    {
        if (getActivity() == null) {
            return;
        }
        dialogHelper.dismissOnUiThread(getActivity(), progressDialog);
        if (37 == exception.getErrorCode())
        {
            Intent intent = new Intent(actionResolver.appendToPackageName(".wifilogin"));
            intent.putExtra("service_call", serviceCall);
            startActivityForResult(intent, wifiLoginRequestCode);
        }
        else
        {
            getActivity().runOnUiThread(new Runnable()
            {

                @Override
                public final void run()
                {
                    errorDisplayer = errorDisplayerFactory.create(getActivity());
                    errorDisplayer.showErrorDialog(exception);
                }
            });
        }
    }

    /**
     * Dismisses the progress dialog and, for call 27, saves accountName under "ged_Account_Name"
     * in the session. Other call ids need no further work.
     */
    @Override
    public final void onNabCallSuccess(int serviceCall, Map<String, Object> payLoad)
    {
        dialogHelper.dismissOnUiThread(getActivity(), progressDialog);
        switch (serviceCall)
        {
        case 27:
            nabUtil.getSessionManagerInstance(hostActivity).putString("ged_Account_Name", accountName);
            break;
        default:
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu)
    {
        // This screen lists no items, so search, favorites and sort are hidden.
        menuHelper.setItemVisible(menu, R.id.search, false, false);
        menuHelper.setItemVisible(menu, R.id.select_favorites, false, false);
        menuHelper.setItemVisible(menu, R.id.sort_view, false, false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * In promo-card mode, picks the promo screen for the type; CONTACTS and unmatched types only
     * log. The container is started either way if it exists.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (isPromoCardEnabled()) {
            if ("SONG".equals(adapterType)) {
                setPromoCardScreen(Screens.PROMO_CARD_MUSIC_SCREEN.getValue());
            } else if ("GALLERY".equals(adapterType)) {
                setPromoCardScreen(Screens.PROMO_CARD_PHOTOS_VIDEOS_SCREEN.getValue());
            } else if ("DOCUMENT".equals(adapterType)) {
                setPromoCardScreen(Screens.PROMO_CARD_DOCS_SCREEN.getValue());
            } else if ("MESSAGES".equals(adapterType)) {
                setPromoCardScreen(Screens.PROMO_CARD_MESSAGES_SCREEN.getValue());
            } else if ("CALL_LOGS".equals(adapterType)) {
                setPromoCardScreen(Screens.PROMO_CARD_CALL_LOGS_SCREEN.getValue());
            }
            else {
                mLog.d(TAG, " setUpPromoCardScreensForContactsOnly not supported: %s", adapterType);
            }
            if (null != promoCardContainer) {
                promoCardContainer.start();
            }
        }
    }

    @Override
    public final void onStop() {
        // Stops and hides the promo card if one was set up; it is null when the backup rows are
        // shown instead.
        super.onStop();
        if (null != promoCardContainer)
        {
            promoCardContainer.stopAndHide();
        }
    }

    /**
     * Null-guarded because promoCardContainer exists only in promo-card mode and is cleared in
     * onDestroy.
     */
    private void setPromoCardScreen(String screenName) {
        if (null != promoCardContainer) {
            promoCardContainer.show(screenName);
        }
    }

    /**
     * Count and size for one backup row; the size is turned into display text with String.valueOf.
     */
    final static class BackupSummary
    {
        int count;
        ByteSizeFormatter size;
        BackupSummary(int count,ByteSizeFormatter size2)
        {
            this.count = count;
            this.size = size2;
        }
    }

    /**
     * Passes this fragment as the listener, so the user's answer comes back through
     * onClickPositive or onClickNegative.
     */
    public final void showGoogleAccountDialog() {
        mLog.d(TAG, "showGoogleAccountDialog called");
        uiUtils.showGoogleAccountDialog(getActivity(), this );
    }

    /**
     * Resolves the string resource through stringResolver instead of getString directly.
     */
    protected final String getInfoText(int resourceId) {
        return stringResolver.getStringWithLabel(resourceId);
    }

    /**
     * Declining the Google account dialog unchecks the contacts box, so the screen does not show
     * an enabled sync that was never stored.
     */
    @Override
    public final void onClickNegative() {
        clearCheckBox();
    }
}
