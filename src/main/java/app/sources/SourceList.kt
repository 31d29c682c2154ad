/*
 * Supplies a list of validators of any type parameter.
 */
package app.sources

import validation.Validator

interface SourceList {
    fun getSources(): List<Validator<*>>
}
