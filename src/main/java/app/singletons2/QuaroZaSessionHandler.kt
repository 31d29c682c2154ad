package app.singletons2

/**
 * A QuaroZa session that can be started and stopped.
 */
interface QuaroZaSessionHandler {
    fun start()

    fun stop()
}
