/*
 * Extends TypeMirror2 with one accessor returning the associated Element2 instance.
 */
package visitor.util2;

import elements.Element2;

public interface ElementWithType extends TypeMirror2{

    Element2 getElement();
}
