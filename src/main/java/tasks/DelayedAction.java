package tasks;

import auth.intent.AuthIntentManager;

/**
 * A delayed action posted on a Handler. kind selects the action: with 2, target must be an
 * AuthIntentManager, whose read-only notice is retried.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                AuthIntentManager.dispatchAuthReadOnly((AuthIntentManager) this.target);
                return;
            default:
                // No other kind is posted.
                return;
        }
    }
}
