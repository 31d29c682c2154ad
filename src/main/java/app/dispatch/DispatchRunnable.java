package app.dispatch;

import org.openjdk.renmeto.javac.util.Log;
import org.openjdk.renmeto.javac.util.k0_2;

import concurrent.ResultFuture;

/**
 * Runs one of two deferred calls, chosen by kind.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // kind selects which target/argument pair is invoked
        switch (this.kind) {
            case 0:
                HibernationRegistrar.onApiLevelResult((HibernationRegistrar)this.target, (ResultFuture)this.argument);
                return;
            // Any kind other than 0 casts target to Log and argument to k0_2. A mismatched pair
            // throws ClassCastException.
            default:
                Log.E((Log) this.target, (k0_2) this.argument);
        }
    }
}
