/*
 * Shows the backup summary for one data kind (messages, call logs or contacts, chosen by the
 * "adapter_type" argument): an icon, the last backup time, the backed-up item count and a button
 * that opens the matching system app. onCreateView reads the first timestamp and count from the
 * fragment arguments and fills the views. After that, a change to the matching last-sync
 * preference asks syncController for new counts through loadCallback. UpdateBackupCountRunnable
 * then applies that result on the UI thread. The preference listener registered in onCreateView is
 * removed in onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.minevan.MineVanController;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import preferences.PreferenceStore;

import java.text.NumberFormat;
import java.util.Date;

public class ItemBackupScreenFragment extends BaseFragment2 implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {
    public static final int UNSET_STATE = 0;
    /**
     * Asked for new usage counts each time this screen's last-sync preference changes.
     */
    MineVanController syncController;
    PackageManager packageManager;
    PreferenceStore sharedPrefsManager;
    /**
     * Holds "MESSAGES", "CALL_LOGS" or "CONTACTS". Every type-specific branch compares against
     * these literals and does nothing for any other value.
     */
    String adapterType;
    protected TextView lastBackupStatic;
    protected TextView lastBackupTime;
    AppLabelReplacer resourceHelper;
    protected TextComparator backupStateHelper;
    protected FragmentActivity activity;
    AnalyticsService settingsHelper;
    DataConverter dateFormatter;

    protected TextView itemsSynced;
    ContextMenuManager menuHelper;
    NumberFormat numberFormat;
    /**
     * Both values come from the fragment arguments in onCreateView, with 0 when the key is absent.
     */
    private long backupTimestamp;
    private long backedUpCount;

    /**
     * UpdateBackupCountRunnable invokes this with the stored last-sync time after it updates the
     * count text.
     */
    LongValueCallback updateCallback = new LongValueCallback(this);

    /**
     * Passed to syncController. It drops results that carry an error and posts the others to the
     * UI thread only while an activity is attached.
     */
    BackupLoadCallback loadCallback = new BackupLoadCallback(this);

    /**
     * A zero timestamp means no sync is recorded, so the current last-backup text is left
     * unchanged. Any other value is formatted and shown.
     */
    static public final void refreshLastBackup(ItemBackupScreenFragment fragment, Long lastTimestamp) {
        if (0 != lastTimestamp) {
            fragment.showLastBackupTime(lastTimestamp);
        }
    }

    /**
     * Reacts only to the key that belongs to this screen: "call_logs_last_sync_key" on a call-log
     * screen or "message_last_sync_key" on a messages screen. A contacts screen never refreshes
     * from here.
     */
    final public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (("call_logs_last_sync_key".equals(str) && "CALL_LOGS".equals(this.adapterType)) || "message_last_sync_key".equals(str) && "MESSAGES".equals(this.adapterType)) {
            this.syncController.syncWithCallback(this.loadCallback, false);
        }
    }

    /**
     * The three branches do the same thing. Any other type leaves the last-backup views untouched.
     */
    private void showLastBackupTime(long lastTimestamp) {
        if ("MESSAGES".equals(this.adapterType)) {
            String formattedText = this.formatBackupDate(lastTimestamp);
            this.showLastBackupText(formattedText);
        }
        else if ("CALL_LOGS".equals(this.adapterType)) {
            String formattedText = this.formatBackupDate(lastTimestamp);
            this.showLastBackupText(formattedText);
        }
        else if ("CONTACTS".equals(this.adapterType)) {
            String formattedText = this.formatBackupDate(lastTimestamp);
            this.showLastBackupText(formattedText);
        }
    }

    /**
     * Empty text hides the static "last backup" label with INVISIBLE, so the layout keeps its
     * space, and clears the time view at the same time.
     */
    private void showLastBackupText(String lastBackupText) {
        if (TextUtils.isEmpty(lastBackupText)) {
            this.lastBackupStatic.setVisibility(View.INVISIBLE);
        }
        else {
            this.lastBackupStatic.setVisibility(View.VISIBLE);
        }
        this.lastBackupTime.setText(lastBackupText);
    }

    /**
     * Returns "" both for a zero timestamp and when formatting throws, so callers can treat empty
     * text as nothing to show. Formatting still runs for 0, and its result is then thrown away.
     */
    final String formatBackupDate(long lastDate) {
        String formattedDate = "";
        Date date = new Date(lastDate);
        try {
            formattedDate = this.dateFormatter.formatMonthDayAndHour(date);
        }
        catch (Exception e) {
            this.mLog.e("ItemBackupScreenFragment", "Failed to format date", e, new Object[0]);
            formattedDate = "";
        }
        if (0L != lastDate) {
            return formattedDate;
        }
        return "";
    }

    /**
     * Only the action button is handled. Each type opens its system viewer, and when no app can
     * handle the intent the error is logged rather than thrown.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.lastbackup_message_btn) {
            if ("CALL_LOGS".equals(this.adapterType)) {
                Intent intent = null;
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    // Asks for any activity that views a directory of call entries.
                    intent.setDataAndType(CallLog.Calls.CONTENT_URI, "vnd.android.cursor.dir/calls");
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    this.mLog.e("ItemBackupScreenFragment", ex.getMessage());
                }
            }
            else if ("MESSAGES".equals(this.adapterType)) {
                this.openInbox();
            }
            else if ("CONTACTS".equals(this.adapterType)) {
                Intent intent = new Intent("android.intent.action.VIEW", ContactsContract.Contacts.CONTENT_URI);
                try {
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    this.mLog.e("ItemBackupScreenFragment", ex.getMessage());
                }
            }
        }
    }

    /**
     * Finds the SMS app in three steps: first the secure setting "sms_default_application", then
     * Telephony's default SMS package, then a generic intent for the mms-sms type. Only a failed
     * start is caught, and it is logged without telling the user.
     */
    final private void openInbox() {
        Intent launchIntent = null;
        this.mLog.d("ItemBackupScreenFragment", "openInbox()");
        try {
            String defaultApplication = Settings.Secure.getString(activity.getContentResolver(), "sms_default_application");
            this.mLog.d("ItemBackupScreenFragment", "openInbox(), defaultApplication from settings: %s", defaultApplication);
            if (TextUtils.isEmpty(defaultApplication)) {
                // setting is null or empty
                defaultApplication = Telephony.Sms.getDefaultSmsPackage(getContext());
                this.mLog.d("ItemBackupScreenFragment", "openInbox(), defaultApplication from telephony: %s", defaultApplication);
            }
            if (TextUtils.isEmpty(defaultApplication)) {
                launchIntent  = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
                launchIntent.setType("vnd.android-dir/mms-sms");
                this.mLog.d("ItemBackupScreenFragment", "openInbox(), set launch_intent: %s", launchIntent);
            }
            // Reached only when a package name was found. getLaunchIntentForPackage returns null
            // for a package with no launcher activity, and then nothing is started.
            if (launchIntent == null) {
                launchIntent = packageManager.getLaunchIntentForPackage(defaultApplication);
            }
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }
        catch (ActivityNotFoundException ex) {
            this.mLog.e("ItemBackupScreenFragment", "ERROR in openInbox()", ex, new Object[0]);
        }
    }

        /**
         * Declaring an options menu is what makes onPrepareOptionsMenu below get called for this
         * fragment.
         */
        public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.items_backup_layout, container, false);
        this.activity = this.getActivity();
        // Paired with the unregister in onDestroy. Without that pairing, the preference store
        // would keep calling back into a destroyed fragment.
        this.sharedPrefsManager.getPreferences().registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
        final ImageView icon = (ImageView)view.findViewById(com.evdavio.smartshow.R.id.icon);
        final TextView lastBackupMessage = (TextView)view.findViewById(R.id.lastbackup_message);
        this.lastBackupStatic = (TextView)view.findViewById(R.id.lastback_statictext);
        final Button lastBackupMessageBtn = (Button)view.findViewById(R.id.lastbackup_message_btn);
        this.lastBackupTime = (TextView)view.findViewById(R.id.lastbackuptime);
        this.itemsSynced = (TextView)view.findViewById(R.id.items_synced);
        // The arguments must carry "adapter_type"; a null value fails at the first equals call
        // below.
        this.adapterType = this.getArguments().getString("adapter_type");
        lastBackupMessageBtn.setOnClickListener((View.OnClickListener)this);
        if (this.adapterType.equals("MESSAGES")) {
            this.backupTimestamp = this.getArguments().getLong("mms_items_timestamp", 0L);
            this.backedUpCount = this.getArguments().getLong("mms_items_backedup_count", 0L);
        }
        else if (this.adapterType.equals("CALL_LOGS")) {
            this.backupTimestamp = this.getArguments().getLong("calls_items_timestamp", 0L);
            this.backedUpCount = this.getArguments().getLong("calls_items_backedup_count", 0L);
        }
        else if (this.adapterType.equals("CONTACTS")) {
            this.backupTimestamp = this.getArguments().getLong("contacts_items_timestamp", 0L);
            // Unlike the other two kinds, the contacts count is read with getInt and widened to
            // long here.
            this.backedUpCount = this.getArguments().getInt("contacts_items_backedup_count", 0);
        }
        if ("MESSAGES".equals(this.adapterType)) {
            icon.setImageResource(R.drawable.asset_emptystate_messages);
            icon.setContentDescription((CharSequence)this.activity.getString(R.string.messages_screen_image_cd));
            lastBackupMessageBtn.setText(R.string.message_action_button_text);
        }
        else if ("CALL_LOGS".equals(this.adapterType)) {
            icon.setImageResource(R.drawable.asset_emptystate_calls);
            icon.setContentDescription((CharSequence)this.activity.getString(R.string.calls_screen_image_cd));
            lastBackupMessageBtn.setText(R.string.call_log_action_button_text);
        }
        else if ("CONTACTS".equals(this.adapterType)) {
            icon.setImageResource(R.drawable.asset_emptystate_contacts);
            icon.setContentDescription((CharSequence)this.activity.getString(R.string.contacts_screen_image_cd));
            lastBackupMessageBtn.setText(R.string.contacts_action_button_text);
        }
        // Runs before the zero-count check. When the count is 0, the block below replaces
        // lastBackupTime's text with the empty-state description and hides the label again.
        this.showLastBackupTime(this.backupTimestamp);
        // Empty state: a title and description for each type, with the backed-up count view hidden
        // when the layout has one.
        if (0L == this.backedUpCount) {
            if ("CALL_LOGS".equals(adapterType)) {
                this.itemsSynced.setText(R.string.no_calls);
                this.lastBackupTime.setText(R.string.no_calls_description_text);
            }
            else if ("MESSAGES".equals(adapterType)) {
                this.itemsSynced.setText(R.string.no_messages);
                this.lastBackupTime.setText(R.string.no_messages_description_text);
            }
            else if("CONTACTS".equals(adapterType)) {
                this.itemsSynced.setText(R.string.no_contacts);
                this.lastBackupTime.setText(this.resourceHelper.getStringWithLabel(R.string.no_contacts_description_text));
            }
            this.lastBackupStatic.setVisibility(View.INVISIBLE);
            final TextView mms_items_backed_up = (TextView)view.findViewById(R.id.items_backed_up);
            if (null != mms_items_backed_up) {
                mms_items_backed_up.setVisibility(View.INVISIBLE);
            }
        }
        else {
            final TextView items_synced = (TextView)view.findViewById(R.id.items_synced);
            // The message plural is the default, and call logs use their own plural. The resource
            // kind chosen here must match the setText branch below, because getQuantityString
            // needs a plurals resource.
            int items_text = R.plurals.backup_action_message_to_backup;
            if ("CALL_LOGS".equals(adapterType)) {
                items_text = R.plurals.backup_action_calllog_to_backup;
            }
            else if ("CONTACTS".equals(adapterType)) {
                items_text = R.string.items_screen_contacts_backed;
            }
            final Resources res = this.activity.getResources();
            final NumberFormat format = this.numberFormat;
            if ("CONTACTS".equals(adapterType)) {
                // The contacts text is a plain string resource, not a plural.
                items_synced.setText((CharSequence)res.getString(items_text, new Object[] { format.format(this.backedUpCount) }));
            }
            else {
                // The plural form is chosen from the count cast to int, and the number shown is
                // formatted by numberFormat. For example, a count of 1 selects the singular text.
                items_synced.setText((CharSequence)res.getQuantityString(items_text, (int)this.backedUpCount, new Object[] { format.format(this.backedUpCount) }));
            }
        }
        return view;
    }

    /**
     * Hides the search, favorites and sort items on this screen before the base class prepares the
     * menu.
     */
    final public void onPrepareOptionsMenu(final Menu menu) {
        this.menuHelper.setItemVisible(menu, R.id.search, false, false);
        this.menuHelper.setItemVisible(menu, R.id.select_favorites, false, false);
        this.menuHelper.setItemVisible(menu, R.id.sort_view, false, false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Removes the listener added in onCreateView. The null check covers a fragment destroyed
     * before its preference store was set.
     */
    public void onDestroy() {
        super.onDestroy();
        if (sharedPrefsManager != null) {
            sharedPrefsManager.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }
}
