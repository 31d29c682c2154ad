package processing.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.openjdk.javax.lang.model.SourceVersion;

/**
 * Kept at runtime so the version can be read reflectively from the processor class; only types may
 * carry it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SupportedSourceVersion {
    /**
     * Return the latest source version supported by the annotated {@code
     * AnnotationProcessor} class.
     */
    SourceVersion value();
}
