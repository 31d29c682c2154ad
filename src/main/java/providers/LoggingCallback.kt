package providers

/**
 * Callback a logging session keeps and hands on to the log writer.
 */
interface LoggingCallback
