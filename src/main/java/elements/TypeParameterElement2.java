/*
 * Type parameter element exposing its bound types.
 */
package elements;

import java.util.List;

import visitor.util2.TypeMirror2;

public interface TypeParameterElement2 extends Element2 {

	List<? extends TypeMirror2> getBounds();

}
