package app.thread

/**
 * Runs the given action on this new thread when the thread starts.
 */
internal class InvokingThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
