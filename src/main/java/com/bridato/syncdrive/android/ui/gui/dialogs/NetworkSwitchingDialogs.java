/*
 * Shows the user what happens when the connection moves between WiFi and cellular, and asks a
 * question on the switch to mobile. Connectivity callbacks arrive in setSession, which picks a
 * dialog type and passes it to showDialog. That either starts a SwitchingInfoTask, which shows a
 * toast and waits, or builds a SwitchingQuestion, or records a DialogRequest when no activity can
 * show anything. The dialog type, the current task, the question, the request and the activity are
 * shared between threads through the static lock. dismissDialog, dismiss2 and resetState each
 * return the type to WIFI_DIALOG_EMPTY.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import app.callback.Cancelable;
import app.dialog2.WifiAlertDialog;
import app.feature.Placeholder;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * init2 must run before connectivity callbacks have any effect, and onActivityStarted2 must supply
 * an activity before anything is displayed.
 */
public final class NetworkSwitchingDialogs implements SearchSessionListener {

    /**
     * Set by init2 and cleared by the first showProgress call, so the first toast after
     * registration is swallowed.
     */
    protected boolean initializing;

    /**
     * Enumerator of dialog types known by this class.
     *
     */
    public enum WifiDialogType {
        WIFI_SWITCHING_TO_WIFI {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_WIFI";
            }
        },
        WIFI_SWITCHING_TO_MOBILE {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_MOBILE";
            }
        },
        WIFI_SWITCHING_TO_MOBILE_QUESTION {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_MOBILE_QUESTION";
            }
        },
        /**
         * The idle state; each path that removes a dialog resets dialogType to this.
         */
        WIFI_DIALOG_EMPTY {
            @Override
            public String toString() {
                return "WIFI_DIALOG_EMPTY";
            }
        }
    }

    /**
     * Carries no data; a non-null dialogRequest only marks that a dialog type was stored while no
     * activity could show it.
     */
    private static final class DialogRequest {
        public DialogRequest() {
        }
    }

    /**
     * Shows its toast in onPreExecute, then blocks a background thread until dismissDialog
     * notifies it or three seconds pass, then clears the state it owned.
     */
    protected final class SwitchingInfoTask extends AsyncTask<Void, Void, Void> {

        public SwitchingInfoTask(final Logger logger, final Placeholder executor) {
            super(logger, executor);
            // Registers itself as the current task immediately, so waitForSwitch and resetState
            // can compare against it even before showDialog assigns it.
            switchingInfoTask = this;
        }

        /**
         * Resets only if this task is still current; after dismissDialog or a newer task replaces
         * it, the newer state is left untouched.
         */
        private void resetState() {
            synchronized (lock) {
                if (switchingInfoTask == this) {
                    dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
                    switchingInfoTask = null;
                }
            }
        }

        // Waits up to three seconds or until the task is notified by dismissDialog().
        protected final Void waitForSwitch(Void... params) {
            try {
                final SwitchingInfoTask task;
                // The field is read under the lock but waited on outside it, so dismissDialog can
                // take the lock and notify while this thread sleeps.
                synchronized (lock) {
                    task = switchingInfoTask;
                }
                if (task != null) {
                    synchronized (task) {
                        // wait() requires holding the task's monitor; dismissDialog notifies on
                        // the same object to end the wait early.
                        task.wait(3000);
                    }
                } else {
                    mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "doInBackground(): mSwitchingInfoTask is null, skipping wait()!");
                }
            } catch (InterruptedException e) {
                mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "doInBackground(): InterruptedException");
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "onCancelled()");
            resetState();
        }

        @Override
        protected void onPostExecute(Void unused) {
            mLog.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "onPostExecute()");
            resetState();
        }

        @Override
        protected void onPreExecute() {
            mLog.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "mSwitchingInfoTask.onPreExecute()");

            int resId;
            // Only the two informational types map to a message; any other type logs and passes -1
            // on to showProgress.
            switch (dialogType) {
                case WIFI_SWITCHING_TO_WIFI:
                    resId = R.string.wifi_dialog_switching_towifi;
                    break;
                case WIFI_SWITCHING_TO_MOBILE:
                    resId = R.string.wifi_dialog_switching_tomobile;
                    break;
                default:
                    resId = -1;
                    mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "\tunhandled case");
                    break;
            }

            showProgress(resId);
        }

        @Override
        protected final Void doInBackground(Void... params) {
            // The result is ignored; onPostExecute only needs the wait to have finished.
            waitForSwitch(params);
            return null;
        }
    }

    /* package */ class SwitchingQuestion {
        WifiAlertDialog dialog;

        /**
         * Needs a non-null activity, which showDialog checks before it builds a question; the
         * three listeners all point back to this question.
         */
        public SwitchingQuestion() {
            final YesClickListener yesClickListener = new YesClickListener(this);
            final NoClickListener  noClickListener = new NoClickListener(this);
            final CancelListener cancelListener = new CancelListener(this);
            dialog = new WifiAlertDialog(activity,
                    logger,
                    activity,
                    WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION,
                    yesClickListener,
                    noClickListener,
                    cancelListener
            );
        }

        // Owning instance, used by the listeners of the question dialog.
        NetworkSwitchingDialogs getDialogs() {
            return NetworkSwitchingDialogs.this;
        }

        /**
         * Work is posted to the UI thread because the dialog must be dismissed there; the lock is
         * taken only when the runnable runs, not by the caller.
         */
        public void dismiss2() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "dismiss()");
                        dialog.dismiss();
                        // Clearing the owner's field makes a queued ShowQuestionRunnable skip
                        // showing this question.
                        switchingQuestion = null;
                        dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;

                        // Completes a finish that deferFinishOnClose postponed until the question
                        // closed.
                        if (finishingActivity != null) {
                            finishingActivity.finish();
                            finishingActivity = null;
                        }

                    }
                }
            });
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }

    /**
     * Builds the toasts shown by showProgress.
     */
    private final ToastHelper alertDialogFactory;

    /* package */ final Logger logger;

    /* package */ static final Object lock = new Object();

    /**
     * The activity that dialogs are shown on; null between a stop and the next start.
     */
    private BaseActivity activity;
    /* package */ SwitchingQuestion switchingQuestion;

    private final Placeholder executor;
    /**
     * Set only by deferFinishOnClose and cleared once dismiss2 has finished it.
     */
    private BaseActivity finishingActivity;
    private boolean allowNotifications = true;
    /**
     * Elements are cast to Cancelable; both dismiss methods empty the list and then drop it.
     */
    private ArrayList pendingTasks;

    private SwitchingInfoTask switchingInfoTask;

    private WifiDialogType dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;

    private DialogRequest dialogRequest;

    /**
     * Volatile because setSession reads it without taking the lock.
     */
    private volatile boolean initialized;

    private final SearchSession connectivityMonitor;

    public NetworkSwitchingDialogs(final Logger logger,
                                   final Placeholder executor,
                                   final SearchSession connectivityMonitor,
                                   final ToastHelper alertDialogFactory) {
        this.connectivityMonitor = connectivityMonitor;
        this.logger = logger;
        this.executor = executor;
        this.alertDialogFactory = alertDialogFactory;
    }

    /**
     * Registers this object as a connectivity listener at most once; later calls only log.
     */
    public void init2() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "init()");
        if (!initialized) {
            connectivityMonitor.addListener(this);

            initialized = true;
            initializing = true;
        }
    }

    /**
     * Either argument may change while a dialog is pending; a stored DialogRequest is shown on the
     * next showDialog call.
     */
    public void onActivityStarted2(final BaseActivity activity, final boolean allowNotifications) {

        logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStarted(0x%h), %b", activity, allowNotifications);
        this.activity = activity;
        this.allowNotifications = allowNotifications;
    }

    public void onActivityStopped2(final BaseActivity activity) {
        // Compares by identity, so a late stop from an older activity does not clear a newer one
        // that has already started.
        if (this.activity == activity) {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStopped(0x%h): ok", activity);
            this.activity = null;

        } else
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStopped(0x%h): ignored", activity);
    }

    @Override
    public String getText2() {
        return "Any";
    }

    /**
     * Connectivity callback. Cellular is checked first, so when both types are accepted the mobile
     * path wins.
     */
    @Override
    public void setSession(SearchSession session) {

        if (!initialized) {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onConnected(): suppressed");
            return;
        }
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "> onConnected()");

        WifiDialogType dialogType1;

        if (connectivityMonitor.accepts("Cellular")) {
            dialogType1 = WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION;
            // While the question is current, a new cellular event keeps the question type so that
            // it is not replaced by the plain notice.
            if (dialogType1 == dialogType) {
                logger.w("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION");
            } else {
                logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_MOBILE");
                dialogType1 = WifiDialogType.WIFI_SWITCHING_TO_MOBILE;
            }

        } else {
            if (connectivityMonitor.accepts("WiFi")) {
                dialogType1 = WifiDialogType.WIFI_SWITCHING_TO_WIFI;
                logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_WIFI");
            } else {
                // Neither network type matched, so the current dialog state is left as it is.
                logger.e("gui.dialogs.NetworkSwitchingDialogs", "< onConnected(): unsupported network type");
                return;
            }
        }
        synchronized (lock) {
            // A repeat event for the current type does nothing, for example TO_WIFI arriving
            // twice; a change first releases pending tasks through dismissPendingTasks.
            if (dialogType != dialogType1) {
                if (pendingTasks != null)
                    dismissPendingTasks();
                showDialog(dialogType1);
            }
        }
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "< onConnected()");
    }

    /**
     * Returns false for null, for the question type and for the empty type; otherwise it returns
     * true, even when the dialog is only recorded as a request.
     */
    public boolean showDialog(WifiDialogType dialogType1) {
        if (dialogType1 == null) {
            logger.e("gui.dialogs.NetworkSwitchingDialogs", "Show(dialogType=null): false");
            return false;
        }
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "show(%s)", dialogType1);
        synchronized (lock) {
            switch (dialogType1) {
                case WIFI_SWITCHING_TO_WIFI:
                    // Switching to WiFi releases anything waiting on the mobile decision before
                    // the notice is shown.
                    if (pendingTasks != null) {
                        dismissPendingTasks();
                    }
                    break;

                case WIFI_SWITCHING_TO_MOBILE:
                    // keep the question when it is already the current dialog
                    if (WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType) {
                        logger.w("gui.dialogs.NetworkSwitchingDialogs", "dialogType -> WIFI_SWITCHING_TO_MOBILE_QUESTION");
                        dialogType1 = WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION;
                    }

                    break;
                // The question cannot be requested directly; it is only reached through the
                // TO_MOBILE remapping above.
                case WIFI_SWITCHING_TO_MOBILE_QUESTION:
                    logger.e("gui.dialogs.NetworkSwitchingDialogs", "\tfalse, pauseable==null");
                    return false;
                default:
                    logger.e("gui.dialogs.NetworkSwitchingDialogs", "\tfalse, unhandled case");
                    return false;
            }

            if (dialogType != dialogType1) {
                // Replacing a different visible dialog dismisses it first, which also resets
                // dialogType to empty and clears dialogRequest.
                if (WifiDialogType.WIFI_DIALOG_EMPTY != dialogType) {
                    dismissDialog();
                }
            } else {
                logger.d("gui.dialogs.NetworkSwitchingDialogs", "\trequest for the same dialog");
            }

            // Without an activity, or with notifications off, the type is stored and flagged so
            // that a later call can show it.
            if (activity == null || !allowNotifications) {
                dialogType = dialogType1;
                dialogRequest = new DialogRequest();
                logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tnew DialogRequest(), mActivity=0x%h, mAllowNotifications=%b", activity, allowNotifications);
                return true;
            }

            // Turns a deferred request back into a real show. Example: TO_WIFI is stored while the
            // activity is null; after onActivityStarted2 a second showDialog(TO_WIFI) finds the
            // same type, reaches this point, resets to empty, and the switch below then starts the
            // task.
            if (dialogRequest != null) {
                dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
                dialogRequest = null;
            }

            if (dialogType != dialogType1) {
                switch (dialogType1) {
                    case WIFI_SWITCHING_TO_WIFI:
                    case WIFI_SWITCHING_TO_MOBILE: {
                        dialogType = dialogType1;
                        // The constructor already stores the task in switchingInfoTask, and this
                        // assignment stores the same object again.
                        switchingInfoTask = new SwitchingInfoTask(logger, executor);
                        switchingInfoTask.execute();
                        break;
                    }
                    case WIFI_SWITCHING_TO_MOBILE_QUESTION: {
                        dialogType = dialogType1;
                        switchingQuestion = new SwitchingQuestion();
                        // Showing is posted to the UI thread, and the runnable re-checks
                        // switchingQuestion in case the question was dismissed in the meantime.
                        activity.runOnUiThread(new ShowQuestionRunnable(switchingQuestion));
                        break;
                    }
                    default:
                    break;
                }
            } else {
                logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tnothing to do");
            }

            return true;
        }
    }

    public void dismissDialog() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "dismiss()");
        synchronized (lock) {
            // Wakes the waiting task early and detaches it, so its later resetState call leaves
            // the new state alone.
            if (switchingInfoTask != null) {
                synchronized (switchingInfoTask) {
                    switchingInfoTask.notify();
                }
                switchingInfoTask = null;
            }
            // Only a visible question is dismissed here; one built but not yet shown keeps its
            // field.
            if (switchingQuestion != null && switchingQuestion.isShowing()) {
                switchingQuestion.dismiss2();
                switchingQuestion = null;
            }
            dialogRequest = null;
            dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
        }
    }

    /**
     * Calls isReady(2) on each task instead of cancelling it; YesClickListener and network changes
     * use this path.
     */
    public void dismissPendingTasks() {
        if (pendingTasks != null) {
            final Iterator iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                final Cancelable task = (Cancelable) iterator.next();
                task.isReady(2);
            }
            pendingTasks.clear();
            pendingTasks = null;
        }
    }

    /**
     * The path used when the question is refused or cancelled.
     */
    public void cancelPendingTasks() {
        if (pendingTasks != null) {
            final Iterator iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                final Cancelable task = (Cancelable) iterator.next();
                task.cancel();
            }
            pendingTasks.clear();
            pendingTasks = null;
        }
    }

    /**
     * returns true if dialog will finish the given activity when it closes
     */
    public boolean deferFinishOnClose(final BaseActivity activity) {
        // Only an UploadDownloadStatusActivity can have its finish deferred.
        if (activity == null || !(activity instanceof UploadDownloadStatusActivity)) {
            logger.e("gui.dialogs.NetworkSwitchingDialogs", "finishOnClose(): false, invalid argument");
            return false;
        }
        boolean deferFinish = false;
        // Deferring applies only when the question type was recorded but no question dialog exists
        // yet, which means a DialogRequest is waiting to be shown.
        if (WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType && switchingQuestion == null) {
            if (dialogRequest == null) {
                logger.e("gui.dialogs.NetworkSwitchingDialogs", "finishOnClose(): false, mDialogRequest == null");
                return false;
            }
            deferFinish = true;
            // Held until dismiss2 runs after the question closes.
            finishingActivity = activity;
        }
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "finishOnClose(): %b", deferFinish);
        return deferFinish;
    }

    /**
     * Unreachable-network callbacks only log and leave the dialog state unchanged.
     */
    @Override
    public void onRefresh() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "networkIsUnreachable");

    }

    protected void showProgress(int resId) {
        // Example: init2 sets initializing, so the first informational task shows no toast and
        // clears the flag; later tasks show toasts.
        if (!initializing) {
            alertDialogFactory.makeToastFromResource(resId, 1).show();
        } else {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "isInitialization:%b", initializing);
            initializing = false;
        }
    }
}
