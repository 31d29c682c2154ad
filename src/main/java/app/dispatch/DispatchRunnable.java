package app.dispatch;

import org.openjdk.tools.javac.util.Log;
import org.openjdk.tools.javac.util.Options;

import androidx.concurrent.futures.AbstractResolvableFuture;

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
                ((HibernationRegistrar)this.target).onApiLevelResult((AbstractResolvableFuture)this.argument);
                return;
            // Any kind other than 0 casts target to Log and argument to Options. A mismatched pair
            // throws ClassCastException.
            default:
                // The library's own options listener of Log's constructor (a private lambda there): Log re-reads the options.
                try {
                    java.lang.reflect.Method initOptions = Log.class.getDeclaredMethod("initOptions", Options.class);
                    initOptions.setAccessible(true);
                    initOptions.invoke((Log) this.target, (Options) this.argument);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
