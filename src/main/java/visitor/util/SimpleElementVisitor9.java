package visitor.util;

import org.openjdk.javax.lang.model.SourceVersion;
import processing.api.SupportedSourceVersion;

/*
 * A simple visitor for program elements for the
 * {@link SourceVersion#RELEASE_9 RELEASE_9} source version.
 *
 * @param <R> the return type of this visitor's methods.  Use {@link
 *            java.lang.Void Void} for visitors that do not need to return results.
 * @param <P> the type of the additional parameter to this visitor's methods.  Use {@code Void} for visitors that do not need an
 *            additional parameter.
 */
@SupportedSourceVersion(SourceVersion.RELEASE_9)
public abstract class SimpleElementVisitor9<R, P>
    extends SimpleElementVisitor<Object, Object> {
    /**
     * Constructor for subclasses; uses {@code null} for the
     * default value.
     */
    protected SimpleElementVisitor9() {
        // The one-argument constructor ignores its argument, so defaultValue stays null whichever
        // constructor is used.
        super(null);
    }
}
