/*
 * Plain value record locating a call in source, compared by all fields.
 */
package compose.inspect

data class SourceLocation(
    val lineNumber: Int,
    val offset: Int,
    val length: Int,
    val sourceFile: String?,
    val packageHash: Int,
)
