package javac.diagnostics;

import java.nio.file.Path;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.util.JCDiagnostic;
import org.openjdk.renmeto.javac.util.i0_2;

/**
 * Field names here do not follow the key strings they hold. For example,
 * DM_AT_ANNOTATION_UNRECOGNIZED_ATTR holds an addmods key, so look entries up by key, not by name.
 */
public final class ModuleDiagnostics {
    /**
     * Entries without arguments are built once and shared; every entry uses "compiler" as its
     * first argument.
     */
    public static final JCDiagnostic.d_2 DM_AT_ANNOTATION_UNRECOGNIZED_ATTR = new JCDiagnostic.d_2(
            "compiler",
            "addmods.all.module.path.invalid");
    public static final JCDiagnostic.d_2 ELEM_STAGED_SOURCE_FILE = new JCDiagnostic.d_2(
            "compiler",
            "cant.assign.val.to.this");
    public static final JCDiagnostic.d_2 MODS_NONEXISTANT_PACKAGE_WARN = new JCDiagnostic.d_2(
            "compiler",
            "expected.module");
    public static final JCDiagnostic.d_2 MTHSTRUCT_WEAKER_EXCEPTS = new JCDiagnostic.d_2(
            "compiler",
            "method.does.not.override.superclass");
    public static final JCDiagnostic.d_2 MODS_PKG_FILES_UNDER_MULTI_PRCKG_UNDER_SRC_ROOT = new JCDiagnostic.d_2(
            "compiler",
            "module-info.with.patched.module.classoutput");
    public static final JCDiagnostic.d_2 MODS_PKG_FILES_MULTI_SRC_ROOT = new JCDiagnostic.d_2(
            "compiler",
            "module-info.with.patched.module.sourcepath");
    public static final JCDiagnostic.d_2 MODS_MULTI_MODULE_SOURCE_ERROR = new JCDiagnostic.d_2(
            "compiler",
            "module.decl.sb.in.module-info.java");
    public static final JCDiagnostic.d_2 MODS_MULTI_MODULE_MULTI_CLASS_ERROR = new JCDiagnostic.d_2(
            "compiler",
            "module.not.found.on.module.source.path");
    public static final JCDiagnostic.d_2 MODS_ADD_EXPORTS_IGNORED = new JCDiagnostic.d_2(
            "compiler",
            "modulesourcepath.must.be.specified.with.dash.m.option");
    public static final JCDiagnostic.d_2 MODS_ADD_OPENS_UNNECESSARY = new JCDiagnostic.d_2(
            "compiler",
            "no.opens.unless.strong");
    public static final JCDiagnostic.d_2 MODS_MODULE_INFO_WITHOUT_EXPORTS_OR_OPENS = new JCDiagnostic.d_2(
            "compiler",
            "no.output.dir");
    public static final JCDiagnostic.d_2 MODS_PKG_INFO_WITH_EXPORTS_PREVIEW = new JCDiagnostic.d_2(
            "compiler",
            "no.pkg.in.module-info.java");
    public static final JCDiagnostic.d_2 MODS_PROCESSOR_MODULE_PATH_WITH_NO_PROCESSOR_MODULES = new JCDiagnostic.d_2(
            "compiler",
            "not.in.module.on.module.source.path");
    public static final JCDiagnostic.d_2 MOD_MTH_TWRABLE_CLOSE_FINAL_RETHRWS = new JCDiagnostic.d_2(
            "compiler",
            "output.dir.must.be.specified.with.dash.m.option");
    public static final JCDiagnostic.d_2 MODS_SINGLE_MODULE_SOURCE_ERROR = new JCDiagnostic.d_2(
            "compiler",
            "processorpath.no.processormodulepath");
    public static final JCDiagnostic.d_2 MODS_WHOLE_IMPLICIT_EXPORT_ERROR = new JCDiagnostic.d_2(
            "compiler",
            "service.implementation.must.be.subtype.of.service.interface");
    public static final JCDiagnostic.d_2 RECQ_RSRV_METHOD_CANT_READ = new JCDiagnostic.d_2(
            "compiler",
            "service.implementation.provider.return.must.be.subtype.of.service.interface");
    public static final JCDiagnostic.d_2 MODS_SINGLE_MODULE_MULTI_CLASS_ERROR = new JCDiagnostic.d_2(
            "compiler",
            "too.many.modules");
    public static final JCDiagnostic.d_2 MODS_UNNAMED_PACKAGE_IN_NAMED_MODULE = new JCDiagnostic.d_2(
            "compiler",
            "unnamed.pkg.not.allowed.named.modules");

    /**
     * Built on each call because it carries arguments; first and second are passed in this order,
     * and swapping them swaps their positions.
     */
    public static JCDiagnostic.d_2 filePatchedAndMsp(
            i0_2 first,
            i0_2 second) {
        return new JCDiagnostic.d_2("compiler", "file.patched.and.msp", first, second);
    }

    /**
     * The path is passed on as given, with no check that it exists.
     */
    public static JCDiagnostic.d_2 locnBadModuleInfo(Path path) {
        return new JCDiagnostic.d_2("compiler", "locn.bad.module-info", path);
    }

    /**
     * Same shape as locnBadModuleInfo; only the key differs.
     */
    public static JCDiagnostic.d_2 locnCantReadFile(Path path) {
        return new JCDiagnostic.d_2("compiler", "locn.cant.read.file", path);
    }

    /**
     * Built on each call; the two arguments keep the order they are given in.
     */
    public static JCDiagnostic.d_2 moduleNameMismatch(
            i0_2 first,
            i0_2 second) {
        return new JCDiagnostic.d_2("compiler", "module.name.mismatch", first, second);
    }

    /**
     * Takes the module symbol itself, not its name.
     */
    public static JCDiagnostic.d_2 moduleNotFound(Symbol symbol) {
        return new JCDiagnostic.d_2("compiler", "module.not.found", symbol);
    }
}
