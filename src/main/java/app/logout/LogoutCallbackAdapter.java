package app.logout;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.comp.w3_2;

/**
 * Shared callback: finishes a {@link LogOutTask} or completes a symbol for a
 * {@code w3_2}, depending on the target it was created with.
 */
public final class LogoutCallbackAdapter implements ServiceStopper, Symbol.Completer {
    /**
     * The target's runtime type must match the callback that is used. stop() casts it to
     * LogOutTask and complete() casts it to w3_2. A mismatch throws ClassCastException.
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
        w3_2.u0((w3_2) this.target, symbol);
    }
}
