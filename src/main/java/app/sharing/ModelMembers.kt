/*
 * Wraps the list of share members found under the members key.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModelMembers(
    @Expose
    @SerializedName("members") var members: List<ModelMember>?
)
