/*
 * Shows a storage usage meter, either as a dismissable alert or as a permanent header, driven by
 * the Usage object fetched in onCreate. onStart registers for usage and app-mode callbacks and
 * draws the meter at once; usage changes and the first config-loaded auth response re-run the same
 * drawing through updateRunnable on the UI thread, and onStop unregisters. Drawing computes a
 * percentage and picks texts and bar style. In alert style it also persists a storage_meter_status
 * value that the close button advances, so a dismissed alert stays hidden. onResume re-requests
 * usage when the stored plan code has changed.
 */
package com.minonia.android.features.storage.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.gui.fragments.AuthResponseListener;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.ByteUnit;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.pcloud.android.syncdrive.R;

import mk.StorageMeterErrorHandler;
import app.features.UsageProvider;
import offlinemode.auth.OfflineModeManager;
import preferences.PreferenceStore;
import app.resources.LabelProvider;
import storage.meter.StorageFeatures;
import storage.meter.StorageQuotaUpdateCallback;
import app.ui.LinkTextHelper;
import app.usage.UsageListener;

/**
 * Implements four callback interfaces so it can be passed directly as the listener to usage,
 * app-mode, quota-refresh and click sources. Dependency fields without access modifiers are
 * assigned by StorageMeterFragmentMembersInjector.
 */
public class StorageMeterFragment extends BaseFragment2 implements View.OnClickListener, UsageListener, AuthResponseListener, StorageQuotaUpdateCallback {
    /**
     * Same value as the default passed to getInt2 for storage_meter_status and the status stored
     * below 80 percent.
     */
    public static final int DEFAULT_METER_STATUS = 0;
    AppLabelReplacer uiStrings;
    private View closeLayout;
    /**
     * Latches to true on the first auth response that reports a loaded config and is never reset,
     * so later responses do not trigger another redraw.
     */
    protected boolean configLoaded;
    OfflineModeManager featureFlags;
    private AppModeListenerRegistry storageListener;
    private ProgressBar progressBar;
    JsonStore jsonStore;
    ActivityLauncher activityLauncher;
    /**
     * Plan feature code last seen in the stored sign-up object. It stays null until onResume or an
     * update run records one, and onResume compares against it to detect a plan change.
     */
    String lastKnownPlan;
    LabelProvider stringProvider;
    NabUiUtils nabUiUtils;
    private View onlineProgressView;
    PreferenceStore preferences;
    StorageFeatures upgradeHelper;
    /**
     * A single Runnable reused for every redraw posted to the UI thread; it redraws the meter and
     * then refreshes lastKnownPlan.
     */
    private Runnable updateRunnable = new StorageMeterUpdateRunnable(this);
    private TextView usedStorageText;
    DataConverter sizeFormatter;
    /**
     * Read once in onCreate; onStart and onStop add and remove this fragment as an observer on
     * this same object.
     */
    private Usage usage;
    UsageHelper usageManager;
    UsageProvider usageSource;
    LinkTextHelper textLinkHelper;
    private TextView upgradeText;
    /**
     * Stays ALERT only if onCreate finds dismissable=true in the arguments. Only ALERT lets the
     * meter hide itself, show the close control and persist status.
     */
    protected ViewStyle viewStyle = ViewStyle.ALERT;
    private TextView storageAlertText;
    protected boolean waitForConfig;

    /**
     * ALERT is the dismissable banner that uses the lower info layout; PERMANENT never hides
     * itself and uses the upper layout.
     */
    public enum ViewStyle {
        ALERT,
        PERMANENT
    }

    /**
     * Set from arguments; when true, onCreateView hides everything except the upgrade link.
     */
    boolean showOnlyChangePlan;

