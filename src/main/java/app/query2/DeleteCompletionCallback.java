package app.query2;

/**
 * Forwards the store's delete outcome and error to FileControllerImpl.onDeleteCompleted.
 */
public final class DeleteCompletionCallback implements c60.p_2 {
    public final FileControllerImpl fileController;

    public DeleteCompletionCallback(FileControllerImpl fileController) {
        this.fileController = fileController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileControllerImpl.onDeleteCompleted(this.fileController, (Boolean) obj, (Throwable) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
