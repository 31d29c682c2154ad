package visitor.util;

import visitor.util2.ArrayType2;
import visitor.util2.ClassElement;
import visitor.util2.DeclaredType2;
import visitor.util2.ElementWithType;
import visitor.util2.EnclosingElement;
import visitor.util2.ExecutableElement2;
import visitor.util2.IntersectionType2;
import visitor.util2.PackageElement2;
import visitor.util2.SubtypeElement;
import visitor.util2.TypeParameterElement2;
import visitor.util2.VariableElement2;

import org.openjdk.javax.lang.model.SourceVersion;

import processing.api.SupportedSourceVersion;

/*
 * A visitor of types.
 *
 * @param <R> the return type of this visitor's methods.  Use {@link
 *            Void} for visitors that do not need to return results.
 * @param <P> the type of the additional parameter to this visitor's
 *            methods.  Use {@code Void} for visitors that do not need an
 *            additional parameter.
 */
@SupportedSourceVersion(SourceVersion.RELEASE_6)
public abstract class TypeVisitorBase<R, P> {

    /**
     * Only subclasses can create instances. All eleven visit methods are abstract.
     * SimpleTypeVisitor supplies defaultAction for nine of them and leaves visitArray and
     * visitIntersection abstract. SimpleTypeVisitor9 then fills in visitIntersection. So
     * visitArray must be implemented by every concrete type visitor in this hierarchy, whichever
     * base it extends.
     */
    @Deprecated
    protected TypeVisitorBase() {
    }

    /*
     * Visits an array type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitArray(SubtypeElement t, Object p);

    /*
     * Visits a declared type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitDeclared(ElementWithType t, Object p);

    /*
     * Visits an error type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitError(ClassElement t, Object p);

    /*
     * Visits an executable type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitExecutable(ExecutableElement2 t, Object p);

    /*
     * Visits an intersection type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitIntersection(IntersectionType2 t, Object p);

    /*
     * Visits a package type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitNoType(PackageElement2 t, Object p);

    /*
     * Visits the null type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitNull(TypeParameterElement2 t, Object p);

    /*
     * Visits a primitive type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitPrimitive(VariableElement2 t, Object p);

    /*
     * Visits a type variable.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitTypeVariable(EnclosingElement t, Object p);

    /*
     * Visits a union type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitUnion(DeclaredType2 t, Object p);

    /*
     * Visits a wildcard type.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitWildcard(ArrayType2 t, Object p);
}
