/*
 * Holds one member's account values as read-only strings and gives the class value semantics: two
 * instances are equal, hash alike and print alike when every constructor value and the private
 * quotaColorResId match.
 */
package app.member

class Member(
    val userId: String,
    val userType: String,
    val memberType: String,
    val status: String,
    val displayName: String?,
    val displayNameAlias: String?,
    val quotaUsed: String?,
    val serviceLevel: String?,
    val planType: String?,
    val lcid: String?
) {
    private var quotaColorResId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Member) return false
        // Each field is compared with ==, so two nulls match and null never matches a string; keep
        // this field list in step with hashCode.
        return userId == other.userId &&
            userType == other.userType &&
            memberType == other.memberType &&
            status == other.status &&
            displayName == other.displayName &&
            displayNameAlias == other.displayNameAlias &&
            quotaUsed == other.quotaUsed &&
            serviceLevel == other.serviceLevel &&
            planType == other.planType &&
            lcid == other.lcid &&
            quotaColorResId == other.quotaColorResId
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, as result * 31 + next. Null fields add 0
        // through Kotlin's nullable hashCode, and the Int may overflow and wrap. For example, if
        // only userId has a non-zero hash h, the result is h * 31^10, wrapped.
        var result = userId.hashCode()
        result = result * 31 + userType.hashCode()
        result = result * 31 + memberType.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + displayName.hashCode()
        result = result * 31 + displayNameAlias.hashCode()
        result = result * 31 + quotaUsed.hashCode()
        result = result * 31 + serviceLevel.hashCode()
        result = result * 31 + planType.hashCode()
        result = result * 31 + lcid.hashCode()
        result = result * 31 + quotaColorResId.hashCode()
        return result
    }

    override fun toString(): String =
        "Member(userId=$userId, userType=$userType, memberType=$memberType, status=$status, " +
            "displayName=$displayName, displayNameAlias=$displayNameAlias, quotaUsed=$quotaUsed, " +
            "serviceLevel=$serviceLevel, planType=$planType, lcid=$lcid, quotaColorResId=$quotaColorResId)"
}
