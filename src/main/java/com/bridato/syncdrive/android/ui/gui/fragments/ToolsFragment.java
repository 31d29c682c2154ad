/*
 * Tools screen with a backup list and an optional merge list. onCreateView builds toolsItems from
 * the media tool strings and drops entries whose feature flag is off. It then attaches
 * ToolsAdapter instances in one of three modes, and backup-list clicks are routed by item id
 * rather than position. The fragment registers with the download holder so that onFinished and
 * onCancelled toggle a processing label, and it unregisters in onDestroyView. onResume may show a
 * progress dialog based on a flag in nabUiUtils, which onPause clears before dismissing the
 * dialog.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import app.activity2.ActivityIntentHandler;
import apiconfig.SncConfigManager;
import compose.injection.CloudForLifeRouter;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.seltevex.SelteVex;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import app.download3.DownloadQueue;
import app.fonts.FontUtil;
import dradavo.DradaVoLauncher;
import app.dialog2.LargeFileWarningIntentFactory;

import java.util.ArrayList;

/**
 * Displays the tools backup and restore items
 */
public class ToolsFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, DownloadDescriptionItemHolder.DownloadListener {

    /**
     * Log tag used when the merge list reports an unhandled position.
     */
    public static final String TAG = ToolsFragment.class.getSimpleName();

    /**
     * Fields up to dradaVoManager, except robotoTypeface, are filled by
     * ToolsFragmentMembersInjector; robotoTypeface is loaded in onCreateView.
     */
    AccountPropertiesManager accountPropertiesManager;
    SelteVex selteVexManager;
    ActivityLauncher activityLauncher;
    Typeface robotoTypeface;
    protected SncConfigManager dialogHelper;
    AuthenticationStorage userCapabilities;
    protected DialogFactory dialogFactory;
    DownloadDescriptionItemHolder transportController;
    DownloadQueue restoreStatusProvider;
    FontUtil toolsFileProvider;
    LayoutInflater layoutInflater;
    NabUiUtils nabUiUtils;
    NabUtil nabUtil;
    SignatureVerifier restoreSettings;
    LargeFileWarningIntentFactory featureSupport;
    ActivityIntentHandler toolsLauncher;
    AppLabelReplacer uiUtil;
    CloudForLifeRouter vobsManager;
    DradaVoLauncher dradaVoManager;

    /**
     * Raw list of Pair<String, Long> holding each visible tool's title and item id; onCreateView
     * builds it and the type-1 adapter reads it.
     */
    private ArrayList toolsItems;

    /**
     * Label that onResume, onFinished and onCancelled show or hide; onCreateView looks it up.
     */
    private TextView processingTextView;

    /**
     * Cached row views, plus the title colors and subtitle visibility captured when the row was
     * first inflated, used to reset recycled rows.
     */
    public static final class ToolViewHolder {
        TextView titleView;
        TextView subTitleView;
        ColorStateList defaultTitleColors;
        int defaultSubTitleVisibility;
    }

    /**
     * listType selects the data source: 1 reads toolsItems, 2 reads a merge tool string array and
     * 3 reads the government tool array. itemCount has to match that source's length, because
     * getView indexes it by position.
     */
    protected final class ToolsAdapter extends BaseAdapter {
        int listType, itemCount;

        public ToolsAdapter(int viewtype, int count) {
            listType = viewtype;
            itemCount = count;
        }

