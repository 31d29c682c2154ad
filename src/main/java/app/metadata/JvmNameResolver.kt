/*
 * Builds a name resolver over a string array from the string-table types, passing the local-name
 * indices as a set and the records expanded one entry per covered string.
 */
package app.metadata

import kotlinx.metadata.internal.metadata.jvm.JvmProtoBuf
import kotlinx.metadata.internal.metadata.jvm.deserialization.JvmNameResolverBase as StringTableResolver

class JvmNameResolver(
    types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : StringTableResolver(
    strings,
    localNames(types),
    expandRecords(types)
) {

    companion object {

        /**
         * Duplicate indices collapse into one set entry; an empty list yields emptySet().
         */
        private fun localNames(types: JvmProtoBuf.StringTableTypes): Set<Int> =
            types.localNameList.run { if (isEmpty()) emptySet() else toSet() }

        // Each record is repeated as many times as its range covers
        private fun expandRecords(types: JvmProtoBuf.StringTableTypes): ArrayList<JvmProtoBuf.StringTableTypes.Record> {
            val result = types.recordList
            val expandedResult = ArrayList<JvmProtoBuf.StringTableTypes.Record>().apply {
                // The record count is only a lower bound, since ranges above one add more entries.
                ensureCapacity(result.size)
                for (record in result) {
                    // A record with range 3 fills three consecutive slots, so position i holds the
                    // record covering entry i; range 0 adds nothing.
                    repeat(record.range) { add(record) }
                }
                // Drops any spare capacity left after the expansion.
                trimToSize()
            }
            return expandedResult
        }
    }
}
