/*
 * Decides whether one method overrides another when both are seen from a given type. overrides
 * applies a series of early rejections, then a final check that depends on whether the viewing
 * type and the overridden method's declaring type are classes or interfaces. Signatures are
 * compared through Types.asMemberOf. If that throws, parameterTypesIn is used instead: its
 * resolver walks from the viewing type up to the method's declaring type and maps each ancestor's
 * type parameters to the arguments supplied along the way. findMatchingMethod compares erased
 * parameters against one type's declared methods, and both the superclass walk and the
 * breadth-first findOverriddenDeclaration search reuse it.
 */
package processing.type;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import com.google.common.base.Verify;

import com.google.auto.common.MoreElements;
import com.google.auto.common.Visibility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.SimpleTypeVisitor8;
import javax.lang.model.util.Types;

/**
 * Determines whether one method overrides another.
 */
abstract class OverrideChecker {

    /**
     * Concrete checker whose only state is the Types utility used for erasure, membership, subtype
     * and assignability queries.
     */
    static final class OverrideCheckerImpl extends OverrideChecker {
        private final Types types;

        OverrideCheckerImpl(Types types) {
            this.types = types;
        }

        /**
         * Returns the erased parameter types of a method when viewed as a member of a given type.
         */
        final ImmutableList<TypeMirror> parameterTypesIn(
                ExecutableElement method, TypeElement container) {
            // A parameterless method yields an empty list without walking ancestors, so this path
            // never returns null, even when container cannot reach the declaring type.
            if (method.getParameters().isEmpty()) {
                return ImmutableList.of();
            }
            // Otherwise a fresh resolver returns null when the method's declaring type is neither
            // container nor one of its ancestors; callers treat null as no match.
            return new TypeArgumentResolver().parameterTypesIn(method, container);
        }

        /** Visits a type's ancestors and collects type argument mappings as it goes. */
        private final class TypeArgumentResolver extends SimpleTypeVisitor8<TypeMirror, Void> {
            /**
             * Collects parameter-to-argument pairs from every ancestor visited during one lookup;
             * lookups are by key only.
             */
            private final LinkedHashMap<TypeParameterElement, TypeMirror> typeArgumentMap =
                    new LinkedHashMap<>();

            /**
             * Types other than type variables come back unchanged, so any type variable nested in
             * a parameterized or array type is left to the later erasure.
             */
            @Override
            protected TypeMirror defaultAction(TypeMirror t, Void p) {
                return t;
            }

            /** Replaces a mapped type variable with its argument, itself resolved in turn. */
            @Override
            public TypeMirror visitTypeVariable(TypeVariable t, Void p) {
                TypeMirror mapped = typeArgumentMap.get(t.asElement());
                // Unmapped variables are returned as they are. Mappings chain: for class C extends
                // B<String> with class B<X> implements A<X>, A's parameter maps to X and X maps to
                // String, so visiting A's parameter yields String.
                return mapped == null ? t : visit(mapped);
            }

            /**
             * Depth-first search; the first ancestor path that reaches the method's declaring type
             * supplies the result.
             */
            final ImmutableList<TypeMirror> parameterTypesIn(
                    ExecutableElement method, TypeElement typeElement) {
                // Base case: the method is declared here, so each parameter type is resolved
                // through the collected mappings and then erased.
                if (method.getEnclosingElement().equals(typeElement)) {
                    ImmutableList.Builder<TypeMirror> builder = ImmutableList.builder();
                    for (VariableElement e : method.getParameters()) {
                        builder.add(types.erasure(visit(e.asType())));
                    }
                    return builder.build();
                }

                List<TypeMirror> ancestors = new ArrayList<>();
                // The superclass is searched before the interfaces; a superclass that is not a
                // declared type, as for an interface or Object, is skipped.
                if (typeElement.getSuperclass().getKind() == TypeKind.DECLARED) {
                    ancestors.add(typeElement.getSuperclass());
                }
                ancestors.addAll(typeElement.getInterfaces());

                for (TypeMirror ancestor : ancestors) {
                    DeclaredType asDeclared = TypeMirrors.asDeclared(ancestor);
                    TypeElement ancestorElement = MoreElements.asType(asDeclared.asElement());
                    List<? extends TypeMirror> typeArguments = asDeclared.getTypeArguments();
                    List<? extends TypeParameterElement> typeParameters =
                            ancestorElement.getTypeParameters();
                    // A raw ancestor reference carries no arguments, so each type parameter is
                    // replaced by its first bound, for example Object for an unbounded parameter.
                    if (typeArguments.isEmpty()) {
                        typeArguments =
                                typeParameters.stream()
                                        .map(TypeArgumentResolver::boundOf)
                                        .collect(Collectors.toList());
                    }
                    // Throws VerifyException if the argument and parameter counts differ.
                    Verify.verify(typeArguments.size() == typeParameters.size());
                    for (int i = 0; i < typeArguments.size(); i++) {
                        typeArgumentMap.put(typeParameters.get(i), typeArguments.get(i));
                    }

                    // A null result means the method is not reachable through this ancestor, so
                    // the next ancestor is tried.
                    ImmutableList<TypeMirror> result = parameterTypesIn(method, ancestorElement);
                    if (result != null) {
                        return result;
                    }
                }
                return null;
            }

