/*
 * Answers a get-content request from another app by opening this app's media picker and returning
 * the picked data as the result. Before picking, it checks that the user is logged in and a
 * location URI is set. If not, it launches the app's main entry for result (code 2) and marks the
 * intent with `prov_started`. A second failed check throws `ProvisioningNotFinishedException`: if
 * provisioning was pending, it shows a waiting layout and re-runs the check every second through
 * `handler` and `checkRunnable`; otherwise it finishes. With the `checkMDNChange` feature on, a
 * service call goes first and its callback decides what follows.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.pcloud.android.syncdrive.R;

import app.singleton2.TermsOfServicesManager;

import java.util.HashMap;

/**
 * Opens the content picker for a get-content request, provisioning the app first if needed.
 */
public class GetContentActivity extends RootActivity {

    /**
     * Runs the delayed provisioning checks.
     **/
    private final Handler handler = new Handler(Looper.getMainLooper());

    TermsOfServicesManager startupChecker;

    SyncPreferenceStore loginStatus;

    AuthenticationStorage provisioningStatus;

    AppFeedbackHandler feedbackTracker;

    AppUpdateHandler readinessChecker;

    protected ActivityLauncher activityLauncher;

    NabUtil nabUtil;

    NabSyncServiceHandlerFactory syncServiceHandlerFactory;

    /**
     * The provisioning check task, posted on the main-thread handler with a 1000 ms delay and
     * removed in `onPause`.
     */
    private Runnable checkRunnable = new GetContentProvisioningCheck(this);

    /**
     * Thrown when provisioning was already started for this intent but is still not complete.
     */
    public static class ProvisioningNotFinishedException extends Exception {

        private static final long serialVersionUID = -6603746374353345140L;

