/*
 * Holds one named attribute of a repository, keyed by repoId and attributeName, with id and value
 * set after construction; equality and hashing cover all four fields.
 */
package com.minonia.mobilecomponents.android.clientsync.models

class LocalRepositoryAttributes (val repoId: Long,val attributeName:String) {
    /**
     * Stays -1 until a caller assigns a real id.
     */
    var id: Long = -1
    var value:String? = null
    /**
     * Uses the mutable id and value, so changing either while the object is a hash set member or
     * map key makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + repoId.hashCode()
        result = 31 * result + attributeName.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalRepositoryAttributes(id=$id, repoId=$repoId, attributeName=$attributeName, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalRepositoryAttributes) return false

        if (id != other.id) return false
        if (repoId != other.repoId) return false
        if (attributeName != other.attributeName) return false
        if (value != other.value) return false

        return true
    }

}
