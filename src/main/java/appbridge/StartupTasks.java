package appbridge;

/**
 * The startup work the application runs once it is created.
 */
public interface StartupTasks {
    void run();
}
