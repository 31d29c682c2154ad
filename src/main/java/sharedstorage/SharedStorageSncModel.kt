package sharedstorage

import com.google.gson.annotations.SerializedName

/**
 * Shared storage model holding the dashboard, PWA and eligibility URLs.
 */
data class SharedStorageSncModel(
    @SerializedName("dashboardUrl") val dashboardUrl: String? = "",
    @SerializedName("pwaUrl") val pwaUrl: String? = "",
    @SerializedName("eligibilityUrl") val eligibilityUrl: String? = ""
)
