/*
 * Names a formatter by raw string; as a data class, it compares by value.
 */
package localization.format

data class PlaceholderFormatterIdentifier(val rawValue: String)
