package visitor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import elements.Element2;
import elements.ExecutableElement2;
import elements.TypeElement2;
import elements.VariableElement2;

import org.openjdk.javax.lang.model.element.ElementKind;

/**
 * Filters for selecting just the elements of interest from a
 * collection of elements.  The returned sets and lists are new
 * objects and not views.  For example, a {@linkplain
 * java.util.Collection#stream stream} or {@linkplain
 * java.util.Collection#forEach iteration} over a {@linkplain
 * #fieldsIn filtered list of fields} is not affected if a class's
 * fields change during annotation processing.
 *
 */
public final class ElementFilters {

    /**
     * Each kind set is an unmodifiable EnumSet, so the shared static sets cannot change after
     * class initialisation and lookups by kind are cheap.
     */
    private static final Set<ElementKind> CONSTRUCTOR_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.CONSTRUCTOR));
    /**
     * Enum constants are treated as fields, so fieldsIn returns both kinds in their original
     * order.
     */
    private static final Set<ElementKind> FIELD_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.FIELD,
                                   ElementKind.ENUM_CONSTANT));
    private static final Set<ElementKind> METHOD_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.METHOD));
    private static final Set<ElementKind> PACKAGE_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.PACKAGE));
    private static final Set<ElementKind> MODULE_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.MODULE));
    /**
     * Only these four kinds count as types. Elements of any other kind are dropped by both typesIn
     * and typeElementsIn.
     */
    private static final Set<ElementKind> TYPE_KINDS =
        Collections.unmodifiableSet(EnumSet.of(ElementKind.CLASS,
                                   ElementKind.ENUM,
                                   ElementKind.INTERFACE,
                                   ElementKind.ANNOTATION_TYPE));

    /**
     * Filtering is by getKind, not instanceof. An element whose kind is in the set but which is
     * not a clazz instance throws ClassCastException. The result is a new list that keeps input
     * order and duplicates. Empty input gives an empty list, and a null element throws
     * NullPointerException.
     */
    private static <T extends Element2> List<T>ListFilter(
        Iterable<? extends Element2> elements,
        Set<ElementKind> kinds,
        Class<T> clazz) {
        ArrayList list = new ArrayList<>();
        for (Element2 e : elements) {
            if (kinds.contains(e.getKind()))
                list.add(clazz.cast(e));
        }
        return list;
    }

    /**
     * Returns a new set of the {@code TypeElement2}s in {@code elements}.
     *
     * @param elements  the elements to filter
     * @return the types in {@code elements}
     */
    public static Set<TypeElement2>
            typeElementsIn(Set<? extends Element2> elements) {
        Set<ElementKind> kinds = TYPE_KINDS;
        // LinkedHashSet keeps first-seen order and drops elements that are equal to one already
        // added.
        Set filteredElements = new LinkedHashSet<>();
        for(Element2 e: elements) {
            if(kinds.contains(e.getKind()))
                filteredElements.add(TypeElement2.class.cast(e));
        }
        return filteredElements;
    }

    /**
     * Returns a list of the constructors in {@code elements}.
     *
     * @param elements  the elements to filter
     * @return the constructors in {@code elements}
     */
    public static List<ExecutableElement2>
            constructorsIn(Iterable<? extends Element2> elements) {
        return ListFilter(elements, CONSTRUCTOR_KINDS, ExecutableElement2.class);
    }

    /**
     * Returns a list of the fields and enum constants in {@code elements}.
     *
     * @param elements  the elements to filter
     * @return the fields in {@code elements}
     */
    public static List<VariableElement2>
            fieldsIn(Iterable<? extends Element2> elements) {
        return ListFilter(elements, FIELD_KINDS, VariableElement2.class);
    }

    /**
     * Returns a list of the methods in {@code elements}.
     *
     * @param elements  the elements to filter
     * @return the methods in {@code elements}
     */
    public static List<ExecutableElement2>
            methodsIn(Iterable<? extends Element2> elements) {
        return ListFilter(elements, METHOD_KINDS, ExecutableElement2.class);
    }

    /**
     * Returns a list of {@code TypeElement2}s in {@code elements}.
     *
     * @param elements  the elements to filter
     * @return the types in {@code elements}
     */
    public static List<TypeElement2>
            typesIn(Iterable<? extends Element2> elements) {
        return ListFilter(elements, TYPE_KINDS, TypeElement2.class);
    }
}
