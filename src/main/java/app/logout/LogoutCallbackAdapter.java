package app.logout;

import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.comp.TypeEnter;

/**
 * Shared callback: finishes a {@link LogOutTask} or completes a symbol through a
 * {@code TypeEnter}, depending on the target it was created with.
 */
public final class LogoutCallbackAdapter implements ServiceStopper, Symbol.Completer {
    /**
     * The target's runtime type must match the callback that is used. stop() casts it to
     * LogOutTask and complete() casts it to TypeEnter. A mismatch throws ClassCastException.
     */
    public final Object target;

    public LogoutCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void stop() {
        LogOutTask.notifyResultReceiver((LogOutTask) this.target);
    }

    @Override
    public final void complete(Symbol symbol) {
        ((TypeEnter) this.target).complete(symbol);
    }
}
