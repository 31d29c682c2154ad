/*
 * Holds six ready-made javac diagnostic fragments as shared constants. Each has the "compiler"
 * prefix, a message key and no arguments, so one instance can be placed inside any number of other
 * diagnostics.
 */
package javac.diagnostics;

import org.openjdk.tools.javac.util.JCDiagnostic;

public final class GeneralDiagnostics {

    /**
     * A Fragment's text is looked up under the "compiler.misc." key space using the key string
     * beside it, not the field name.
     */
    public static final JCDiagnostic.Fragment STATEMENT_OR_BRACE =
            new JCDiagnostic.Fragment("compiler", "diamond.anonymous.methods.implicitly.override");
    public static final JCDiagnostic.Fragment VAR_SPECIAL_CLASS =
            new JCDiagnostic.Fragment("compiler", "incompatible.arg.types.in.mref");
    public static final JCDiagnostic.Fragment FATAL_ERR_CANT_ACCESS_FTR =
            new JCDiagnostic.Fragment("compiler", "locn.module_path");
    public static final JCDiagnostic.Fragment FATAL_ERR_CANT_ACCESS_MODULE_SOURCE_PATH =
            new JCDiagnostic.Fragment("compiler", "locn.module_source_path");
    public static final JCDiagnostic.Fragment FATAL_ERR_CANT_ACCESS_SYSTEM_MODULES =
            new JCDiagnostic.Fragment("compiler", "locn.system_modules");
    public static final JCDiagnostic.Fragment FATAL_ERR_CANT_ACCESS_UPGRADE_MODULE_PATH =
            new JCDiagnostic.Fragment("compiler", "locn.upgrade_module_path");
    public static final JCDiagnostic.Fragment FATAL_ERR_BAD_AST_LEVEL =
            new JCDiagnostic.Fragment("compiler", "stat.expr.expected");
}
