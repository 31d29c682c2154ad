package garnotra

/**
 * Splits a file path at its last '/' into the parentPath and name the file table stores:
 * "/a/b.jpg" gives ("/a", "b.jpg") and "/b.jpg" gives ("/", "b.jpg").
 */
internal fun splitPath(path: String): Pair<String, String> {
    val index = path.lastIndexOf('/')
    val parentPath = path.substring(0, index).let { if (it.isEmpty()) "/" else it }
    return Pair(parentPath, path.substring(index + 1))
}
