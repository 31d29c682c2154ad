package visitor.util;

import elements.Element2;
import elements.ExecutableElement2;
import elements.PackageElement2;
import elements.TypeParameterElement2;
import elements.VariableElement2;
import org.openjdk.javax.lang.model.SourceVersion;
import processing.api.SupportedSourceVersion;

/*
 * A simple visitor for program elements.  The {@code visitXYZ} methods of
 * this class visit the element by calling {@link #defaultAction defaultAction},
 * passing their arguments to it.
 *
 * @param <R> the return type of this visitor's methods.  Use {@link java.lang.Void Void} for visitors that do not need to
 *            return results.
 * @param <P> the type of the additional parameter to this visitor's methods.  Use {@code Void} for visitors that do not need an
 *            additional parameter.
 * @see ElementScanner
 */
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public abstract class SimpleElementVisitor<R, P> extends ElementVisitorBase<Object, Object>{

    /**
     * Default value to be returned.
     */
    protected final Object defaultValue = null;

    /**
     * Constructor for subclasses; uses {@code null} for the
     * default value.
     */
    protected SimpleElementVisitor() {
    }

    /**
     * Constructor for subclasses; the argument is not stored and
     * {@link #defaultValue defaultValue} stays {@code null}.
     *
     * @param defaultValue ignored
     */
    protected SimpleElementVisitor(R defaultValue) {
    }

    /**
     * These four visit methods forward to defaultAction, so overriding defaultAction changes all
     * of them at once. visitType is left abstract, so concrete subclasses must implement it.
     */
    @Override
        public Object visitVariable(ExecutableElement2 e, Object p) {
        return defaultAction(e, p);
    }

    @Override
        public Object visitPackage(PackageElement2 e, Object p) {
        return defaultAction(e, p);
    }

    @Override
        public Object visitExecutable(TypeParameterElement2 e, Object p) {
        return defaultAction(e, p);
    }

    @Override
        public R visitTypeParameter(VariableElement2 e, Object p) {
        // The cast to R is unchecked, so a mismatched result type only fails at the caller.
        return (R) defaultAction(e, p);
    }

    /*
     * Default action for visiting an element.
     *
     * @param e the element visited
     * @param p a visitor-specified parameter
     *
     * @return the value of {@link #defaultValue defaultValue}
     */
    protected Object defaultAction(Element2 e, Object p) {
        // defaultValue is final and initialised to null, so this returns null unless it is
        // overridden.
        return defaultValue;
    }
}
