/*
 * Builds an index-addressable list of types from a protobuf type table. When firstNullable is set,
 * every type from that index on is marked nullable; with firstNullable 2 and four types, indexes 2
 * and 3 become nullable.
 */
package metadata.version

import kotlinx.metadata.internal.metadata.ProtoBuf
import kotlinx.metadata.internal.protobuf.UninitializedMessageException

/**
 * Looks up the types of a type table by index.
 */
class TypeTable(table: ProtoBuf.TypeTable) {
    private val types: List<ProtoBuf.Type>

    init {
        val originalTypes = table.typeList.mapIndexed { index, typeProto ->
            if (table.hasFirstNullable() && index >= table.firstNullable) {
                val builtType = typeProto.toBuilder().apply { setNullable(true) }.buildPartial()
                // buildPartial skips the required-field check, so it is made here and an
                // incomplete type throws UninitializedMessageException.
                if (!builtType.isInitialized) {
                    throw UninitializedMessageException(builtType)
                }
                builtType
            } else {
                typeProto
            }
        }
        types = originalTypes
    }

    operator fun get(index: Int): ProtoBuf.Type {
        return types[index]
    }
}
