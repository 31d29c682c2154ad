package app.thread

object ThreadStarter {
    /**
     * Returns the already started thread so callers can join or interrupt it.
     */
    @JvmStatic
    fun start(action: () -> Unit): Thread {
        val thread: Thread = InvokingThread(action)
        thread.start()
        return thread
    }
}
