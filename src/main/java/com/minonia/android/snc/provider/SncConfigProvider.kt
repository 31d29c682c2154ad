package com.minonia.android.snc.provider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import com.minonia.mobilecomponents.android.snc.model.config.Analytics
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import com.minonia.mobilecomponents.android.snc.model.config.ChatBot
import com.minonia.mobilecomponents.android.snc.model.config.ClientLogging
import com.minonia.mobilecomponents.android.snc.model.config.QuaroZa
import com.minonia.mobilecomponents.android.snc.model.config.CollectionManager
import com.minonia.mobilecomponents.android.snc.model.config.Connections
import com.minonia.mobilecomponents.android.snc.model.config.Core
import com.minonia.mobilecomponents.android.snc.model.config.DataClasses
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.snc.model.config.ObtaZo
import com.minonia.mobilecomponents.android.snc.model.config.Feature
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting
import com.minonia.mobilecomponents.android.snc.model.config.Feedback
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions
import com.minonia.mobilecomponents.android.snc.model.config.Highlights
import com.minonia.mobilecomponents.android.snc.model.config.ImageEnrichment
import com.minonia.mobilecomponents.android.snc.model.config.Info
import com.minonia.mobilecomponents.android.snc.model.config.MyAccount
import com.minonia.mobilecomponents.android.snc.model.config.Ott
import com.minonia.mobilecomponents.android.snc.model.config.PageSize
import com.minonia.mobilecomponents.android.snc.model.config.PasswordManager
import com.minonia.mobilecomponents.android.snc.model.config.Pins
import com.minonia.mobilecomponents.android.snc.model.config.PrintService
import com.minonia.mobilecomponents.android.snc.model.config.PrivateFolder
import com.minonia.mobilecomponents.android.snc.model.config.PublicShare
import com.minonia.mobilecomponents.android.snc.model.config.Rcs
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes
import com.minonia.mobilecomponents.android.snc.model.config.ReferFriend
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.mobilecomponents.android.snc.model.config.Saml
import com.minonia.mobilecomponents.android.snc.model.config.Search
import com.minonia.mobilecomponents.android.snc.model.config.Sharing
import com.minonia.mobilecomponents.android.snc.model.config.Sip
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import com.minonia.mobilecomponents.android.snc.model.config.Storage
import com.minonia.mobilecomponents.android.snc.model.config.Stories
import com.minonia.mobilecomponents.android.snc.model.config.TaggingManager
import com.minonia.mobilecomponents.android.snc.model.config.Trash
import com.minonia.mobilecomponents.android.snc.model.config.Upload
import com.minonia.mobilecomponents.android.snc.model.config.Urls
import com.minonia.mobilecomponents.android.snc.model.config.UserExperience
import com.minonia.mobilecomponents.android.snc.model.config.promocard.PromoCardConfig
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShow

/**
 * Registers each SNC section key with its type and default instance, then reads sections back by
 * key. The keys in init must match the keys passed to getConfigObject below.
 */
