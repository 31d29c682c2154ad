package com.minonia.android.search.api.provider

/**
 * A person recognised by a search provider, with the faces found for them and the one shown as their cover.
 */
interface SearchPerson : SearchBaseItem {

    /** The provider's id of the person; never null. */
    val id: String

    /** The name the user gave the person; "" while unnamed. */
    val name: String

    /** The face shown as the person's cover. */
    val face: SearchFace

    /** All faces found for the person. */
    val faces: List<SearchFace>

    /** How many files the person appears in. */
    val occurenceCount: Int

    /** The person's creation date as the provider writes it; "" when unknown. */
    val createdDate: String

    /** "" for persons; present so that persons and files read alike. */
    override fun getMimeType(): String
}
