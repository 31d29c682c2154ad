/*
 * Provides javac errors about command-line options: one shared constant without arguments, and two
 * builders that put the option first and its value or module symbol second among the message
 * arguments.
 */
package javac.diagnostics;

import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.main.Option;
import org.openjdk.tools.javac.util.JCDiagnostic;

public final class OptionDiagnostics {
    public static final JCDiagnostic.Error ADD_OPENS_IGNORED = new JCDiagnostic.Error(
            "compiler",
            "addopens.ignored");

    public static JCDiagnostic.Error badNameForOption(Option option, String s) {
        return new JCDiagnostic.Error("compiler", "bad.name.for.option", option, s);
    }

    public static JCDiagnostic.Error moduleForOptionNotFound(Option option, Symbol symbol) {
        return new JCDiagnostic.Error("compiler", "module.for.option.not.found", option, symbol);
    }
}
