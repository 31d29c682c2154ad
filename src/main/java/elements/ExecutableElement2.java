/*
 * Element for a method-like member: parameters, return type, type parameters, thrown types,
 * varargs flag and an annotation default value.
 */
package elements;

import java.util.List;

import org.openjdk.javax.lang.model.element.AnnotationValue;

import visitor.util2.TypeMirror2;

public interface ExecutableElement2 extends Element2, GenericElement {

	@Override
	Name getSimpleName();

	List<? extends VariableElement2> getParameters();

	TypeMirror2 getReturnType();

	@Override
	List<? extends TypeParameterElement2> getTypeParameters();

	AnnotationValue getDefaultValue();

	boolean isVarArgs();

	List<? extends TypeMirror2> getThrownTypes();
}
