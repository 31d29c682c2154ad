package visitor.util;

import visitor.util2.ArrayType2;
import visitor.util2.ClassElement;
import visitor.util2.DeclaredType2;
import visitor.util2.ElementWithType;
import visitor.util2.EnclosingElement;
import visitor.util2.ExecutableElement2;
import visitor.util2.PackageElement2;
import visitor.util2.TypeParameterElement2;
import visitor.util2.VariableElement2;

import org.openjdk.javax.lang.model.SourceVersion;
import processing.api.SupportedSourceVersion;

/**
 * A simple visitor of types.  The {@code visitXYZ} methods of this class
 * return the result of {@link #defaultAction defaultAction}.
 *
 * @param <R> the return type of this visitor's methods.  Use {@link Void}
 *            for visitors that do not need to return results.
 * @param <P> the type of the additional parameter to this visitor's
 *            methods.  Use {@code Void} for visitors that do not need an
 *            additional parameter.
 * @see SimpleTypeVisitor9
 */
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public abstract class SimpleTypeVisitor<R, P> extends TypeVisitorBase<Object, Object>{
    /**
     * Default value to be returned.
     */
    protected final Object defaultValue = null;

    /**
     * Constructor for subclasses; uses {@code null} for the
     * default value.
     */
    protected SimpleTypeVisitor() {
    }

    /**
     * Only p reaches defaultAction. The visited type is not forwarded, so a shared default cannot
     * inspect it. Override the specific visit method when the type matters.
     */
    @Override
    public Object visitDeclared(ElementWithType t, Object p) {
        return defaultAction(p);
    }

    @Override
    public Object visitError(ClassElement t, Object p) {
        return defaultAction(p);
    }


    /**
     * This method is final, so executable types can only be customised through defaultAction,
     * which also changes every other non-final visit.
     */
    @Override
    public final Object visitExecutable(ExecutableElement2 t, Object p) {
        return defaultAction(p);
    }


    @Override
    public Object visitNoType(PackageElement2 t, Object p) {
        return defaultAction(p);
    }

    @Override
    public final Object visitNull(TypeParameterElement2 t, Object p) {
        return defaultAction(p);
    }

    @Override
    public Object visitPrimitive(VariableElement2 t, Object p) {
        return defaultAction(p);
    }

    @Override
    public Object visitTypeVariable(EnclosingElement t, Object p) {
        return defaultAction(p);
    }

    @Override
    public final R visitUnion(DeclaredType2 t, Object p) {
        // The cast to R is unchecked because of erasure. A mismatch only surfaces at the caller.
        return (R) defaultAction(p);
    }

    @Override
    public final Object visitWildcard(ArrayType2 t, Object p) {
        return defaultAction(p);
    }

    /**
     * Default action for visiting a type.
     *
     * @param p  additional parameter
     * @return the value of {@link #defaultValue}
     */
    protected Object defaultAction(Object p) {
        // defaultValue is final and null, so the result is always null unless this method is
        // overridden.
        return defaultValue;
    }

}
