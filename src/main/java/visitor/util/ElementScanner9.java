package visitor.util;

import org.openjdk.javax.lang.model.SourceVersion;
import org.openjdk.javax.lang.model.element.ModuleElement;
import processing.api.SupportedSourceVersion;

/**
 * A simple visitor for tree-like navigation over program
 * elements that also scans module elements.
 *
 * @param <R> the return type of this visitor's methods
 * @param <P> the type of the additional parameter to this visitor's methods
 */
@SupportedSourceVersion(SourceVersion.RELEASE_9)
public abstract class ElementScanner9<R, P> extends ElementScanner<Object, Object> {
    /**
     * Constructor for subclasses; uses {@code null} for the
     * default value.
     */
    protected ElementScanner9() {
    }

    /**
     * Visits a module element.
     *
     * This implementation scans {@link ModuleElement#getEnclosedElements getEnclosedElements()},
     * passing {@code p} as the parameter.
     *
     * @param e the element to visit
     * @param p a visitor-specified parameter
     *
     * @return the result of scanning all of its enclosed elements
     *
     * @see #scan
     */
    @Override
    public final R visitModule(ModuleElement e, Object p) {
        // This replaces the base version, which always throws, with a scan of the module's
        // children. It is final, so subclasses cannot restore the throwing behaviour. The cast to
        // R is unchecked.
        return (R) scanAll(e.getEnclosedElements(), p);
    }

}
