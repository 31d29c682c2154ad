package app.logout

/**
 * This stopper is used when some logic needs to stop services
 * in the application.
 */
fun interface ServiceStopper {

    /**
     * Stops services.
     */
    fun stop()
}
