/*
 * Base contract: report a TypeKind, accept a TypeVisitorBase with a parameter, and override
 * toString.
 */
package visitor.util2;

import org.openjdk.javax.lang.model.type.TypeKind;

import visitor.util.TypeVisitorBase;

public interface TypeMirror2 {
    TypeKind getKind();
    <R, P> R accept(TypeVisitorBase v, P p);
    @Override
    String toString();

}
