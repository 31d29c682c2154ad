package app.work.constraints;

import android.content.Context;

import androidx.work.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import java.util.ArrayList;
import java.util.List;

import model.WorkSpec;
import util.executor.TaskExecutor;

/**
 * A central work tracker class which is responsible for tracking changes for all constraints.
 *
 */
public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    private final ConstraintCallback callback;
    private final ConstraintController<?>[] constraintControllers;
    private final Object lock;

    /**
     * @param context The application context
     * @param callback The callback to be notified if constraints are met or not met.
     */
    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintCallback callback) {
        // Only the application context is passed to the controllers, so the tracker does not keep
        // the caller's context alive.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // isConstrained checks the controllers in this order, and the log names the first one that
        // constrains the work.
        this.constraintControllers = new ConstraintController<?>[]{new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor), new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor), new NetworkMeteredController(appContext, taskExecutor)};
        this.lock = new Object();
    }

    /**
     * Tests if a given work Id is has its constraints satisfied.
     * @param workSpecId a given work Id
     * @return true if work has its constraints satisfied
     */
    public final boolean isConstrained(String workSpecId) {
        // This lock is also held by onAllConstraintsMet, which calls this method. Java monitors
        // are reentrant, so the nested acquire does not block.
        synchronized (this.lock) {
            for (ConstraintController<?> controller : this.constraintControllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger logger = Logger.get();
                    String str = TAG;
                    String str2 = "Work %s constrained by %s";
                    Object[] objArr = new Object[2];
                    objArr[0] = workSpecId;
                    objArr[1] = controller.getClass().getSimpleName();
                    logger.a(str, String.format(str2, objArr));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Called by the constraint controller when all the constraints specified are met for the given ids
     * @param workSpecIds List of work IDs
     */
    public final void onAllConstraintsMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            // This keeps only the ids that no controller constrains at the moment of the call. The
            // callback still runs if the list ends up empty.
            List notConstrainedWorkSpecIds = new ArrayList();
            for (String workSpecId : workSpecIds) {
                if (isConstrained(workSpecId)) {
                    Logger logger = Logger.get();
                    String str = TAG;
                    String str2 = "Constraints met for %s";
                    Object[] objArr = new Object[1];
                    objArr[0] = workSpecId;
                    logger.a(str, String.format(str2, objArr));
                    notConstrainedWorkSpecIds.add(workSpecId);
                }
            }
            // With a null callback, both notifications are dropped.
            if (this.callback != null) {
                this.callback.onAllConstraintsMet(notConstrainedWorkSpecIds);
            }
        }
    }

    /**
     * Called by the constraint controller when at least one of the specified constraints is not met for each work Id
     * @param workSpecIds List of work IDs
     */
    public final void onAllConstraintsNotMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            if (this.callback != null) {
                this.callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Replaces the currently tracked WorkSpecs with given WorkSpecs and tries to reschedules work.
     * @param workSpecs A given list of work specs
     */
    public final void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // Callbacks are detached before any controller replaces its specs and reattached only
        // after all have done so. That way no controller reports to this tracker while the others
        // still hold the previous specs.
        synchronized (this.lock) {
            for (ConstraintController<?> c : this.constraintControllers) {
                c.setCallback(null);
            }
            for (ConstraintController<?> c2 : this.constraintControllers) {
                c2.replace(workSpecs);
            }
            for (ConstraintController<?> c22 : this.constraintControllers) {
                c22.setCallback(this);
            }
        }
    }

    /**
     * Reset each {@link ConstraintController} to stop tracking things.
     */
    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController<?> f : this.constraintControllers) {
                f.reset();
            }
        }
    }
}
