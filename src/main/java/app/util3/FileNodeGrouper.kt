package app.util3

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

class FileNodeGrouper
{
    /**
     * Performs grouping of FileNodes into HashMap with the key as repository and the values as arraylist of string uri's
     *
     * @param unGroupedList
     * @return groupedHashMap
     */
    fun groupByRepository(unGroupedList : List<FileNode>) : HashMap<String, List<String>>
    {
        // Empty input gives an empty map.
        return HashMap<String, List<String>>().apply {
            /**
            before grouping list check if it is empty
             */
            if (unGroupedList.isNotEmpty())
            {
                // For example, nodes (a,u1),(b,u2),(a,u3) give {a=[u1,u3], b=[u2]}.
                for (fileNode in unGroupedList)
                {
                    // Every value is put as an ArrayList, so the cast succeeds; uris keep input
                    // order and duplicates stay.
                    if (containsKey(fileNode.repository)) (getValue(fileNode.repository) as ArrayList<String>?)?.add(fileNode.uri)
                    else put(fileNode.repository, ArrayList<String>().apply { add(fileNode.uri) })
                }
            }
        }
    }
}
