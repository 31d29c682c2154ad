package javac.diagnostics;

import org.openjdk.renmeto.javac.util.JCDiagnostic;

/**
 * Shared entries without arguments. Field names do not reflect the keys: STATEMENT_OR_BRACE, for
 * example, holds a diamond key, so search by key.
 */
public final class GeneralDiagnostics {

    public static final JCDiagnostic.f_2 STATEMENT_OR_BRACE =
            new JCDiagnostic.f_2("compiler", "diamond.anonymous.methods.implicitly.override");
    public static final JCDiagnostic.f_2 VAR_SPECIAL_CLASS =
            new JCDiagnostic.f_2("compiler", "incompatible.arg.types.in.mref");
    public static final JCDiagnostic.f_2 FATAL_ERR_CANT_ACCESS_FTR =
            new JCDiagnostic.f_2("compiler", "locn.module_path");
    public static final JCDiagnostic.f_2 FATAL_ERR_CANT_ACCESS_MODULE_SOURCE_PATH =
            new JCDiagnostic.f_2("compiler", "locn.module_source_path");
    public static final JCDiagnostic.f_2 FATAL_ERR_CANT_ACCESS_SYSTEM_MODULES =
            new JCDiagnostic.f_2("compiler", "locn.system_modules");
    public static final JCDiagnostic.f_2 FATAL_ERR_CANT_ACCESS_UPGRADE_MODULE_PATH =
            new JCDiagnostic.f_2("compiler", "locn.upgrade_module_path");
    public static final JCDiagnostic.f_2 FATAL_ERR_BAD_AST_LEVEL =
            new JCDiagnostic.f_2("compiler", "stat.expr.expected");
}
