/*
 * Wraps the configuration facade so that callers read typed configuration sections by key and get
 * a default object instead of a missing or mismatched value. The constructor queries each known
 * section once with its class, key and a fresh default. Most getters go through getConfigObject,
 * which checks the stored value's class and otherwise builds a no-argument instance. The feature
 * list is converted through Gson instead, because a class test cannot check its element type.
 * Every getter reads the facade again on each access, and nothing is cached here.
 */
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
import com.minonia.mobilecomponents.android.snc.model.config.DeleteMyAccount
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
 * The log and gson dependencies are used only by the features getter.
 */
class SncConfigProvider(
    private val configurationSdk: ConfigurationFacade,
    private val log: Logger,
    private val gson: Gson) {

    /**
     * Each call passes a section's class, its key and a newly built default. The return values are
     * discarded, so these calls matter only for what the facade does when asked. The key strings
     * match those used by the getters below, such as salt and core.
     */
    init {
        configurationSdk.getPreferenceValue(Salt::class.java, "salt", Salt())
        configurationSdk.getPreferenceValue(Download::class.java, "download", Download())
        configurationSdk.getPreferenceValue(DigitalVault::class.java, "digitalVault", DigitalVault())
        configurationSdk.getPreferenceValue(Core::class.java, "core", Core())
        configurationSdk.getPreferenceValue(FileExtensions::class.java, "fileExtensions", FileExtensions())
        configurationSdk.getPreferenceValue(PageSize::class.java, "pageSize", PageSize())
        configurationSdk.getPreferenceValue(Connections::class.java, "connections", Connections())
        configurationSdk.getPreferenceValue(MyAccount::class.java, "myAccount", MyAccount())
        configurationSdk.getPreferenceValue(DeleteMyAccount::class.java, "deleteMyAccount", DeleteMyAccount())
        configurationSdk.getPreferenceValue(QuaroZa::class.java, "quaroZa", QuaroZa())
        configurationSdk.getPreferenceValue(Urls::class.java, "urls", Urls())
        configurationSdk.getPreferenceValue(Upload::class.java, "upload", Upload())
        configurationSdk.getPreferenceValue(Rcs::class.java, "rcs", Rcs())
        configurationSdk.getPreferenceValue(Sip::class.java, "sip", Sip())
        configurationSdk.getPreferenceValue(ClientLogging::class.java, "clientLogging", ClientLogging())
        configurationSdk.getPreferenceValue(PrintService::class.java, "printService", PrintService())
        configurationSdk.getPreferenceValue(Stories::class.java, "stories", Stories())
        configurationSdk.getPreferenceValue(UserExperience::class.java, "userExperience", UserExperience())
        configurationSdk.getPreferenceValue(Storage::class.java, "storage", Storage())
        configurationSdk.getPreferenceValue(SlideShow::class.java, "slideShow", SlideShow())
        configurationSdk.getPreferenceValue(DataRecovery::class.java, "dataRecovery", DataRecovery())
        configurationSdk.getPreferenceValue(ImageEnrichment::class.java, "imageEnrichment", ImageEnrichment())
        configurationSdk.getPreferenceValue(Ott::class.java, "ott", Ott())
        configurationSdk.getPreferenceValue(PasswordManager::class.java, "passwordManager", PasswordManager())
        configurationSdk.getPreferenceValue(TaggingManager::class.java, "taggingManager", TaggingManager())
        configurationSdk.getPreferenceValue(Feedback::class.java, "feedback", Feedback())
        configurationSdk.getPreferenceValue(FeatureCodeReporting::class.java, "featureCodeReporting", FeatureCodeReporting())
        configurationSdk.getPreferenceValue(Trash::class.java, "trash", Trash())
        configurationSdk.getPreferenceValue(Atp::class.java, "atp", Atp())
        configurationSdk.getPreferenceValue(Info::class.java, "info", Info())
        configurationSdk.getPreferenceValue(PromoCardConfig::class.java, "promoCardConfig", PromoCardConfig())
        configurationSdk.getPreferenceValue(DataClasses::class.java, "dataClasses", DataClasses())
        configurationSdk.getPreferenceValue(Saml::class.java, "saml", Saml())
        configurationSdk.getPreferenceValue(Spm::class.java, "spm", Spm())
        configurationSdk.getPreferenceValue(RealTimes::class.java, "realTimes", RealTimes())
        configurationSdk.getPreferenceValue(Pins::class.java, "pins", Pins())
        configurationSdk.getPreferenceValue(PrivateFolder::class.java, "privateFolder", PrivateFolder())
        configurationSdk.getPreferenceValue(ObtaZo::class.java, "obtaZo", ObtaZo())
        configurationSdk.getPreferenceValue(ChatBot::class.java, "chatbot", ChatBot())
        configurationSdk.getPreferenceValue(Search::class.java, "search", Search())
        configurationSdk.getPreferenceValue(Sharing::class.java, "sharing", Sharing())
        configurationSdk.getPreferenceValue(PublicShare::class.java, "publicShare", PublicShare())
        configurationSdk.getPreferenceValue(Analytics::class.java, "analytics", Analytics())
        // Features is queried with the raw ArrayList class and an empty list of Feature, because
        // the element type is erased at run time.
        configurationSdk.getPreferenceValue(java.util.ArrayList::class.java, "features", arrayListOf<Feature>())
        configurationSdk.getPreferenceValue(ReferFriend::class.java, "referFriend", ReferFriend())
        configurationSdk.getPreferenceValue(CollectionManager::class.java, "collectionManager", CollectionManager())
        configurationSdk.getPreferenceValue(Highlights::class.java, "highlights", Highlights())
    }

    /**
     * Returns the stored value when it is an instance of clazz. Otherwise, including when the key
     * has no value, it builds one with clazz.newInstance(), which needs an accessible no-argument
     * constructor and throws without one. For example, if core holds an object of another class, a
     * new Core() is returned. The casts are unchecked, so T is verified only by the
     * isAssignableFrom test.
     */
    fun <T> getConfigObject(key: String, clazz: Class<T>): T? {
        val `object` = configurationSdk.getConfigValue(
            key
        )
        return if (`object` == null || !clazz.isAssignableFrom(`object`.javaClass)) {
            (clazz.newInstance() as T)
        } else `object` as T
    }

    /**
     * Serializes whatever the facade holds to JSON and parses it back, so a value stored as, for
     * example, a list of maps comes back as typed Feature objects.
     */
    val features: ArrayList<Feature>
        get() {
            val `object` = configurationSdk.getConfigValue(
                "features"
            )
            // Logs the raw stored value at debug level before conversion.
            log.d("SncConfigProvider", " key : %s : elementObject : %s", "features", `object`)
            val jsonString = gson.toJson(`object`)
            // The anonymous TypeToken subclass keeps the ArrayList<Feature> type argument, which
            // Gson needs to build Feature elements rather than generic maps.
            return gson.fromJson(jsonString, object : TypeToken<ArrayList<Feature>>() {}.type) as ArrayList<Feature>
        }

    /**
     * Falls back to new Salt() when salt is absent or holds an object of another class.
     */
    val salt: Salt?
        get() = getConfigObject("salt", Salt::class.java)

    /**
     * Uses the same core key as init. A different spelling would always produce a default Core.
     */
    val core: Core?
        get() = getConfigObject("core", Core::class.java)

    /**
     * Reads connections from the facade again on every access.
     */
    val connections: Connections?
        get() = getConfigObject("connections", Connections::class.java)

    /**
     * Falls back to new Urls() when urls has no value.
     */
    val urls: Urls?
        get() = getConfigObject("urls", Urls::class.java)

    /**
     * The key is case-sensitive and written in camel case exactly as in init.
     */
    val digitalVault: DigitalVault?
        get() = getConfigObject("digitalVault", DigitalVault::class.java)

    /**
     * Same fallback rule as the other sections, applied to taggingManager.
     */
    val taggingManager: TaggingManager?
        get() = getConfigObject("taggingManager", TaggingManager::class.java)

    /**
     * Returns a default PageSize when no stored PageSize exists.
     */
    val pageSize: PageSize?
        get() = getConfigObject("pageSize", PageSize::class.java)

    /**
     * Reads dataClasses and builds a DataClasses through its no-argument constructor when it is
     * missing.
     */
    val dataClasses: DataClasses?
        get() = getConfigObject("dataClasses", DataClasses::class.java)

    /**
     * Reads upload, with a new Upload() as the fallback.
     */
    val upload: Upload?
        get() = getConfigObject("upload", Upload::class.java)

    /**
     * Reads feedback, with a new Feedback() as the fallback.
     */
    val feedback: Feedback?
        get() = getConfigObject("feedback", Feedback::class.java)

    /**
     * Reads slideShow. The SlideShow class comes from the slideshow subpackage, unlike most
     * sections.
     */
    val slideShow: SlideShow?
        get() = getConfigObject("slideShow", SlideShow::class.java)

    /**
     * Reads dataRecovery, with a new DataRecovery() as the fallback.
     */
    val dataRecovery: DataRecovery?
        get() = getConfigObject("dataRecovery", DataRecovery::class.java)

    /**
     * Reads stories, with a new Stories() as the fallback.
     */
    val stories: Stories?
        get() = getConfigObject("stories", Stories::class.java)

    /**
     * Reads the obtaZo section under the same key that init queries.
     */
    val obtaZo: ObtaZo?
        get() = getConfigObject("obtaZo", ObtaZo::class.java)

    /**
     * Reads printService, with a new PrintService() as the fallback.
     */
    val printService: PrintService?
        get() = getConfigObject("printService", PrintService::class.java)

    /**
     * Reads privateFolder, with a new PrivateFolder() as the fallback.
     */
    val privateFolder: PrivateFolder?
        get() = getConfigObject("privateFolder", PrivateFolder::class.java)

}
