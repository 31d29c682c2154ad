package visitor.util;

import elements.Element2;
import elements.ExecutableElement2;
import elements.PackageElement2;
import elements.TypeElement2;
import elements.TypeParameterElement2;
import elements.VariableElement2;
import org.openjdk.javax.lang.model.SourceVersion;
import org.openjdk.javax.lang.model.element.ModuleElement;
import org.openjdk.javax.lang.model.element.UnknownElementException;
import processing.api.SupportedSourceVersion;

/*
 * A visitor of program elements.
 *
 * @param <R> the return type of this visitor's methods
 * @param <P> the type of the additional parameter to this visitor's methods
 */
@SupportedSourceVersion(SourceVersion.RELEASE_6)
public abstract class ElementVisitorBase<R, P>{

    /**
     * Only subclasses can create instances of this class.
     */
    @Deprecated
    protected ElementVisitorBase() {
    }

    /*
     * Visits an element with a {@code null} parameter.
     *
     * @param e the element to visit
     * @return a visitor-specified result
     */
    public final R accept(Element2 e) {
        // The extra parameter is always null here, so any visit method reached this way must
        // accept a null p. A null element throws NullPointerException before any visit method
        // runs.
        return e.accept(this, null);
    }

    /*
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitVariable(ExecutableElement2 e, Object p);

    /*
     * Always throws {@link UnknownElementException} unless overridden.
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public R visitModule(ModuleElement e, P p) {
        // Any module element fails here unless a subclass overrides this method. ElementScanner9
        // overrides it to scan the module's enclosed elements instead.
        throw new UnknownElementException(e, p);
    }

    /*
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitPackage(PackageElement2 e, Object p);

    /*
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitType(TypeElement2 e, Object p);

    /*
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitExecutable(TypeParameterElement2 e, Object p);

    /*
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public abstract Object visitTypeParameter(VariableElement2 e, Object p);
}