        @Override
        public final int getCount() {
            return itemCount;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            // Backup rows return their stored tool id, so ids survive filtering; with only ids 0
            // and 2 kept, position 1 returns 2. Other modes return the position.
            if (listType == 1) {
                return (Long) ((Pair) toolsItems.get(position)).second;
            }
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View tiemView = convertView;
            ToolViewHolder holder;
            // A fresh row is inflated, styled, and has its default colors and subtitle visibility
            // recorded in the holder.
            if (null == tiemView) {
                holder = new ToolViewHolder();
                tiemView = layoutInflater.inflate(R.layout.tools_fragment_tiem, parent, false);

                holder.titleView = (TextView) tiemView.findViewById(R.id.list_text_id);
                holder.subTitleView = (TextView) tiemView.findViewById(R.id.tools_item_sub_title);
                holder.titleView.setTypeface(robotoTypeface);
                holder.defaultTitleColors = holder.titleView.getTextColors();
                holder.defaultSubTitleVisibility = holder.subTitleView.getVisibility();
                tiemView.setTag(holder);
            } else {
                holder = (ToolViewHolder) tiemView.getTag();
                // A recycled row may still carry the disabled color or a visible subtitle from an
                // earlier position, so both are reset to the recorded defaults first.
                holder.titleView.setTextColor(holder.defaultTitleColors);
                holder.subTitleView.setVisibility(holder.defaultSubTitleVisibility);
            }
                switch (listType) {
                    case 1: // backup menu
                        // When the DV account is deactivated, only position 0 is greyed, and that
                        // row skips the id-2 subtitle check; other rows still get it.
                        if (userCapabilities.isDvAccountDeactivated() && position == 0) {
                            holder.titleView.setTextColor(getResources().getColor(R.color.commonux_default_font_disabled));
                        } else {
                            if (getItemId(position) == 2) {
                                holder.subTitleView.setVisibility(View.VISIBLE);
                                holder.subTitleView.setText(R.string.space_saver_setting_sub_title);
                            }
                        }
                        holder.titleView.setText((CharSequence) ((Pair) toolsItems.get(position)).first);
                        break;

                    case 2: // merge menu
                        // The title is read straight from the string array at this position, using
                        // the VZT array under VZT authorization.
                        if (!nabUtil.isAuthorizationTypeVZT()) {
                            holder.titleView.setText(getResources().getStringArray(R.array.merge_tools)[position]);
                        } else {
                            holder.titleView.setText(getResources().getStringArray(R.array.vzt_merge_tools)[position]);
                        }
                        break;

                    case 3:
                        holder.titleView.setText(getResources().getStringArray(R.array.govt_acc_tools)[position]);
                        break;

                    default:
                        break;
                }
            return tiemView;
        }
    }

    /**
     * Starts the warning screen that featureSupport builds for the key, and does nothing when the
     * fragment is detached. NO_HISTORY keeps the screen out of the history stack, and CLEAR_TOP
     * closes activities above an existing instance.
     */
    private void startToolActivity(String key) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent largeFileData = featureSupport.getWarningIntent(activity, key);

