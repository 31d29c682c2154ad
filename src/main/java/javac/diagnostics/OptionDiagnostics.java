package javac.diagnostics;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.main.Option;
import org.openjdk.renmeto.javac.util.JCDiagnostic;

/**
 * The factories pass the Option first, then the offending name or module symbol, in that order.
 */
public final class OptionDiagnostics {
    /**
     * Built once and shared because it takes no arguments.
     */
    public static final JCDiagnostic.k_2 ADD_OPENS_IGNORED = new JCDiagnostic.k_2(
            "compiler",
            "addopens.ignored");

    public static JCDiagnostic.k_2 badNameForOption(Option option, String s) {
        return new JCDiagnostic.k_2("compiler", "bad.name.for.option", option, s);
    }

    public static JCDiagnostic.k_2 moduleForOptionNotFound(Option option, Symbol symbol) {
        return new JCDiagnostic.k_2("compiler", "module.for.option.not.found", option, symbol);
    }
}
