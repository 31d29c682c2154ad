package dagger.spi.shaded.androidx.room.compiler.processing.util

import javax.lang.model.SourceVersion

/**
 * Returns true if this value is a valid java identifier.
 */
internal fun String.isValidJavaName(): Boolean {
    // Also accepts dotted qualified names, and rejects keywords and literals such as "class" or
    // "true".
    return SourceVersion.isName(this)
}

/**
 * Returns a name that will be used as fallback when we don't have a name available.
 */
internal fun fallbackName(): String {
    // "set-?" is used when the platform accepts it as a name, "p0" otherwise.
    val fallbackName = "set-?"
    val fallbackIsValid = SourceVersion.isName(fallbackName)
    return if (fallbackIsValid) fallbackName else "p0"
}
