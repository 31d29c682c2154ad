/*
 * Base interface for program elements, using ElementKind and Modifier from the org.openjdk
 * javax.lang.model package.
 */
package elements;

import java.util.List;
import java.util.Set;

import org.openjdk.javax.lang.model.element.ElementKind;
import org.openjdk.javax.lang.model.element.Modifier;

import visitor.util2.TypeMirror2;
import visitor.util.ElementVisitorBase;

public interface Element2 {

	public ElementKind getKind();

	public Name getSimpleName();

	/**
	 * Re-declared only to state the equality contract; every implementation already inherits
	 * equals from Object.
	 */
	@Override
	public boolean equals(Object obj);

	public Set<Modifier> getModifiers();

	public List<? extends Element2> getEnclosedElements();

	public Element2 getEnclosingElement();

	public List<? extends TypeProvider> getAnnotationMirrors();

	public TypeMirror2 asType();

	/**
	 * Dispatches to the visitor with an extra argument p and returns its result of type R.
	 */
	public <R, P> R accept(ElementVisitorBase visitor, P p);

}
