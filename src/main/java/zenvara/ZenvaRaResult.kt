/*
 * Value pairing a group query type with a set of file paths; being a set, it holds no duplicate
 * paths.
 */
package zenvara

data class ZenvaRaResult(
    val groupQueryType: String,
    val filePaths: Set<String>
)
