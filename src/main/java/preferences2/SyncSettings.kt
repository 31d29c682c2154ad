/*
 * Groups seven Gson-serialized SyncOption entries, each defaulting to a fresh instance. Callers
 * look one up by a string key through getSettingFor, and toString prints them all.
 */
package preferences2

import com.google.gson.annotations.SerializedName

data class SyncSettings(

    @SerializedName("photos")
    private var photos: SyncOption = SyncOption(),

    @SerializedName("videos")
    private var videos: SyncOption = SyncOption(),

    @SerializedName("music")
    private var music: SyncOption = SyncOption(),

    @SerializedName("documents")
    private var documents: SyncOption = SyncOption(),

    @SerializedName("contacts")
    private var contacts: SyncOption = SyncOption(),

    @SerializedName("messages")
    private var messages: SyncOption = SyncOption(),

    @SerializedName("calls")
    private var calls: SyncOption = SyncOption()
) {

    fun getSettingFor(settingsTableDataClassType: String): SyncOption {
        // Keys differ from field names: "document.sync" returns documents and "calllogs.sync"
        // returns calls. Any unknown key gets a new default SyncOption that is not stored, so
        // changes to it are not kept in these settings.
        return when (settingsTableDataClassType) {
            "photos.sync" -> photos
            "videos.sync" -> videos
            "music.sync" -> music 
            "document.sync" -> documents 
            "contacts.sync" -> contacts
            "messages.sync" -> messages
            "calllogs.sync" -> calls
            else -> SyncOption()
        }
    }

    override fun toString(): String {
        return "DataClasses{photos=$photos, videos=$videos, music=$music, documents=$documents, " +
                "contacts=$contacts, messages=$messages, calls=$calls}"
    }
}
