/*
 * Singleton Function1 that ignores its argument and returns the shared XProcessingEnvConfig held
 * by ProcessingEnvironment.
 */
package app.processing;

import kotlin.jvm.functions.Function1;

public final class DefaultMapper implements Function1<Object, Object> {
    public static final DefaultMapper INSTANCE = new DefaultMapper();

    private DefaultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.room.compiler.processing.XProcessingEnvConfig processingEnvironment;
        // Reading the field makes sure RoomProcessor is initialized.
        int value = RoomProcessor.defaultValue;
        processingEnvironment = ProcessingEnvironment.environment;
        return processingEnvironment;
    }
}
