/*
 * Builds one XProcessingEnvConfig, with annotated-element validation disabled, when the class
 * initializes, and shares it through a static field.
 */
package app.processing;

import androidx.room.compiler.processing.XProcessingEnvConfig;

final class ProcessingEnvironment {
    static final XProcessingEnvConfig environment;

    static {
        XProcessingEnvConfig.Builder builder = new XProcessingEnvConfig.Builder();
        builder.disableAnnotatedElementValidation(true);
        environment = builder.build();
    }
}
