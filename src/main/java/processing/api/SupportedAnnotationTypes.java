package processing.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so it can be read reflectively from the processor class; only types may carry
 * it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SupportedAnnotationTypes {
    /**
     * Return the annotation types supported by the annotated {@code
     * AnnotationProcessor} class.
     */
    String[] value();
}
