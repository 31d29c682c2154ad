package visitor.util2;

/**
 * An intersection type; visitors reach it through visitIntersection.
 */
public interface IntersectionType2 extends TypeMirror2 {
}
