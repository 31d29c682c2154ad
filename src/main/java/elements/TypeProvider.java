package elements;

import types.AnnotationType;

/**
 * An annotation attached to an element, as listed by {@link Element2#getAnnotationMirrors()}.
 */
public interface TypeProvider {

	/**
	 * @return the type of this annotation.
	 */
	AnnotationType asType();

}
