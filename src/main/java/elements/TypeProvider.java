package elements;

import visitor.util2.DeclaredType2;

/**
 * An annotation attached to an element, as listed by {@link Element2#getAnnotationMirrors()}.
 */
public interface TypeProvider {

	/**
	 * @return the type of this annotation.
	 */
	DeclaredType2 asType();

}
