/*
 * Supplies javac error diagnostics for module checks in two forms. Errors without arguments are
 * shared static constants. Errors whose text needs a name, path or symbol come from factory
 * methods that build a new instance per call. Every one uses the "compiler" prefix, so javac finds
 * its text under "compiler.err." plus the key once a log or reporter formats it.
 */
package javac.diagnostics;

import java.nio.file.Path;

import org.openjdk.tools.javac.code.Symbol;
import org.openjdk.tools.javac.util.JCDiagnostic;
import org.openjdk.tools.javac.util.Name;

public final class ModuleDiagnostics {
    /**
     * These constants carry no arguments, so one instance can be reported repeatedly. Output is
     * tied to each key string, not to the field name: renaming a field changes nothing printed,
     * while editing a key changes which resource message is shown.
     */
    public static final JCDiagnostic.Error DM_AT_ANNOTATION_UNRECOGNIZED_ATTR = new JCDiagnostic.Error(
            "compiler",
            "addmods.all.module.path.invalid");
    public static final JCDiagnostic.Error ELEM_STAGED_SOURCE_FILE = new JCDiagnostic.Error(
            "compiler",
            "cant.assign.val.to.this");
    public static final JCDiagnostic.Error MODS_NONEXISTANT_PACKAGE_WARN = new JCDiagnostic.Error(
            "compiler",
            "expected.module");
    public static final JCDiagnostic.Error MTHSTRUCT_WEAKER_EXCEPTS = new JCDiagnostic.Error(
            "compiler",
            "method.does.not.override.superclass");
    public static final JCDiagnostic.Error MODS_PKG_FILES_UNDER_MULTI_PRCKG_UNDER_SRC_ROOT = new JCDiagnostic.Error(
            "compiler",
            "module-info.with.patched.module.classoutput");
    public static final JCDiagnostic.Error MODS_PKG_FILES_MULTI_SRC_ROOT = new JCDiagnostic.Error(
            "compiler",
            "module-info.with.patched.module.sourcepath");
    public static final JCDiagnostic.Error MODS_MULTI_MODULE_SOURCE_ERROR = new JCDiagnostic.Error(
            "compiler",
            "module.decl.sb.in.module-info.java");
    public static final JCDiagnostic.Error MODS_MULTI_MODULE_MULTI_CLASS_ERROR = new JCDiagnostic.Error(
            "compiler",
            "module.not.found.on.module.source.path");
    public static final JCDiagnostic.Error MODS_ADD_EXPORTS_IGNORED = new JCDiagnostic.Error(
            "compiler",
            "modulesourcepath.must.be.specified.with.dash.m.option");
    public static final JCDiagnostic.Error MODS_ADD_OPENS_UNNECESSARY = new JCDiagnostic.Error(
            "compiler",
            "no.opens.unless.strong");
    public static final JCDiagnostic.Error MODS_MODULE_INFO_WITHOUT_EXPORTS_OR_OPENS = new JCDiagnostic.Error(
            "compiler",
            "no.output.dir");
    public static final JCDiagnostic.Error MODS_PKG_INFO_WITH_EXPORTS_PREVIEW = new JCDiagnostic.Error(
            "compiler",
            "no.pkg.in.module-info.java");
    public static final JCDiagnostic.Error MODS_PROCESSOR_MODULE_PATH_WITH_NO_PROCESSOR_MODULES = new JCDiagnostic.Error(
            "compiler",
            "not.in.module.on.module.source.path");
    public static final JCDiagnostic.Error MOD_MTH_TWRABLE_CLOSE_FINAL_RETHRWS = new JCDiagnostic.Error(
            "compiler",
            "output.dir.must.be.specified.with.dash.m.option");
    public static final JCDiagnostic.Error MODS_SINGLE_MODULE_SOURCE_ERROR = new JCDiagnostic.Error(
            "compiler",
            "processorpath.no.processormodulepath");
    public static final JCDiagnostic.Error MODS_WHOLE_IMPLICIT_EXPORT_ERROR = new JCDiagnostic.Error(
            "compiler",
            "service.implementation.must.be.subtype.of.service.interface");
    public static final JCDiagnostic.Error RECQ_RSRV_METHOD_CANT_READ = new JCDiagnostic.Error(
            "compiler",
            "service.implementation.provider.return.must.be.subtype.of.service.interface");
    public static final JCDiagnostic.Error MODS_SINGLE_MODULE_MULTI_CLASS_ERROR = new JCDiagnostic.Error(
            "compiler",
            "too.many.modules");
    public static final JCDiagnostic.Error MODS_UNNAMED_PACKAGE_IN_NAMED_MODULE = new JCDiagnostic.Error(
            "compiler",
            "unnamed.pkg.not.allowed.named.modules");

    /**
     * Arguments fill the message placeholders by position, first as {0} and second as {1}, so
     * swapping them swaps the two names in the printed text.
     */
    public static JCDiagnostic.Error filePatchedAndMsp(
            Name first,
            Name second) {
        return new JCDiagnostic.Error("compiler", "file.patched.and.msp", first, second);
    }

    /**
     * Builds a fresh Error on every call; the path stays an argument object and becomes text only
     * when the diagnostic is formatted.
     */
    public static JCDiagnostic.Error locnBadModuleInfo(Path path) {
        return new JCDiagnostic.Error("compiler", "locn.bad.module-info", path);
    }

    public static JCDiagnostic.Error locnCantReadFile(Path path) {
        return new JCDiagnostic.Error("compiler", "locn.cant.read.file", path);
    }

    /**
     * Same positional rule as filePatchedAndMsp: first fills {0} and second fills {1}.
     */
    public static JCDiagnostic.Error moduleNameMismatch(
            Name first,
            Name second) {
        return new JCDiagnostic.Error("compiler", "module.name.mismatch", first, second);
    }

    /**
     * The symbol is the only argument and fills {0} when the message is formatted.
     */
    public static JCDiagnostic.Error moduleNotFound(Symbol symbol) {
        return new JCDiagnostic.Error("compiler", "module.not.found", symbol);
    }
}
