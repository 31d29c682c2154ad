package app.processing;

import callback.l_2;

public final class DefaultMapper implements l_2 {
    public static final DefaultMapper INSTANCE = new DefaultMapper();

    private DefaultMapper() {
    }

    /**
     * Ignores its argument and always returns the single environment built once in the
     * ProcessingEnvironment static initializer.
     */
    @Override
    public final Object invoke(Object obj) {
        ProcessingEnvironment processingEnvironment;
        // Reading the field makes sure RoomProcessor is initialized.
        int value = RoomProcessor.defaultValue;
        processingEnvironment = ProcessingEnvironment.environment;
        return processingEnvironment;
    }
}
