/*
 * Keeps the application state held by mApiConfigManager (STARTING, RUNNING, EXITING) in step with
 * this activity's lifecycle. It closes the activity once the app is exiting or logged out.
 * initOnCreate does the work of onCreate, and finishAllActivities2 is the exit path for both the
 * exit broadcast and onResume. syncSettings must be set before that path runs on an instance
 * created with first=true.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.DataStorage;

public abstract class BaseMainActivity extends AbstractLauncherActivity {

    protected boolean first;
    protected DataStorage syncSettings;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs inside initOnCreate, which is why the lint check is suppressed. This
        // path always passes first=false.
        initOnCreate(savedInstanceState, false);
    }

    public void finishAllActivities2() {
        log.d("gui.activities.MainActivity", "%s.finishAllActivities: state=%s", this.getClass().getName(),
                this.mApiConfigManager.getApplicationState());
        this.setExited(true);
        this.mApiConfigManager.updateApplicationState(ApplicationState.EXITING);
        // An activity that is already finishing skips both the preview cleanup and finish. The
        // cleanup runs only for an instance created with first=true.
        if (!this.isFinishing()) {
            if (this.first) {
                this.syncSettings.cleanPreviewDirectory(true);
            }
            this.finish();
        }
        Runtime.getRuntime().gc();
    }

    protected final void initOnCreate(final Bundle savedInstanceState, final boolean first) {
        super.onCreate(savedInstanceState);
        this.log.d("gui.activities.MainActivity", "%s.onCreate(...,first=%b)", this.getClass().getName(), first);
        this.first = first;
        // With first=true the state becomes STARTING and is left there. With first=false it
        // becomes RUNNING, unless getExited() is already true; then the early return leaves the
        // state untouched.
        if (first) {
            this.mApiConfigManager.updateApplicationState(ApplicationState.STARTING);
        }
        if (this.getExited()) {
            return;
        }
        if (!first) {
            this.mApiConfigManager.updateApplicationState(ApplicationState.RUNNING);
        }
    }

    @Override
    protected final void onApplicationExitBroadcastReceived() {
        super.onApplicationExitBroadcastReceived();
        this.finishAllActivities2();
    }

    @Override
    protected void onPause() {
        this.log.d("gui.activities.MainActivity", "%s.onPause", this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        this.log.d("gui.activities.MainActivity", "%s.onRestart", this.getClass().getName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        this.log.d("gui.activities.MainActivity", "%s.onResume", this.getClass().getName());
        super.onResume();
        // Resuming after EXITING or after a logout finishes the activity instead of setting
        // RUNNING again.
        if (ApplicationState.EXITING == this.mApiConfigManager.getApplicationState() || this.mApiConfigManager.isLoggedOut()) {
            this.finishAllActivities2();
        } else {
            this.mApiConfigManager.updateApplicationState(ApplicationState.RUNNING);
        }
    }
}
