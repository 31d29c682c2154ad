/*
 * Type declaration element that combines generic and qualified-name views, adding nesting kind,
 * enclosing type and permitted subclasses.
 */
package elements;

import java.util.List;

import org.openjdk.javax.lang.model.element.NestingKind;

import visitor.util2.TypeMirror2;

public interface TypeElement2 extends Element2, GenericElement, QualifiedNameable {

	/* inherited from Element */
	@Override
	Name getSimpleName();

	/* inherited from QualifiedNameable */
	@Override
	Name getQualifiedName();

	/* inherited from GenericElement */
	@Override
	List<? extends TypeParameterElement2> getTypeParameters();

	/* inherited from Element */
	@Override
	List<? extends Element2> getEnclosedElements();

	/**
	 * Returns the type that encloses this one, as a TypeMirror2.
	 */
	TypeMirror2 getEnclosingType();

	List<? extends TypeMirror2> getPermittedSubclasses();

	NestingKind getNestingKind();
}
