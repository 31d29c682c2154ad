/*
 * Annotation processor built on the javac basic processor base class and registered as a javax
 * Processor service through AutoService.
 */
package app.processing;

import androidx.room.compiler.processing.XProcessingStep;
import androidx.room.compiler.processing.javac.JavacBasicAnnotationProcessor;

import com.google.auto.service.AutoService;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.processing.Processor;

@AutoService({Processor.class})
public final class RoomProcessor extends JavacBasicAnnotationProcessor {
    // Assigned in the static block rather than inline, so it is not a compile-time constant, and
    // reading it from another class triggers this class's initialization.
    public static final int defaultValue;
    private final ProcessingEnvironment processingSteps = new ProcessingEnvironment();

    static {
        defaultValue = 0;
    }

    public RoomProcessor() {
        Optional.empty();
    }

    public final Iterable<XProcessingStep> processingSteps() {
        Objects.requireNonNull(this.processingSteps);
        throw null;
    }
}
