/*
 * Static helpers that pass a TypeMirror, with a null parameter, to one of four shared visitor
 * singletons through accept, and return whatever that visitor yields. The class keeps no state of
 * its own. Each visitor is created once in a static field and reused on every call, since none of
 * them holds fields.
 */
package processing.type;

import com.google.auto.common.MoreElements;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.SimpleTypeVisitor8;

/**
 * Utilities relating to {@link TypeMirror}.
 *
 */
public final class TypeMirrors {
    public static DeclaredType asDeclared(TypeMirror mirror) {
        return mirror.accept(DeclaredTypeVisitor.INSTANCE, null);
    }

    public static ArrayType asArray(TypeMirror mirror) {
        return mirror.accept(ArrayTypeVisitor.INSTANCE, null);
    }

    public static ExecutableType asExecutable(TypeMirror mirror) {
        return mirror.accept(ExecutableTypeVisitor.INSTANCE, null);
    }

    /**
     * Resolves the mirror's element first, then converts that element through MoreElements.
     */
    public static TypeElement asTypeElement(TypeMirror mirror) {
        return MoreElements.asType(asElement(mirror));
    }

    public static Element asElement(TypeMirror mirror) {
        return mirror.accept(ElementVisitor.INSTANCE, null);
    }

    /**
     * Element visitor used by asElement and, through it, by asTypeElement.
     */
    private static final class ElementVisitor extends SimpleTypeVisitor8<Element, Void> {
        private static final ElementVisitor INSTANCE = new ElementVisitor();
    }

    /**
     * Shared SimpleTypeVisitor8 base for the three typed converters; it declares no members of its
     * own.
     */
    private abstract static class TypeVisitorBase<T> extends SimpleTypeVisitor8<T, Void> {}

    private static final class DeclaredTypeVisitor extends TypeVisitorBase<DeclaredType> {
        private static final DeclaredTypeVisitor INSTANCE = new DeclaredTypeVisitor();
    }

    private static final class ArrayTypeVisitor extends TypeVisitorBase<ArrayType> {
        private static final ArrayTypeVisitor INSTANCE = new ArrayTypeVisitor();
    }

    private static final class ExecutableTypeVisitor extends TypeVisitorBase<ExecutableType> {
        private static final ExecutableTypeVisitor INSTANCE = new ExecutableTypeVisitor();
    }
}
