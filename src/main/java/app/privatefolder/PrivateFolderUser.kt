/*
 * Holds a user id and an optional ottGuid.
 */
package app.privatefolder

data class PrivateFolderUser(
        val userId: String,
        val ottGuid: String?
)