    @Override
    public final void onAuthResponse(AuthResponseStage authResponseStage, boolean isConfigLoaded) {
        Logger logger = this.mLog;
        if (logger != null) {
            logger.d("StorageMeterFragment", "onAppModeChanged, authReponseStage: %s, clientConfigLoaded: %b", authResponseStage, Boolean.valueOf(isConfigLoaded));
        }
        if (!this.configLoaded && isConfigLoaded) {
            this.configLoaded = isConfigLoaded;
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(this.updateRunnable);
            }
        }
    }

    @Override
    public final void onUsageChanged(Usage usage) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.updateRunnable);
        }
    }

    /**
     * Called from onStart and from updateRunnable. Nothing is drawn without an activity. The meter
     * is hidden instead while waitForConfig is set and no config has loaded yet, or when the
     * account is deactivated.
     */
    protected final void fillInOnlineStorageMeterBar2() {
        this.mLog.d("StorageMeterFragment", "fillInOnlineStorageMeterBar(), needsWaitConfig: %b, configLoadedAlreadyCalled: %b", Boolean.valueOf(this.waitForConfig), Boolean.valueOf(this.configLoaded));
        if (getActivity() == null) {
            this.mLog.d("StorageMeterFragment", "fillInOnlineStorageMeterBar(), activity null");
        } else if (!this.waitForConfig || this.configLoaded) {
            if (!authenticationStorage.isDvAccountDeactivated()) {
                long used = this.usage.getUsed();
                this.mLog.d("StorageMeterFragment", "getUsedStorage(): %d", Long.valueOf(used));
                long totalAllowed = this.usage.getTotalAllowed();
                this.mLog.d("StorageMeterFragment", "setCloseLayoutVisibility(), allStorage: %d", Long.valueOf(totalAllowed));
                // A value of -1 in either amount means usage is unknown, so the meter is hidden
                // and no status is written.
                if (-1 == used || -1 == totalAllowed) {
                    setMeterVisibility(8);
                    return;
                }
                // Clamping keeps the percentage at or below 100; for example, 12 GB used of 10 GB
                // counts as 10 of 10.
                if (used > totalAllowed) {
                    used = totalAllowed;
                }
                ByteSizeFormatter formatByteSize = this.sizeFormatter.formatByteSize(Math.round((double) used));
                ByteSizeFormatter formatByteSize2 = this.sizeFormatter.formatByteSize(Math.round((double) totalAllowed));
                // The total is always rounded, but the used amount is rounded only when its unit
                // is neither gigabytes nor terabytes.
                formatByteSize2.setRounding(true);
                if (!(ByteUnit.GIGA_BYTES == formatByteSize.getUnit() || ByteUnit.TERA_BYTES == formatByteSize.getUnit())) {
                    formatByteSize.setRounding(true);
                }
                formatByteSize.enableZeroFallback();
                formatByteSize2.preferMegaBytesOnly();
                long percentage = 0;
                double value = formatByteSize2.getValue();
                // The percentage comes from the raw byte counts, not the formatted values. It is
                // computed only when both formatted values are positive, which also avoids
                // dividing by a zero total. Example: 850 of 1000 bytes gives round(85.0) = 85.
                if (0.0d < formatByteSize.getValue() && 0.0d < value) {
                    percentage = Math.round(((((double) used) * 100.0d) / ((double) totalAllowed)));
                }
                TextView textView = this.storageAlertText;
                if (textView != null) {
                    // Equal formatted strings mean the shown used amount reaches the total, so the
                    // full text replaces the almost-full text.
                    if (formatByteSize.toString().equals(formatByteSize2.toString())) {
                        this.storageAlertText.setText(R.string.storage_alert_full_text);
                    } else {
                        this.storageAlertText.setText(this.uiStrings.getStringWithLabel(R.string.storage_alert_almost_full_text));
                    }
                }
                String formated;
                String allString;
                int i;
                Context activity;
                // A dismissed alert (status 2 or 4) stays hidden until the next threshold is reached
                if (80 <= percentage) {
                    // Status values: 1 shown at 80-89, 2 dismissed there, 3 shown at 90-94, 4
                    // dismissed there, 5 at 95 and above, 0 below 80. Example: closing at 85
                    // stores 2; at 92, status 2 is not 4, so the alert reappears and 3 is stored.
                    i = this.preferences.getInt2("storage_meter_status", 0);
                    if (95 <= percentage) {
                        // At 95 percent or more the meter is shown whatever the stored status is,
                        // and the close control is hidden further down, so it cannot be dismissed.
                        setMeterVisibility(0);
                        setStorageMeterStatus2(5);
                    } else if (90 <= percentage) {
                        if (4 != i) {
                            setMeterVisibility(0);
                            setCloseLayoutVisibility2(0);
                            setStorageMeterStatus2(3);
                        } else {
                            setMeterVisibility(8);
                        }
                    } else if (2 != i) {
                        setMeterVisibility(0);
                        setCloseLayoutVisibility2(0);
                        setStorageMeterStatus2(1);
                    } else {
                        setMeterVisibility(8);
                    }
                } else {
                    // Dropping below 80 resets the status to 0, so a later rise past 80 shows the
                    // alert again even if it was dismissed before.
                    setMeterVisibility(8);
                    setStorageMeterStatus2(0);
                }
                TextView textView2;
                String formated2;
                // A zero total shows the read-only message; the percentage is 0 here because the
                // guard above skipped the division.
                if (0 == totalAllowed) {
                    textView2 = this.usedStorageText;
                    if (textView2 != null) {
                        textView2.setText(R.string.read_only_account);
                    }
                } else if (this.featureManagerProvider.get().isFeatureEnabled("storageMeterForUnlimitedPlan") && value >= 1024.0d) {
                    formated = formatByteSize.toString();
                    activity = getActivity();
                    if (activity != null) {
                        textView2 = this.usedStorageText;
                        if (textView2 != null) {
                            textView2.setText(activity.getString(R.string.storage_used_formated_exclude_percentage, new Object[]{formated}));
                        }
                    }
                    this.progressBar.setVisibility(View.INVISIBLE);
                    this.upgradeText.setVisibility(View.GONE);
                } else {
                    // The default text fills its format with the used amount, the total amount and
                    // the percentage as a string, for example 85.
                    formated = formatByteSize.toString();
                    formated2 = formatByteSize2.toString();
                    i = (int) percentage;
                    activity = getActivity();
                    if (activity != null) {
                        textView2 = this.usedStorageText;
                        if (textView2 != null) {
                            allString = String.valueOf(i);
                            textView2.setText(activity.getString(R.string.storage_used_formated, new Object[]{formated, formated2, allString}));
                        }
                    }
                }
                // The bar's progress and its accessibility description use the same integer
                // percentage. Below 95 the close control is shown with the normal drawable;
                // otherwise the close control is hidden and the over-quota drawable is applied.
                i = (int) percentage;
                this.mLog.d("StorageMeterFragment", "setBarPercentage(%d)", Integer.valueOf(i));
                // Before onCreateView has run, progressBar is still null and the method ends
                // without styling the bar.
                if (this.progressBar != null) {
                    this.progressBar.setProgress(i);
                    ProgressBar progressBar = this.progressBar;
                    allString = getResources().getString(R.string.content_label_storage_meter_progress, new Object[]{Integer.valueOf(i)});
                    progressBar.setContentDescription(allString);
                    if (i < 95) {
                        setCloseLayoutVisibility2(0);
                        progressBar = this.progressBar;
                        Drawable drawable = getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress);
                        progressBar.setProgressDrawable(drawable);
                        return;
                    }
                    setCloseLayoutVisibility2(8);
                    progressBar = this.progressBar;
                    Drawable drawable2 = getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress_over_quota);
                    progressBar.setProgressDrawable(drawable2);
                    return;
                }
                return;
            }
            this.mLog.d("StorageMeterFragment", "fillInOnlineStorageMeterBar(), account is deactivated, all gone");
            setMeterVisibility(8);
        } else {
            this.mLog.d("StorageMeterFragment", "fillInOnlineStorageMeterBar(), wait for config loading, all gone");
            setMeterVisibility(8);
        }
    }

    /**
     * Acts only in ALERT style and once onCreateView has found the close layout; in PERMANENT
     * style the close control is never changed here.
     */
    protected final void setCloseLayoutVisibility2(int visibility) {
        this.mLog.d("StorageMeterFragment", "setCloseLayoutVisibility(%d)", Integer.valueOf(visibility));
        if (this.closeLayout != null && ViewStyle.ALERT == this.viewStyle) {
            this.closeLayout.setVisibility(visibility);
        }
    }

    /**
     * Writes storage_meter_status only in ALERT style; a PERMANENT meter leaves the stored
     * dismissal state untouched.
     */
    protected final void setStorageMeterStatus2(int status) {
        this.mLog.d("StorageMeterFragment", "setStorageMeterStatus(%d)", Integer.valueOf(status));
        if (ViewStyle.ALERT == this.viewStyle) {
            this.preferences.putInt("storage_meter_status", status);
        }
    }

    /**
     * Toggles the fragment's whole root view, where 0 is View.VISIBLE and 8 is View.GONE. It does
     * nothing in PERMANENT style or before the view exists.
     */
    protected final void setMeterVisibility(int visibility) {
        if (this.viewStyle == ViewStyle.ALERT) {
            View view = getView();
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Shows an information dialog titled account_upgrade_title with the given message. OK is
     * handled by AlertOkListener.
     */
    protected final void showAlert(String message) {
        this.nabUiUtils.showAlertDialog(getActivity(), DialogDetails.MessageType.INFORMATION, getString(R.string.account_upgrade_title), message, null, null, getString(R.string.ok), new AlertOkListener());
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.storage_upgrade_text) {
            // When storage management is allowed, the fragment passes itself as the
            // StorageQuotaUpdateCallback; otherwise the upgrade error alert is shown directly.
            if (this.upgradeHelper.isStorageManagementAllowed()) {
                this.upgradeHelper.refreshStorageMeter(this);
            } else {
                showAlert(getString(R.string.upgrade_plan_error_message));
            }
        } else if (id == R.id.close) {
            // Closing hides the meter and advances only the shown states, 1 to 2 and 3 to 4; any
            // other status is left as it is.
            setMeterVisibility(8);
            int i = this.preferences.getInt2("storage_meter_status", 0);
            if (i == 1) {
                setStorageMeterStatus2(2);
            } else if (i == 3) {
                setStorageMeterStatus2(4);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Missing arguments leave dismissable false and so select PERMANENT style. waitForConfig
        // needs both the argument and needsToWaitForAuth(); because & does not short-circuit,
        // needsToWaitForAuth() runs even when the argument is false. usage is fetched here so
        // onStart can observe it.
        super.onCreate(savedInstanceState);
        boolean dismissable = false;
        if (getArguments() != null) {
            this.showOnlyChangePlan = getArguments().getBoolean("show_only_change_plan", false);
            dismissable = getArguments().getBoolean("dismissable", false);
            this.waitForConfig = getArguments().getBoolean("wait_for_config", false) & this.featureFlags.needsToWaitForAuth();
        }
        if (!dismissable) {
            this.viewStyle = ViewStyle.PERMANENT;
        }
        this.usage = this.usageSource.get();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String stringWithLabel;
        // Inflated without a parent. The info layout chosen by style is made visible and supplies
        // the bar, used-text and upgrade-link views; the other info layout is left as inflated.
        View root = inflater.inflate(R.layout.storage_meter_bar_header, null);
        this.onlineProgressView = root.findViewById(R.id.online_storage_progress);
        this.onlineProgressView.setOnClickListener(this);
        this.storageAlertText = (TextView) root.findViewById(R.id.storage_text);
        this.closeLayout = root.findViewById(R.id.close_layout);
        View storageInfoLayout = ViewStyle.ALERT == this.viewStyle ? root.findViewById(R.id.storage_used_text_lower) : root.findViewById(R.id.storage_used_text_upper);
        if (ViewStyle.ALERT == this.viewStyle) {
            this.storageAlertText.setVisibility(View.VISIBLE);
            stringWithLabel = this.stringProvider.getAlertUpgradeLinkText();
            setCloseLayoutVisibility2(0);
        } else {
            stringWithLabel = this.stringProvider.getPermanentUpgradeLinkText();
        }
        // Style 1 is Typeface.BOLD.
        StyleSpan cs = new StyleSpan(1);
        storageInfoLayout.setVisibility(View.VISIBLE);
        this.progressBar = (ProgressBar) storageInfoLayout.findViewById(R.id.storage_progress_bar);
        this.usedStorageText = (TextView) storageInfoLayout.findViewById(R.id.storage_used);
        this.upgradeText = (TextView) storageInfoLayout.findViewById(R.id.storage_upgrade_text);
        this.textLinkHelper.enableLinks(this.upgradeText);
        // The clickable span turns off underline drawing and colours the link by style; its click
        // forwards the widget to this fragment's onClick.
        CharSequence upgradeLinkText = this.textLinkHelper.applySpans(stringWithLabel, new UnderlineSpan(), cs, new ClickableSpan() {
            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (ViewStyle.ALERT == StorageMeterFragment.this.viewStyle) {
                    ds.setColor(StorageMeterFragment.this.getResources().getColor(R.color.commonux_dialog_button_positive_text_color));
                } else {
                    ds.setColor(StorageMeterFragment.this.getResources().getColor(R.color.commonux_link_color));
                }
            }

            @Override
            public final void onClick(View widget) {
                StorageMeterFragment.this.onClick(widget);
            }
        });
        if (this.upgradeText != null) {
            // The upgrade link is shown only when storage management is allowed, the same check
            // onClick repeats.
            if (this.upgradeHelper.isStorageManagementAllowed()) {
                this.upgradeText.setText(upgradeLinkText);
                this.upgradeText.setVisibility(View.VISIBLE);
            } else {
                this.upgradeText.setVisibility(View.GONE);
            }
        }
        // Change-plan-only mode hides the alert text, close control, bar and used text; the last
        // two use INVISIBLE, so their layout space is kept.
        if (this.showOnlyChangePlan) {
            this.storageAlertText.setVisibility(View.GONE);
            this.closeLayout.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.usedStorageText.setVisibility(View.INVISIBLE);
        }
        root.findViewById(R.id.close).setOnClickListener(this);
        return root;
    }

    @Override
    public final void onResume() {
        // The first resume that finds a stored sign-up object only records its plan code. Later
        // resumes request fresh usage, reported through StorageMeterErrorHandler, when the code
        // differs from lastKnownPlan. Without a stored object, nothing is checked.
        super.onResume();
        SignUpObject currentSignupObject = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        if (currentSignupObject != null) {
            String currentPlan = currentSignupObject.featureCode;
            if (this.lastKnownPlan == null) {
                this.mLog.d("StorageMeterFragment", "onResume(), assigning lastKnownPlan %s", currentPlan);
                this.lastKnownPlan = currentPlan;
                return;
            }
            if (!currentPlan.equals(this.lastKnownPlan)) {
                this.mLog.d("StorageMeterFragment", "onResume(), currentPlan %s != lastKnownPlan %s", currentPlan, this.lastKnownPlan);
                this.usageManager.updateUsage(new StorageMeterErrorHandler(this));
                this.lastKnownPlan = currentPlan;
            }
        }
    }

    @Override
    public final void onStart() {
        // Registers the app-mode listener, if one was set through setStorageListener, and the
        // usage observer, then draws once with the current data.
        super.onStart();
        if (this.storageListener != null) {
            this.storageListener.addListener(this);
        }
        if (this.usage != null) {
            this.usage.addObserver(this);
        }
        fillInOnlineStorageMeterBar2();
    }

    @Override
    public final void onStop() {
        // Undoes both registrations from onStart before super.onStop(), so the fragment stops
        // receiving usage and app-mode callbacks while stopped.
        if (this.storageListener != null) {
            this.storageListener.removeListener(this);
        }
        if (this.usage != null) {
            this.usage.removeItem(this);
        }
        super.onStop();
    }

    /**
     * Must be called before onStart for the listener to be registered; a later call takes effect
     * at the next onStart.
     */
    public final void setStorageListener(AppModeListenerRegistry appModeListener) {
        this.storageListener = appModeListener;
    }

    /**
     * Shows the same upgrade error alert that onClick uses when storage management is not allowed.
     */
    public final void showUpgradePlanError() {
        showAlert(getString(R.string.upgrade_plan_error_message));
    }

    public final void launchQuotaManagement() {
        this.activityLauncher.launchQuotaManagementActivity(getActivity(), true);
    }

    /**
     * OK of the upgrade information dialog. The dialog cannot be cancelled, so this button is the
     * way to close it.
     */
    static final class AlertOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
