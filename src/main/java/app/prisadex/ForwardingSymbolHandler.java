package app.prisadex;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.comp.w3_2;

public final class ForwardingSymbolHandler implements Symbol.c_2
{
    public final Object target;

    /**
     * Forwards each symbol to the target. The target must be a w3_2, or the cast throws.
     */
    @Override
    public final void c(Symbol symbol) {
        w3_2.p0((w3_2)target, symbol);
    }

    public ForwardingSymbolHandler(Object target) {
        this.target = target;
    }
}