            largeFileData.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(largeFileData);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The switch uses the id from getItemId, so a filtered backup list still maps each row to
        // its tool. The government list uses positions as ids, so its rows 0 to 2 take these same
        // branches.
        switch ((int) id) {
            case 0:
                boolean inProgress = false;
                // A true isFinished or an active download blocks the restore and starts the
                // matching warning; when both hold, the first check wins.
                if (transportController.isFinished()) {
                    inProgress = true;
                    startToolActivity("cant_restore_restore_in_progress");
                } else if (restoreStatusProvider.isDownloading()) {
                    inProgress = true;
                    startToolActivity("cant_restore_download_in_progress");
                }

                if (!inProgress) {
                    Intent restoreIntent = new Intent(getActivity(), RestoreActivity.class);
                    // The restore screen receives the verifier's signature under the cert_bytes
                    // extra.
                    restoreIntent.putExtra("cert_bytes", restoreSettings.getSignature());
                    startActivity(restoreIntent);
                }
                break;
            case 1:
                // These launches are skipped when the fragment is no longer attached to an
                // activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    selteVexManager.launch(activity);
                }
                break;
            case 2:
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    dradaVoManager.launch(activity2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Progress dialog created in onResume when nabUiUtils reports a login from tools, and
     * dismissed in onPause.
     */
    private Dialog vztLoginDialog;
    /**
     * Flag read from nabUiUtils on each resume and checked again on pause to decide whether to
     * dismiss the dialog.
     */
    private Boolean vztLoginFromTools;

    @Override
    public final void onResume() {

        super.onResume();
        // The label is only ever shown here; onCancelled is the only place that hides it.
        if (transportController.isFinished()) {
            processingTextView.setVisibility(View.VISIBLE);
        }
        vztLoginFromTools = nabUiUtils.isVztLoginFromTools();
        if (vztLoginFromTools) {
            // A new dialog is created on every resume while the flag stays set.
            vztLoginDialog = dialogFactory.createCancelableProgressDialog(getActivity(), true, null, null);
            vztLoginDialog.show();
        }

    }

    @Override
    public final void onPause() {

        super.onPause();
        // Clearing the flag in nabUiUtils means the next onResume shows no dialog unless the flag
        // is set again.
        if (vztLoginFromTools) {
            nabUiUtils.setVztLoginFromTools(false);
            vztLoginDialog.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Without a container no view is built, so nothing below runs, including the listener
        // registration.
        if (container == null) {
            return null;
        }

        String[] mediaTools = getResources().getStringArray(R.array.media_tools);
        // Ids paired with mediaTools by index; they match onItemClick's cases 0, 1 and 2.
        int[] mediaToolItemIds = {0, 1, 2};

        ArrayList list = new ArrayList<Pair<String, Long>>();
        for (int i = 0; i < mediaTools.length; i++) {
            // Disabled entries are skipped, but kept entries keep their original ids. With
            // selteVexEnabled off and dradaVo on, the list becomes [(title0, 0), (title2, 2)].
            if (mediaToolItemIds[i] == 1
                    && !featureManagerProvider.get().isFeatureEnabled("selteVexEnabled")) {
                // content clean up disabled
                continue;
            } else if (mediaToolItemIds[i] == 2
                    && !featureManagerProvider.get().isFeatureEnabled("dradaVo")) {
                // space saver disabled
                continue;
            } else {
                list.add(new Pair(mediaTools[i], Long.valueOf(mediaToolItemIds[i])));
            }
        }
        toolsItems = list;

        // Registers for download callbacks; onDestroyView removes the registration.
        transportController.setListener(this);

        view = (ViewGroup) inflater.inflate(R.layout.tools, null);

        ListView toolsList = (ListView) view.findViewById(R.id.tools_listview);
        processingTextView = (TextView) view.findViewById(R.id.tools_processing_textview);
        processingTextView.setText(uiUtil.getStringWithLabel(R.string.restore_tools_processing_message));
        // Government accounts get the fixed government tool list instead of the filtered
        // toolsItems.
        if (dialogHelper.isGovtAccount()) {
            toolsList.setAdapter(new ToolsAdapter(3, getResources().getStringArray(R.array.govt_acc_tools).length));
        } else {
            toolsList.setAdapter(new ToolsAdapter(1, toolsItems.size()));
        }
        toolsList.setOnItemClickListener(this);

        // Rows apply this typeface in getView, so it has to be set before any row is built.
        robotoTypeface = toolsFileProvider.getTypeface("RobotoRegular.ttf");

        // The merge section needs the vobs feature, a server status code other than 103 and an
        // account that is not DV-deactivated; OTT users are routed by vobsManager instead of
        // seeing the list.
        if (featureManagerProvider.get().isFeatureEnabled("vobs") && 103 != accountPropertiesManager.getServerStatusCode()) {
            if (!userCapabilities.isDvAccountDeactivated()) {
                if (UserType.isOTTUser(nabUtil)) {
                    vobsManager.route();

                } else {

                    LinearLayout mergeLayout = (LinearLayout) view.findViewById(R.id.merge_tools_layout);
                    mergeLayout.setVisibility(View.VISIBLE);
                    ListView mergeList = (ListView) view.findViewById(R.id.merge_listview);

                    // The item count comes from the same array that getView reads, so row
                    // positions stay in range.
                    if (!nabUtil.isAuthorizationTypeVZT()) {
                        mergeList.setAdapter(new ToolsAdapter(2, getResources().getStringArray(R.array.merge_tools).length));
                    } else {
                        mergeList.setAdapter(new ToolsAdapter(2, getResources().getStringArray(R.array.vzt_merge_tools).length));
                    }

                    mergeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Outside VZT, position 0 opens launchWifiLogin unless the status code
                            // is 102, in which case an information alert closed by
                            // DismissDialogClickListener is shown. Position 1 launches
                            // toolsLauncher, and other positions are only logged. Under VZT every
                            // row launches toolsLauncher.
                            if (!nabUtil.isAuthorizationTypeVZT()) {
                                switch (position) {
                                    case 0:
                                        if (102 != accountPropertiesManager.getServerStatusCode()) {
                                            activityLauncher.launchWifiLogin(getActivity(), 1);
                                        } else {
                                            String title = getString(R.string.merge_in_progress_header);
                                            String message = getString(R.string.merge_in_progress_message);
                                            nabUiUtils.showAlertDialog(getActivity(), DialogDetails.MessageType.INFORMATION, title, message, null, null, getString(R.string.ok), new DismissDialogClickListener());
                                        }
                                        break;
                                    case 1:
                                        toolsLauncher.launch(getActivity());
                                        break;
                                    default:

                                        mLog.i(TAG,
                                                " adapter view selected %d", position);
                                        break;
                                }
                            } else {
                                toolsLauncher.launch(getActivity());
                            }
                        }
                    });
                }
            }
        }
        // The merge label gets the same typeface even when the merge section stays hidden.
        TextView text = (TextView) view.findViewById(R.id.tools_merge_textview);
        text.setTypeface(robotoTypeface);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Unregistering here stops later onFinished or onCancelled calls from touching the label
        // of a destroyed view.
        transportController.setListener(null);
        super.onDestroyView();
    }

    @Override
    public final void onCancelled() {
        // The change is posted to the UI thread, and the activity is checked again inside because
        // the fragment can detach before the runnable runs.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (getActivity() != null) {
                        processingTextView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public final void onFinished() {
        // Mirrors onCancelled, but makes the processing label visible.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (getActivity() != null) {
                        processingTextView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
