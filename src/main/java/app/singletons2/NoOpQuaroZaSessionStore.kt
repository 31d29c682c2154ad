package app.singletons2

/**
 * NoOp implementation of [QuaroZaSessionHandler].
 */
class NoOpQuaroZaSessionStore : QuaroZaSessionHandler {
    /**
     * Both calls do nothing, so this can stand wherever a handler is required.
     */
    override fun start() {
    }

    override fun stop() {
    }
}