        public ProvisioningNotFinishedException( String msg ) {
            super(msg);
        }

    }

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // The flow starts only on first creation, so recreating the activity does not start it
        // again.
        if ( null == savedInstanceState )
        {
            // Feature off: the startup checker starts, the feedback message is set, and the picker
            // flow runs at once.
            if ( !featureManagerProvider.get().isFeatureEnabled("checkMDNChange") )
            {
                startupChecker.start();
                feedbackTracker.setMessage("CLOUD_APP_INTERACTIONS");
                startPicker2();
            }
            else
            {
                // Feature on: the service call (id 26) is made only when no MDN change is reported
                // and no upgrade can be shown. It passes `appInForeground` and adds `type=config`
                // when the state is not provisioned. `GetContentNabCallback` takes over from
                // there.
                if ( !nabUtil.checkMDNChange(true) && !readinessChecker.canShowUpgrade() )
                {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("appInForeground", Boolean.TRUE);
                    if ( !nabUtil.isStateProvisioned() )
                    {
                        params.put("type", "config");
                    }

                    GetContentNabCallback getContentCallback = new GetContentNabCallback(this);
                    syncServiceHandlerFactory.create(getContentCallback).makeServiceCall(26, params);
                }
            }
        }
    }

    @Override
    protected final boolean isApplicationStateValidForActivity( ApplicationState applicationState )
    {
        // Any application state is accepted, and the reset-to-running flag is set.
        mResetAppStateToRunning = true;
        return true;
    }

    @Override
    protected final boolean checkIfAppForceCloseOrCrashed()
    {
        return false;
    }

    @Override
    final void relaunchApp()
    {
        // Starts the app's own launch intent, tagged as a get-content launch, and waits for its
        // result under request code 2. The pending flag is then cleared.
        Context context = getApplicationContext();
        PackageManager packageManager = getPackageManager();
        String packageName = context.getPackageName();

        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        launchIntent.putExtra("is_get_content_intent", true);

        // Clearing all flags, including the new-task flag a package launch intent normally
        // carries, keeps the launched activity in this task so its result comes back here.
        launchIntent.setFlags(
                0);
        startActivityForResult(launchIntent, 2);
        provisioningStatus.setPending(false);
    }

    /**
     * Schedules another run of the provisioning check one second later, using the same handler and
     * runnable that `onPause` cancels.
     */
    static void postDelayedCheck( GetContentActivity activity ) {
        activity.handler.postDelayed(activity.checkRunnable, 1000L);
    }

    @Override
    protected final void onPause() {
        // Pending checks are dropped while paused, so polling stops when the screen leaves the
        // foreground.
        handler.removeCallbacks(checkRunnable);
        super.onPause();
    }

    protected final void startPicker2()
    {
        Intent intent = getIntent();
        if ( null == intent )
        {
            finish();
        }
        else
        {
            // The pending flag is read first because `relaunchApp`, called inside
            // `doProvisioningIfNecessary`, resets it to false.
            boolean assignedPreviously = provisioningStatus.isPending();
            try
            {
                // A `true` result means a relaunch is under way; the picker then opens later, from
                // `onActivityResult` with code 2.
                boolean aborted = doProvisioningIfNecessary(intent);
                if ( !aborted )
                {
                    log.d("GetContentActivity", "startPicker: %s", getIntent());
                    String mimeType = getIntent().getType();
                    log.d("GetContentActivity", "startPicker: mimeType=%s", mimeType);
                    String adapterType = getAdapterType(mimeType);
                    openPicker(adapterType);
                }
            }
            catch ( ProvisioningNotFinishedException exp )
            {
                // For example, if provisioning was pending and the second check still fails, the
                // waiting layout is shown and the check is retried after 1000 ms. If it was not
                // pending, the picker gives up and finishes.
                if ( assignedPreviously )
                {
                    log.e("GetContentActivity", "Provisioning not finished yet, let us check later", exp, new Object[0]);
                    setContentView(R.layout.get_content_waiting);
                    handler.postDelayed(checkRunnable, 1000L);
                }
                else
                {
                    log.e("GetContentActivity", "Provisioning aborted, exiting picker", exp, new Object[0]);
                    finish();
                }
            }
        }
    }

    final String getAdapterType(String str)
    {
        if ( null == str )
        {
            return null;
        }
        String[] split = str.split("/");
        String prefix = split[0];
        String adapterType = null;
        switch ( prefix )
        {
            case "image":
                adapterType = "PICTURE";
                break;
            case "video":
                adapterType = "MOVIE";
                break;
            case "audio":
                adapterType = "SONG";
                break;
            default:
                break;
        }
        return adapterType;
    }

    /**
     * A relaunch is needed when the user is not logged in or the location URI is empty. On the
     * first need, the intent is marked `prov_started`, the app is relaunched and `true` is
     * returned. If the intent already carries the mark, the exception is thrown instead. `false`
     * means the picker can open now.
     */
    protected final boolean doProvisioningIfNecessary(Intent intent) throws ProvisioningNotFinishedException
    {
        log.d("GetContentActivity", "doProvisioningIfNecessary: %s",
                          intent);
        boolean needsRelaunch;
        if ( loginStatus.isUserLoggedIn() )
        {
            boolean eLUri = TextUtils.isEmpty(mApiConfigManager.getLocationUri());
            needsRelaunch = eLUri;
            if ( needsRelaunch )
            {
                log.d("GetContentActivity", "doProvisioningIfNecessary: calling relaunchApp because (emptyLocationUri:%b) == true", eLUri);
            }

        }
        else
        {
            log.d("GetContentActivity", "doProvisioningIfNecessary: calling relaunchApp because loginStatus==false");
            needsRelaunch = true;
        }
        if ( needsRelaunch )
        {
            boolean multiAccount = intent.getBooleanExtra("prov_started", false);
            if ( multiAccount )
            {
                throw new ProvisioningNotFinishedException("Provisioning aborted or not completed yet");
            }
            intent.putExtra("prov_started", true);
            // The marked intent is stored so the retry after code 2 sees `prov_started` and throws
            // rather than relaunching forever.
            setIntent(intent);
            relaunchApp();
        }
        else
        {
            log.d("GetContentActivity", "doProvisioningIfNecessary: Already provisioned");
        }
        return needsRelaunch;
    }

    /**
     * A null adapter type falls back to PICTURE. SONG opens `MusicViewPager` with only the
     * get-content flag. Every other type opens `GridListViewPager` with `adapter_type` and
     * `filter_by`: 1 for PICTURE, 2 for MOVIE, 0 for anything else. For example, "video/mp4" leads
     * to MOVIE with `filter_by` 2.
     */
    protected final void openPicker(String csp)
    {
        log.d("GetContentActivity", "startPicker() adapterType: %s",
                          new Object[] {csp});
        Bundle b = new Bundle();
        b.putBoolean("is_picker_for_get_content", true);
        if ( null == csp )
        {
            csp = "PICTURE";
        }

        Intent picker = null;
        if ( "SONG".equals(csp) )
        {
            picker = new Intent(this, MusicViewPager.class);
        }
        else
        {
            b.putString("adapter_type", csp);
            int filterBy = 0;
            if ( csp.equals("PICTURE") )
            {
                filterBy = 1;
            }
            else if ( csp.equals("MOVIE") )
            {
                filterBy = 2;
            }
            b.putInt("filter_by", filterBy);
            picker = new Intent(this, GridListViewPager.class);
        }

        picker.putExtras(b);
        // Request code 49379 is matched in `onActivityResult` to forward the pick.
        startActivityForResult(picker, 49379);
    }

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if ( 49379 == requestCode )
        {
            // Only `RESULT_OK` with non-null data is passed back to the caller. Any other outcome
            // finishes without setting a result.
            if ( RESULT_OK == resultCode && null != data )
            {
                log.d("GetContentActivity", "Got result from picker: %s", data);
                setResult(RESULT_OK, data);
                finish();
            }
            else
            {
                log.d("GetContentActivity", "Picker canceled");
                finish();
            }
        }
        else if ( 2 == requestCode )
        {
            log.d("GetContentActivity", "Provisioning done, continue post startup check");
            setContentView(R.layout.get_content_waiting);
            startPicker2();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final void onNewIntent( Intent intent )
    {
        // The new intent is not stored with `setIntent`, so `getIntent` still returns the original
        // request.
        log.d("GetContentActivity", "onNewIntent");
        super.onNewIntent(intent);
    }

}