class SncConfigProvider(
    private val configurationSdk: ConfigurationFacade,
    private val log: Logger,
    private val gson: Gson) {

    /**
     * Registration happens on construction, so every key is known to the facade before any
     * accessor runs.
     */
    init {
        configurationSdk.registerConfig(Salt::class.java, "salt", Salt())
        configurationSdk.registerConfig(Download::class.java, "download", Download())
        configurationSdk.registerConfig(DigitalVault::class.java, "digitalVault", DigitalVault())
        configurationSdk.registerConfig(Core::class.java, "core", Core())
        configurationSdk.registerConfig(FileExtensions::class.java, "fileExtensions", FileExtensions())
        configurationSdk.registerConfig(PageSize::class.java, "pageSize", PageSize())
        configurationSdk.registerConfig(Connections::class.java, "connections", Connections())
        configurationSdk.registerConfig(MyAccount::class.java, "myAccount", MyAccount())
        configurationSdk.registerConfig(QuaroZa::class.java, "quaroZa", QuaroZa())
        configurationSdk.registerConfig(Urls::class.java, "urls", Urls())
        configurationSdk.registerConfig(Upload::class.java, "upload", Upload())
        configurationSdk.registerConfig(Rcs::class.java, "rcs", Rcs())
        configurationSdk.registerConfig(Sip::class.java, "sip", Sip())
        configurationSdk.registerConfig(ClientLogging::class.java, "clientLogging", ClientLogging())
        configurationSdk.registerConfig(PrintService::class.java, "printService", PrintService())
        configurationSdk.registerConfig(Stories::class.java, "stories", Stories())
        configurationSdk.registerConfig(UserExperience::class.java, "userExperience", UserExperience())
        configurationSdk.registerConfig(Storage::class.java, "storage", Storage())
        configurationSdk.registerConfig(SlideShow::class.java, "slideShow", SlideShow())
        configurationSdk.registerConfig(DataRecovery::class.java, "dataRecovery", DataRecovery())
        configurationSdk.registerConfig(ImageEnrichment::class.java, "imageEnrichment", ImageEnrichment())
        configurationSdk.registerConfig(Ott::class.java, "ott", Ott())
        configurationSdk.registerConfig(PasswordManager::class.java, "passwordManager", PasswordManager())
        configurationSdk.registerConfig(TaggingManager::class.java, "taggingManager", TaggingManager())
        configurationSdk.registerConfig(Feedback::class.java, "feedback", Feedback())
        configurationSdk.registerConfig(FeatureCodeReporting::class.java, "featureCodeReporting", FeatureCodeReporting())
        configurationSdk.registerConfig(Trash::class.java, "trash", Trash())
        configurationSdk.registerConfig(Atp::class.java, "atp", Atp())
        configurationSdk.registerConfig(Info::class.java, "info", Info())
        configurationSdk.registerConfig(PromoCardConfig::class.java, "promoCardConfig", PromoCardConfig())
        configurationSdk.registerConfig(DataClasses::class.java, "dataClasses", DataClasses())
        configurationSdk.registerConfig(Saml::class.java, "saml", Saml())
        configurationSdk.registerConfig(Spm::class.java, "spm", Spm())
        configurationSdk.registerConfig(RealTimes::class.java, "realTimes", RealTimes())
        configurationSdk.registerConfig(Pins::class.java, "pins", RealTimes())
        configurationSdk.registerConfig(PrivateFolder::class.java, "privateFolder", PrivateFolder())
        configurationSdk.registerConfig(ObtaZo::class.java, "obtaZo", ObtaZo())
        configurationSdk.registerConfig(ChatBot::class.java, "chatbot", ChatBot())
        configurationSdk.registerConfig(Search::class.java, "search", Search())
        configurationSdk.registerConfig(Sharing::class.java, "sharing", Sharing())
        configurationSdk.registerConfig(PublicShare::class.java, "publicShare", PublicShare())
        configurationSdk.registerConfig(Analytics::class.java, "analytics", Analytics())
        // A class token cannot carry the element type, so "features" is registered as a raw
        // ArrayList. The features accessor restores the Feature type.
        configurationSdk.registerConfig(java.util.ArrayList::class.java, "features", arrayListOf<Feature>())
        configurationSdk.registerConfig(ReferFriend::class.java, "referFriend", ReferFriend())
        configurationSdk.registerConfig(CollectionManager::class.java, "collectionManager", CollectionManager())
        configurationSdk.registerConfig(CollectionManager::class.java, "highlights", Highlights)
    }

    /**
     * Never returns null. A missing value, or a value not assignable to clazz, is replaced by a
     * new instance from the no-arg constructor. If clazz has no accessible no-arg constructor,
     * newInstance throws.
     */
    fun <T> getConfigObject(key: String, clazz: Class<T>): T? {
        val `object` = configurationSdk.getConfig(
            key
        )
        // The type check stops a value stored under the key with an unrelated type from failing
        // later in the caller's cast.
        return if (`object` == null || !clazz.isAssignableFrom(`object`.javaClass)) {
            (clazz.newInstance() as T)
        } else `object` as T
    }

    /**
     * Builds a new list on each read. The stored value is serialized and parsed back with a
     * TypeToken, so the elements come out typed as Feature whatever form the facade keeps them in.
     */
    val features: ArrayList<Feature>
        get() {
            val `object` = configurationSdk.getConfig(
                "features"
            )
            // Logs the whole stored features value at debug level.
            log.d("SncConfigProvider", " key : %s : elementObject : %s", "features", `object`)
            val jsonString = gson.toJson(`object`)
            // The anonymous TypeToken subclass keeps the generic ArrayList<Feature> type, which a
            // plain class literal would lose.
            return gson.fromJson(jsonString, object : TypeToken<ArrayList<Feature>>() {}.type) as ArrayList<Feature>
        }

    /**
     * Each accessor below falls back to a freshly constructed default when its section is absent
     * or mistyped. Callers get default field values rather than null.
     */
    val salt: Salt?
        get() = getConfigObject("salt", Salt::class.java)

    val core: Core?
        get() = getConfigObject("core", Core::class.java)

    val connections: Connections?
        get() = getConfigObject("connections", Connections::class.java)

    val urls: Urls?
        get() = getConfigObject("urls", Urls::class.java)

    val digitalVault: DigitalVault?
        get() = getConfigObject("digitalVault", DigitalVault::class.java)

    val taggingManager: TaggingManager?
        get() = getConfigObject("taggingManager", TaggingManager::class.java)

    val pageSize: PageSize?
        get() = getConfigObject("pageSize", PageSize::class.java)

    val dataClasses: DataClasses?
        get() = getConfigObject("dataClasses", DataClasses::class.java)

    val upload: Upload?
        get() = getConfigObject("upload", Upload::class.java)

    val feedback: Feedback?
        get() = getConfigObject("feedback", Feedback::class.java)

    val slideShow: SlideShow?
        get() = getConfigObject("slideShow", SlideShow::class.java)

    val dataRecovery: DataRecovery?
        get() = getConfigObject("dataRecovery", DataRecovery::class.java)

    val stories: Stories?
        get() = getConfigObject("stories", Stories::class.java)

    val obtaZo: ObtaZo?
        get() = getConfigObject("obtaZo", ObtaZo::class.java)

    val printService: PrintService?
        get() = getConfigObject("printService", PrintService::class.java)

    val privateFolder: PrivateFolder?
        get() = getConfigObject("privateFolder", PrivateFolder::class.java)

}
