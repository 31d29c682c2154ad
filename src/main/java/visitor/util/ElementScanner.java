package visitor.util;

import elements.Element2;
import elements.PackageElement2;
import elements.TypeParameterElement2;
import elements.VariableElement2;
import org.openjdk.javax.lang.model.SourceVersion;
import org.openjdk.tools.javac.code.Symbol;
import processing.api.SupportedSourceVersion;

/**
 * A simple visitor for tree-like navigation over program elements.
 * Visiting a particular element scans its enclosed elements, using
 * this visitor's parameter.
 */
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public abstract class ElementScanner<R, P> extends ElementVisitorBase<Object, Object>{
    /**
     * Default return value.
     */
    protected final Object initialValue = null;

    /**
     * Constructor for subclasses; uses {@code null} for the default value.
     */
    protected ElementScanner() {
    }

    /**
     * Iterates over the given elements and calls {@link #scan(Element2, Object)} on each.
     *
     * @param iterable the elements to iterate over
     * @param p the parameter to pass to each element
     * @return the result of scanning the last element, or the default value if there is none
     */
    public final Object scanAll(Iterable iterable, Object p) {
        // With an empty iterable the loop never runs and the default value, null, is returned.
        Object result = initialValue;
        // The cast is unchecked, so a non-Element2 item only fails with ClassCastException when it
        // is reached. Each result overwrites the previous one, and only the last survives.
        for(Element2 e: (Iterable<Element2>) iterable) {
            result = scan(e, p);
        }
        return result;
    }

    /**
     * Scans {@code e} by calling {@code e.accept(this, p)} and returning the result.
     *
     * @param e the element to scan
     * @param p a visitor-specified parameter
     * @return a visitor-specified result
     */
    public Object scan(Element2 e, Object p) {
        // Double dispatch: the element chooses which visit method runs. A null element throws
        // NullPointerException.
        return e.accept(this, p);
    }

    /**
     * Visits a package element by scanning its enclosed elements.
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     *
     * @return the result of scanning all of its enclosed elements
     *
     * @see #scan
     */
    @Override
    public Object visitPackage(PackageElement2 e, Object p) {
        // The element must be javac's Symbol.PackageSymbol; any other PackageElement2
        // implementation throws ClassCastException here.
        return scanAll(((Symbol.PackageSymbol) e).getEnclosedElements(), p);
    }

    /**
     * Visits a type parameter element by scanning its enclosed elements.
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     *
     * @return the result of scanning all of its enclosed elements
     *
     * @see #scan
     */
    @Override
    public final Object visitExecutable(TypeParameterElement2 e, Object p) {
        // This method is final, so subclasses cannot change how this element's children are
        // scanned.
        return scanAll(e.getEnclosedElements(), p);
    }

    /**
     * Visits a variable element by scanning its enclosed elements.
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     *
     * @return the result of scanning all of its enclosed elements
     *
     * @see #scan
     */
    @Override
    public R visitTypeParameter(VariableElement2 e, Object p) {
        // The cast to R is unchecked because of erasure. A wrong result type only fails where the
        // caller uses the value.
        return (R) scanAll(e.getEnclosedElements(), p);
    }
}
