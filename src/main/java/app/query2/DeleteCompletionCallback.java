/*
 * Adapts a Kotlin (Boolean, Throwable) callback to the static
 * FileControllerImpl.onDeleteCompleted, passing the owning controller along and returning Unit.
 */
package app.query2;

public final class DeleteCompletionCallback implements kotlin.jvm.functions.Function2<Boolean, Throwable, kotlin.Unit> {
    public final FileControllerImpl fileController;

    public DeleteCompletionCallback(FileControllerImpl fileController) {
        this.fileController = fileController;
    }

    @Override
    public final kotlin.Unit invoke(Boolean obj, Throwable obj2) {
        FileControllerImpl.onDeleteCompleted(this.fileController, obj, obj2);
        return kotlin.Unit.INSTANCE;
    }
}
