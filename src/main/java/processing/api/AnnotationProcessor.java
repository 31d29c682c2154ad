package processing.api;

import java.util.Set;

import org.openjdk.javax.lang.model.SourceVersion;
import org.openjdk.tools.javac.processing.JavacProcessingEnvironment;

import filestorage.PhoneStorageHandler;

/**
 * Contract for a processor; the Supported* annotations in this package declare the same options,
 * types and source version on the implementing class.
 */
public interface AnnotationProcessor {
    /**
     * Returns the options that this annotation processor recognizes.
     */
    Set<String> getSupportedOptions();

    /**
     * Returns the names of the annotation types supported by this processor.
     */
    Set<String> getSupportedAnnotationTypes();

    /**
     * Initializes this processor with the processing environment.
     */
    void init(JavacProcessingEnvironment processingEnv);

    void process(PhoneStorageHandler storageHandler);

    /**
     * Returns the latest source version supported by this processor.
     */
    SourceVersion getSupportedSourceVersion();
}
