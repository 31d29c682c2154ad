/*
 * Login hint sent with every request; ottGuid is used only for registration.
 */
package app.id3auth

data class Id3User(
    val loginHint: String,
    val ottGuid: String? = null
)
