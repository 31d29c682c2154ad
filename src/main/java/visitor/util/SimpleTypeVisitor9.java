package visitor.util;

import visitor.util2.IntersectionType2;

import org.openjdk.javax.lang.model.SourceVersion;
import processing.api.SupportedSourceVersion;

/**
 * This class adds only visitIntersection. visitArray is still abstract, so concrete subclasses
 * must implement it.
 */
@SupportedSourceVersion(SourceVersion.RELEASE_9)
public abstract class SimpleTypeVisitor9<R, P> extends SimpleTypeVisitor<Object, Object>  {
    /**
     * Constructor for subclasses; uses {@code null} for the
     * default value.
     */
    protected SimpleTypeVisitor9() {
    }

    /**
     * {@inheritDoc}
     *
     * This implementation calls {@code defaultAction}.
     *
     * @param t the type to visit
     * @param p a visitor-specified parameter
     * @return the result of {@code defaultAction}
    */
    @Override
    public final Object visitIntersection(IntersectionType2 t, Object p) {
        // This method is final. Like the other defaults it passes only p, never the intersection
        // type itself.
        return defaultAction(p);
    }


}
