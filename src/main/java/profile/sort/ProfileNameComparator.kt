/*
 * Orders profiles by their first-name and last-name initials.
 */
package profile.sort

import app.profile.model.UserProfileData
import java.util.Comparator
import java.util.Locale

class ProfileNameComparator : Comparator<UserProfileData> {
    /**
     * Upper-cases each initial in the default locale, e.g. "ann" and "lee" give "AL". first()
     * throws NoSuchElementException on an empty name.
     */
    private fun buildSortKey(profile: UserProfileData): String {
        return profile.getProfileFirstName().first().toString().uppercase(Locale.getDefault()) + profile.getProfileLastName().first()
            .toString().uppercase(Locale.getDefault())
    }

    /**
     * Profiles sharing both initials compare as equal, whatever the rest of their names.
     */
    override fun compare(firstProfile: UserProfileData, secondProfile: UserProfileData): Int {
        return buildSortKey(firstProfile).compareTo(buildSortKey(secondProfile))
    }
}