            private static TypeMirror boundOf(TypeParameterElement typeParameter) {
                return typeParameter.getBounds().get(0);
            }
        }

        /**
         * Substituting both methods as members of in replaces its ancestors' type parameters
         * before the subsignature test.
         */
        private boolean isSubsignature(
                ExecutableElement overrider, ExecutableElement overridden, TypeElement in) {
            DeclaredType inType = TypeMirrors.asDeclared(in.asType());
            try {
                ExecutableType overriderExecutable = TypeMirrors.asExecutable(types.asMemberOf(inType, overrider));
                ExecutableType overriddenExecutable = TypeMirrors.asExecutable(types.asMemberOf(inType, overridden));
                return types.isSubsignature(overriderExecutable, overriddenExecutable);
            } catch (IllegalArgumentException e) {
                // asMemberOf rejected the type: compare the erased parameter types instead.
                int nParams = overrider.getParameters().size();
                // Methods with different numbers of parameters cannot match.
                if (overridden.getParameters().size() != nParams) {
                    return false;
                }
                List<TypeMirror> overriderParameters = parameterTypesIn(overrider, in);
                List<TypeMirror> overriddenParameters = parameterTypesIn(overridden, in);
                // A list is null when its method's declaring type is not reachable from in, which
                // counts as a mismatch.
                if (overriderParameters != null && overriddenParameters != null) {
                    for (int i = 0; i < nParams; i++) {
                        if (!types.isSameType(overriderParameters.get(i), overriddenParameters.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        }

        /**
         * Returns the first method declared directly in in that has the overrider's name and
         * parameter count and whose erased parameter types equal the overrider's types as resolved
         * from in. Return types and modifiers are not compared.
         */
        private ExecutableElement findMatchingMethod(TypeElement in, ExecutableElement overrider) {
            int nParams = overrider.getParameters().size();
            // Null here means the overrider's declaring type is not in or one of its ancestors, so
            // no method can match.
            List<TypeMirror> erasedOverriderParameters = parameterTypesIn(overrider, in);
            if (erasedOverriderParameters == null) {
                return null;
            }
            candidates:
            for (ExecutableElement overriddenDecl : ElementFilter.methodsIn(in.getEnclosedElements())) {
                if (overriddenDecl.getSimpleName().equals(overrider.getSimpleName())
                        && overriddenDecl.getParameters().size() == nParams) {
                    for (int i = 0; i < nParams; i++) {
                        // The candidate's types are only erased, not substituted; type argument
                        // resolution applies only to the overrider's side.
                        TypeMirror erasure = types.erasure(overriddenDecl.getParameters().get(i).asType());
                        if (!types.isSameType(erasedOverriderParameters.get(i), erasure)) {
                            continue candidates;
                        }
                    }
                    return overriddenDecl;
                }
            }
            return null;
        }

        /**
         * Null for a type with no declared superclass, such as an interface or Object, which ends
         * the superclass walks.
         */
        private TypeElement getSuperclassElement(TypeElement in) {
            TypeMirror superclassMirror = in.getSuperclass();
            if (superclassMirror.getKind() == TypeKind.DECLARED) {
                return MoreElements.asType(types.asElement(superclassMirror));
            }
            return null;
        }

        private ImmutableList<TypeElement> getInterfaceElements(TypeElement in) {
            ImmutableList.Builder<TypeElement> superInterfaces = ImmutableList.builder();
            for (TypeMirror superInterface : in.getInterfaces()) {
                superInterfaces.add(MoreElements.asType(types.asElement(superInterface)));
            }
            return superInterfaces.build();
        }

        /** Searches ancestor supertypes for a given overridden declaration. */
        final ExecutableElement findOverriddenDeclaration(
                TypeElement in, ExecutableElement overrider) {
            TypeElement clazz = MoreElements.asType(overrider.getEnclosingElement());
            // The overrider must be declared in an interface; otherwise checkArgument throws
            // IllegalArgumentException.
            Preconditions.checkArgument(clazz.getKind().isInterface());
            TypeMirror overriddenType = types.erasure(clazz.asType());
            // Breadth-first search by levels, starting from in itself; each pass builds the next
            // level from the current one, and an empty level ends the loop.
            ImmutableList<TypeElement> supertypes = ImmutableList.of(in);
            while (!supertypes.isEmpty()) {
                ImmutableList.Builder<TypeElement> superinterfaceBuilder = ImmutableList.builder();
                for (TypeElement supertype : supertypes) {
                    TypeMirror supertypeMirror = types.erasure(supertype.asType());
                    // Only types assignable to the interface are searched and have their
                    // superinterfaces queued, so a match at a nearer level wins over any farther
                    // one.
                    if (types.isAssignable(supertypeMirror, overriddenType)) {
                        ExecutableElement match = findMatchingMethod(supertype, overrider);
                        if (match != null) {
                            return match;
                        }
                        superinterfaceBuilder.addAll(getInterfaceElements(supertype));
                    }
                    // Classes queue their superclass whether or not they are assignable, so the
                    // walk continues up the class chain.
                    if (supertype.getKind().isClass()) {
                        TypeElement superclass = getSuperclassElement(supertype);
                        if (superclass != null) {
                            superinterfaceBuilder.add(superclass);
                        }
                    }
                }
                supertypes = superinterfaceBuilder.build();
            }
            return null;
        }

        /**
         * Returns {@code true} if {@code overrider} overrides {@code overridden} when viewed from
         * the type {@code in}.
         */
        public final boolean overrides(
                ExecutableElement overrider, ExecutableElement overridden, TypeElement in) {
            if (!overrider.getSimpleName().equals(overridden.getSimpleName())) {
                return false;
            }
            // Two methods in the same type never override each other, and this also covers a
            // method compared with itself.
            if (overrider.getEnclosingElement().equals(overridden.getEnclosingElement())) {
                return false;
            }

            // A static method in the overridden position is hidden, not overridden.
            if (overridden.getModifiers().contains(Modifier.STATIC)) {
                return false;
            }

            // private methods do not override
            Visibility overriddenVisibility = Visibility.ofElement(overridden);
            Visibility overriderVisibility = Visibility.ofElement(overrider);
            if (overriddenVisibility.equals(Visibility.PRIVATE)) {
                return false;
            }

            // compareTo follows Visibility's declaration order, so a negative result means the
            // overrider is less visible, for example package-private against protected.
            if (overriderVisibility.compareTo(overriddenVisibility) < 0) {
                // overrider has lower visibility than overridden
                return false;
            }

            if (!isSubsignature(overrider, overridden, in)) {
                return false;
            }

            PackageElement overriderPackage = MoreElements.getPackage(overrider);
            boolean samePackage;
            // A package-private method can be overridden only from its own package; protected and
            // public methods take the default branch and pass.
            switch (overriddenVisibility) {
                case PRIVATE:
                    samePackage = false;
                    break;
                case DEFAULT:
                    samePackage = MoreElements.getPackage(overridden).equals(overriderPackage);
                    break;
                default:
                    samePackage = true;
                    break;
            }
            if (!samePackage) {
                return false;
            }

            if (!MoreElements.isType(overridden.getEnclosingElement())) {
                return false;
            }

            TypeElement overriddenEnclosingElement =
                    MoreElements.asType(overridden.getEnclosingElement());
            // Both sides are erased, so in must be a subtype of the overridden method's declaring
            // type regardless of type arguments.
            if (!types.isSubtype(
                    types.erasure(in.asType()), // Erasure allows comparison with interfaces.
                    types.erasure(overriddenEnclosingElement.asType()))) {
                return false;
            }

            if (in.getKind().isClass()) {
                // overriddenEnclosingElement is a superclass
                if (overriddenEnclosingElement.getKind().isClass()) {
                    // Find the nearest declaration of 'overridden' walking up the superclasses:
                    ExecutableElement superOverrider = null;
                    // Walks up the superclass chain from in and stops at the nearest class that
                    // declares a method matching overridden's name and erased parameters. If no
                    // class in the chain declares one, the answer is false.
                    for (TypeElement clazz = in; clazz != null; clazz = getSuperclassElement(clazz)) {
                        superOverrider = findMatchingMethod(clazz, overridden);
                        if (superOverrider != null) {
                            // If it is not declared where 'overridden' is, a type in between declares it first.
                            return superOverrider != null
                                    && !overridden.getEnclosingElement().equals(superOverrider.getEnclosingElement());
                        }
                    }
                    return false;
                } else if (overriddenEnclosingElement.getKind().isInterface()) {
                    // An abstract overrider overrides the interface method only when
                    // findOverriddenDeclaration, searching from in, finds a matching declaration
                    // in a type other than that interface. The interface check above satisfies
                    // that method's precondition.
                    if (overrider.getModifiers().contains(Modifier.ABSTRACT)) {
                        ExecutableElement superOverridden = findOverriddenDeclaration(in, overridden);

                        // only allowed if there is an inherited definition of the overridden method
                        return superOverridden != null
                                && !overridden.getEnclosingElement().equals(superOverridden.getEnclosingElement());
                    }

                    // A non-abstract overrider in a class overrides a superinterface method once
                    // all the checks above have passed.
                    return true;
                } else {
                    return false;
                }
            } else {
                // overriddenEnclosingElement is a superinterface
                TypeElement overriderClass = MoreElements.asType(overrider.getEnclosingElement());

                // In this branch in is not a class, and only an interface is accepted.
                if (!in.getKind().isInterface()) {
                    return false;
                }
                // The overrider's declaring type must extend the overridden method's interface,
                // compared by erasure.
                return types.isSubtype(
                        types.erasure(overriderClass.asType()),
                        types.erasure(overriddenEnclosingElement.asType()));
            }
        }
    }
}
