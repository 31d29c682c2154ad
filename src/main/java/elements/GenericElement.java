/*
 * Element that declares type parameters.
 */
package elements;

import java.util.List;

public interface GenericElement extends Element2 {

	List<? extends TypeParameterElement2> getTypeParameters();

}
