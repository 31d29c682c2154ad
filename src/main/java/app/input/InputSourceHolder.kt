package app.input

/**
 * Holds the current input source; kind is the kind of the latest source.
 */
interface InputSourceHolder {
    val kind: Int
}
