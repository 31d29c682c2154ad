package visitor.util;

import java.util.List;

import visitor.util2.TypeMirror2;

/**
 * Utility methods for operating on types.
 */
public interface TypeOperations {
    /**
     * Tests whether one type is the same as another.
     *
     * @param a  the first type
     * @param b  the second type
     * @return {@code true} if and only if the first type is the same
     *         as the second.
     */
    boolean isSameType(TypeMirror2 a, TypeMirror2 b);

    /**
     * Tests whether one type, the "subtype," is a subtype of another,
     * the "supertype."
     *
     * @param a  the first type
     * @param b  the second type
     * @return {@code true} if and only if the first type is a subtype
     *         of the second
     */
    boolean isSubtype(TypeMirror2 a, TypeMirror2 b);

    /**
     * Returns the direct supertypes of a type.
     *
     * @param t  the type to examine
     * @return the direct supertypes
     */
    List<? extends TypeMirror2> directSupertypes(TypeMirror2 t);

    /**
     * Returns the erasure of a type.
     *
     * @param t  the type to be erased
     * @return the erasure of the given type
     */
    TypeMirror2 erasure(TypeMirror2 t);
}
