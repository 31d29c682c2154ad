package app.items.factories

/**
 * Starts the background task registered under a worker class name.
 */
interface BackgroundTaskFactory {
    fun start(taskName: String)
}
