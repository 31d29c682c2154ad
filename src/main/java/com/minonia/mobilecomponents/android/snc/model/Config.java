/*
 * Holds the client's remote configuration as a tree of section objects that Gson fills from the
 * JSON keys named in @SerializedName, and exposes it through one flat set of accessors. Nearly
 * every section getter creates an empty section the first time it finds the field null and stores
 * it, so later reads and writes reach that same object. The flat getters and setters that touch a
 * single nested value are one-line pass-throughs: each first obtains its section through those
 * lazy getters and then reads or writes one value inside it, so no null check on the section is
 * needed. A few values live directly on this class (csURL, offlineStorageLimitKb, cloudRevokeApi,
 * appenrichEnabled), and getRecipe matches a transcode recipe by exact size and mime type.
 */
package com.minonia.mobilecomponents.android.snc.model;

import com.google.gson.annotations.SerializedName;
import com.minonia.mobilecomponents.android.snc.model.config.Analytics;
import com.minonia.mobilecomponents.android.snc.model.config.Atp;
import com.minonia.mobilecomponents.android.snc.model.config.ChatBot;
import com.minonia.mobilecomponents.android.snc.model.config.ClientLogging;
import com.minonia.mobilecomponents.android.snc.model.config.QuaroZa;
import com.minonia.mobilecomponents.android.snc.model.config.CollectionManager;
import com.minonia.mobilecomponents.android.snc.model.config.Connections;
import com.minonia.mobilecomponents.android.snc.model.config.Core;
import com.minonia.mobilecomponents.android.snc.model.config.DataClasses;
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery;
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault;
import com.minonia.mobilecomponents.android.snc.model.config.Download;
import com.minonia.mobilecomponents.android.snc.model.config.ObtaZo;
import com.minonia.mobilecomponents.android.snc.model.config.Feature;
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting;
import com.minonia.mobilecomponents.android.snc.model.config.Feedback;
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions;
import com.minonia.mobilecomponents.android.snc.model.config.Highlights;
import com.minonia.mobilecomponents.android.snc.model.config.ImageEnrichment;
import com.minonia.mobilecomponents.android.snc.model.config.Info;
import com.minonia.mobilecomponents.android.snc.model.config.MyAccount;
import com.minonia.mobilecomponents.android.snc.model.config.Ott;
import com.minonia.mobilecomponents.android.snc.model.config.PageSize;
import com.minonia.mobilecomponents.android.snc.model.config.PasswordManager;
import com.minonia.mobilecomponents.android.snc.model.config.Pins;
import com.minonia.mobilecomponents.android.snc.model.config.PrintService;
import com.minonia.mobilecomponents.android.snc.model.config.PrivateFolder;
import com.minonia.mobilecomponents.android.snc.model.config.PublicShare;
import com.minonia.mobilecomponents.android.snc.model.config.Rcs;
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.mobilecomponents.android.snc.model.config.ReferFriend;
import com.minonia.mobilecomponents.android.snc.model.config.Salt;
import com.minonia.mobilecomponents.android.snc.model.config.Saml;
import com.minonia.mobilecomponents.android.snc.model.config.ShareAs;
import com.minonia.mobilecomponents.android.snc.model.config.Sip;
import com.minonia.mobilecomponents.android.snc.model.config.Spm;
import com.minonia.mobilecomponents.android.snc.model.config.Storage;
import com.minonia.mobilecomponents.android.snc.model.config.Stories;
import com.minonia.mobilecomponents.android.snc.model.config.TaggingManager;
import com.minonia.mobilecomponents.android.snc.model.config.Trash;
import com.minonia.mobilecomponents.android.snc.model.config.Upload;
import com.minonia.mobilecomponents.android.snc.model.config.Urls;
import com.minonia.mobilecomponents.android.snc.model.config.UserExperience;
import com.minonia.mobilecomponents.android.snc.model.config.promocard.PromoCardConfig;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShow;

import java.util.Collections;
import java.util.List;

/**
 * A section can be changed in two ways: whole-object setters such as setUrls or setChatBot swap
 * the stored instance, while value setters such as setServiceURL write into whatever instance the
 * lazy getter returns. Order matters when both are used, because a value written before a
 * whole-object replacement is lost once the replacement is stored.
 */
public class Config {
	/**
	 * String values this class defines for the backup-timing setting read and written by
	 * getWhenToBackup and setWhenToBackup in the Upload section; nothing in this class checks that
	 * a stored value is one of them.
	 */
	public static final String WHEN_TO_BACKUP_DAY = "day";
    public static final String WHEN_TO_BACKUP_NIGHT = "night";
    public static final String WHEN_TO_BACKUP_HOURLY = "hourly";

    @SerializedName("analytics")
    private Analytics analytics;

    /**
     * After Gson parsing this is null whenever the "info" key is absent; getInfo() then stores a
     * new empty Info, and every info pass-through below (name, country, MCC, grant type and the
     * rest) works on that instance.
     */
    @SerializedName("info")
    private Info info;

    @SerializedName("urls")
    private Urls urls;

    @SerializedName("upload")
    private Upload upload;

    @SerializedName("salt")
    private Salt salt;

    @SerializedName("pins")
    private Pins pins;

    /**
     * May remain null after parsing; getFeatures then returns an immutable empty list without
     * storing it, so features cannot be added through the returned list while this field is null,
     * and setFeatures is needed instead.
     */
    @SerializedName("features")
    private List<Feature> features;

    @SerializedName("shareAs")
    private ShareAs shareAs;


    @SerializedName("dataClasses")
    private DataClasses dataClasses;

    @SerializedName("atp")
    private Atp atp;

    @SerializedName("saml")
    private Saml saml;

    @SerializedName("ott")
    private Ott ott;

    /**
     * Plain top-level string with no lazy default, so getCsURL returns null when the "csURL" key
     * was absent and setCsURL was never called.
     */
    @SerializedName("csURL")
    private String csURL;

    @SerializedName("storage")
    private Storage storage;

    @SerializedName("digitalVault")
    private DigitalVault digitalVault;

    @SerializedName("core")
    private Core core;

    @SerializedName("connections")
    private Connections connections;

    @SerializedName("quaroZa")
    private QuaroZa quaroZa;

    @SerializedName("featureCodeReporting")
    private FeatureCodeReporting featureCodeReporting;

    @SerializedName("spm")
    private Spm spm;

    private boolean cloudRevokeApi = true;

    @SerializedName("slideShow")
    private SlideShow slideShow;

    @SerializedName("chatBot")
    private ChatBot chatBot;
    
    @SerializedName("myAccount")
    private MyAccount myAccount;
    
    @SerializedName("userExperience")
    private UserExperience userExperience;
    
    @SerializedName("referFriend")
    private ReferFriend referFriend;

    @SerializedName("realTimes")
    private RealTimes realTimes;
    @SerializedName("obtaZo")
    private ObtaZo obtaZo;

    /**
     * Starts true, so JSON without this key leaves isAppenrichEnabled reporting true; only a
     * parsed false or setAppenrichEnabled(false) clears it.
     */
    @SerializedName("appenrichEnabled")
    private boolean appenrichEnabled = true;

    @SerializedName("stories")
    private Stories stories;
    
    
    @SerializedName("fileExtensions")
    private FileExtensions fileExtensions;
    /**
     * Optional top-level override; while it is null getPageSize copies the Connections section's
     * page size into it, and once it holds a value, that value is used instead of Connections.
     */
    @SerializedName("pageSize")
    private PageSize pageSize;

    @SerializedName("clientLogging")
    private ClientLogging clientLogging;

    @SerializedName("passwordManager")
    private PasswordManager passwordManager;

    @SerializedName("dataRecovery")
    private DataRecovery dataRecovery;

    @SerializedName("download")
    private Download download;

    @SerializedName("feedback")
    private Feedback feedback;

    @SerializedName("highlights")
    private Highlights highlights;
    
    @SerializedName("promoCardConfig")
    private PromoCardConfig promoCardConfig;

    @SerializedName("trash")
	private Trash trash;

    @SerializedName("imageEnrichment")
    private ImageEnrichment imageEnrichment;

    @SerializedName("collectionManager")
    private CollectionManager collectionManager;

    @SerializedName("taggingManager")
    private TaggingManager taggingManager;

    @SerializedName("publicShare")
    private PublicShare publicShare;

    @SerializedName("sip")
    private Sip sip;

    @SerializedName("printService")
    private PrintService printService;

    @SerializedName("privateFolder")
    private PrivateFolder privateFolder;

    private long offlineStorageLimitKb;
    
    
    /**
     * The lazy default used by the section getters: a null field (key absent, or cleared by a
     * whole-object setter) is replaced by a freshly constructed Atp that is kept, so getAtpURL and
     * setAtpUrl act on the same object.
     */
    public Atp getAtp() {
        if (atp == null) {
            atp = new Atp();
        }
        return atp;
    }

    public ChatBot getChatBot(){
        if(chatBot == null){
            chatBot = new ChatBot();
        }
        return chatBot;
    }

    /**
     * The client-logging pass-throughs (email recipient, encryption key, time-out) all go through
     * here; after setClientLogging(null) the next call builds a new empty ClientLogging, so
     * earlier values are gone.
     */
    public ClientLogging getClientLogging() {
        if(clientLogging == null){
            clientLogging = new ClientLogging();
        }
        return clientLogging;
    }

    public QuaroZa getQuaroZa() {
        if (quaroZa == null) {
            quaroZa = new QuaroZa();
        }
        return quaroZa;
    }

    public CollectionManager getCollectionManager(){
        if(collectionManager == null){
            collectionManager = new CollectionManager();
        }
        return collectionManager;
    }

    /**
     * Shared by the message, contact and backup-count pass-throughs and by the fallback in
     * getPageSize, so calling getPageSize alone can create an empty Connections section.
     */
    public Connections getConnections() {
        if (connections == null) {
            connections = new Connections();
        }
        return connections;
    }

    /**
     * The retry, battery, throttle and backgrounding pass-throughs all use this one Core instance;
     * several setter names differ from their getters, for example setHttpMaxAttempts writes the
     * value getHttpRetryLimit returns.
     */
    public Core getCore() {
        if (core == null) {
            core = new Core();
        }
        return core;
    }

    public DataClasses getDataClasses() {
        if (dataClasses == null) {
            dataClasses = new DataClasses();
        }
        return dataClasses;
    }

    public DataRecovery getDataRecovery(){
        if(dataRecovery == null){
            dataRecovery = new DataRecovery();
        }
        return dataRecovery;
    }

    /**
     * Holds a nested upload object reached as getDigitalVault().getUpload(), which this class uses
     * for chunk sizes, concurrency, parallel uploads and file-create settings; it is a different
     * object from the top-level section returned by getUpload(), which holds backup timing, search
     * paths and size limits.
     */
    public DigitalVault getDigitalVault() {
        if (digitalVault == null) {
            digitalVault = new DigitalVault();
        }
        return digitalVault;
    }

    /**
     * Backs the download-folder, estimated download-rate and maximum download-size pass-throughs.
     */
    public Download getDownload() {
        if (download == null) {
            download = new Download();
        }
        return download;
    }

    public ObtaZo getObtaZo() {
        if(obtaZo == null) {
            obtaZo = new ObtaZo();
        }
        return obtaZo;    
    }

    public FeatureCodeReporting getFeatureCodeReporting() {
        if (featureCodeReporting == null) {
            featureCodeReporting = new FeatureCodeReporting();
        }
        return featureCodeReporting;
    }

    /**
     * Unlike the other section getters this does not store its default: on null it returns
     * Collections.emptyList(), which throws UnsupportedOperationException on add or remove, and
     * the field stays null.
     */
    public List<Feature> getFeatures() {
        return features == null ? Collections.<Feature>emptyList() : features;
    }

    /**
     * Returns the whole Feedback section despite the name; it pairs with setFeedback, and
     * getFeedbackServerUrl and setMultiFileDownload also reach the section through here.
     */
    public Feedback getFeedbackPoints() {
        if (feedback == null) {
            feedback = new Feedback();
        }
        return feedback;
    }

    public FileExtensions getFileExtensions() {
        if (fileExtensions == null) {
            fileExtensions = new FileExtensions();
        }
        return fileExtensions;
    }

    /**
     * The only accessor for the highlights section; it uses the same create-and-store default as
     * the other section getters.
     */
    public Highlights getHighlightsr() {
        if (highlights == null) {
            highlights = new Highlights();
        }
        return highlights;
    }

    public ImageEnrichment getImageEnrichment() {
        if (imageEnrichment == null) {
            imageEnrichment = new ImageEnrichment();
        }
        return imageEnrichment;
    }

    public Info getInfo() {
        if (info == null) {
            info = new Info();
        }
        return info;
    }

    public MyAccount getMyAccount(){
        if(myAccount == null){
            myAccount = new MyAccount();
        }
        return myAccount;
    }

    /**
     * Backs the Ott URL, URL-path, cloud-for-life and default empty-account usage pass-throughs.
     */
    public Ott getOtt() {
        if (ott == null) {
            ott = new Ott();
        }
        return ott;
    }

    
    /**
     * Falls back to the Connections section's page size and keeps that reference here. If
     * Connections also returns null, the field stays null and the lookup runs again on the next
     * call; once a value is kept, Connections is no longer consulted.
     */
    public PageSize getPageSize() {
    	if (pageSize == null) {
    		pageSize = getConnections().getPageSize();
    	}
		return pageSize;
	}
 
    public PasswordManager getPasswordManager() {
        if(passwordManager == null){
            passwordManager = new PasswordManager();
        }
        return passwordManager;
    }

    /**
     * setPins copies only the pin value into the object returned here instead of replacing it, so
     * the Pins instance held by this class is kept and only its pin changes.
     */
    public Pins getPins() {
        if (pins == null) {
            pins = new Pins();
        }
        return pins;
    }

    public PrintService getPrintService() {
        if (printService == null) {
            printService = new PrintService();
        }
        return printService;
    }

    public PrivateFolder getPrivateFolder(){
        if (privateFolder == null) {
            privateFolder = new PrivateFolder();
        }
        return privateFolder;
    }

    /**
	 * @return the promoCardConfig
	 */
	public PromoCardConfig getPromoCardConfig() {
		// toString prints the raw promoCardConfig field, so it shows null until this getter or one
		// of the two promo-card setters has run.
		if (promoCardConfig == null){
			promoCardConfig = new PromoCardConfig();
		}
		return promoCardConfig;
	}

    public PublicShare getPublicShare() {
        if(publicShare == null){
            publicShare = new PublicShare();
        }
        return publicShare;
    }

    public RealTimes getRealTimes() {
		if(realTimes == null){
			realTimes = new RealTimes();
			}
		return realTimes;
	}

	/**
	 * Linear scan that returns the first recipe whose width, height and mime type all equal the
	 * arguments, or null when none does. It uses only its parameters and not this object's state;
	 * getRecipes supplies the Salt section's list. Example: asking for 640, 480, "video/mp4"
	 * against a list of (640, 480, "image/jpeg") then (640, 480, "video/mp4") skips the first on
	 * mime type and returns the second.
	 */
	public Recipe getRecipe(int width, int height, String mimeType, List<Recipe> recipes) {
        for (Recipe recipe : recipes) {

            // Width and height must match exactly, with no tolerance or aspect-ratio matching.
            // equals is called on the argument, so mimeType must be non-null, while a recipe whose
            // own mime type is null simply fails to match; among duplicate entries the earlier one
            // wins.
            if (recipe.getWidth() == width && recipe.getHeight() == height &&
                    mimeType.equals(recipe.getMimeType())) {

                return recipe;

            }
        }
        // Null means no exact match; no nearest-size fallback is attempted, so callers have to
        // handle this case.
        return null;
    }

    public ReferFriend getReferFriend(){
        if (referFriend == null) {
            referFriend = new ReferFriend();
        }
        return referFriend;
    }

    /**
     * Salt holds the recipe list, the audio and video mime types, the video transcode recipe, the
     * maximum transcode size and the media-over-HTTP flag; each of those pass-throughs reaches it
     * through this getter.
     */
    public Salt getSalt() {
        if (salt == null) {
            salt = new Salt();
        }
        return salt;
    }

    /**
     * Backs the Saml feature flag, the login and response URL paths, and the timeout
     * pass-throughs.
     */
    public Saml getSaml() {
        if (saml == null) {
            saml = new Saml();
        }
        return saml;
    }

	public ShareAs getShareAs() {
        if(shareAs == null) {
            shareAs = new ShareAs();
        }
        return shareAs;
    }

    public Sip getSip() {
        if (sip == null) {
            sip = new Sip();
        }
        return sip;
    }

    public SlideShow getSlideShow() {
        if(slideShow == null) {
            slideShow = new SlideShow();
        }
        return slideShow;
    }

	@SuppressWarnings("unused")
	public Spm getSpm() {
		if(spm == null){
			spm = new Spm();
		}
		return spm;
	}

    /**
     * Backs the initial storage size, the two upgrade-storage percentages (plain and persistent)
     * and the premium-storage remind-me interval.
     */
    public Storage getStorage() {
        if (storage == null) {
            storage = new Storage();
        }
        return storage;
    }

    public Stories getStories() {
        if (stories == null) {
            stories = new Stories();
        }
        return stories;
    }

    public TaggingManager getTaggingManager(){
        if(taggingManager == null){
            taggingManager = new TaggingManager();
        }
        return taggingManager;
    }

    public Trash getTrash() {
        if(trash == null){
            trash = new Trash();
        }
        return trash;
    }

    /**
     * Top-level upload section holding backup timing, the nightly window, size limits and the
     * local include and exclude search paths; the path accessors chain getSearchPaths() off the
     * instance returned here.
     */
    public Upload getUpload() {
        if (upload == null) {
            upload = new Upload();
        }
        return upload;
    }

    /**
     * Every URL pass-through below (FAQ, help, licence, service, upgrade, SSO and others) reads or
     * writes this Urls instance, so setUrls swaps all of them at once.
     */
    public Urls getUrls() {
        if (urls == null) {
            urls = new Urls();
        }
        return urls;
    }

    /**
     * The only values this class routes through this section are the carousel auto-scroll interval
     * getter and setter.
     */
    public UserExperience getUserExperience(){
        if(userExperience == null){
            userExperience = new UserExperience();
        }
        return userExperience;
    }
    
    /**
     * Builds a one-line dump of the configuration mostly through the getters rather than the raw
     * fields, so calling it has side effects: each absent section is created and stored, and
     * getPageSize may keep the Connections page size. The fields read directly (csURL,
     * dataClasses, features, promoCardConfig, slideShow) can print null.
     */
    @Override
    public String toString() {
        return "Config ["
                + "info = " + getInfo() + ", "
                + "URls = " + getUrls() + ", "
                + "atpUrl = " + getAtp().getUrl() + ", "
                + "csURL = " + csURL + ", "
                + "dataClasses = " + dataClasses + ", "
                + "whenToBackup = " + getUpload().getWhenToBackup() + ", "
                + "saml = " + getSaml() + ", "
                + "cloudRevokeApi = " + cloudRevokeApi + ", "
                + "ott = " + getOtt() + ", "
                + "shareAs = " + getShareAs() + ", "
                + "pins = " + getPins() + ", "
                + "maxTranscodeSizeKb = " + getMaxTranscodeSizeKb() + ", "
                + "upgradeStoragePercentagePersistent = " + getUpgradeStoragePercentagePersistent() + ", "
                + "mmsBackupDaysSince = " + getMmsBackupDaysSince() + ", "
                + "recipes = " + getSalt().getRecipes() + ", "
                + "forceMediaStreamOverHttp = " + getForceMediaStreamOverHttp() + ", "
                + "backupDontStartSecs = " + getBackupDontStartSecs() + ", "
                + "localIncludePathsMusic = " + getLocalIncludePathsMusic() + ", "
                + "localExcludePathsPictures = " + getLocalExcludePathsPictures() + ", "
                + "fileCreateSocketTimeoutSecs = " + getFileCreateSocketTimeoutSecs() + ", "
                + "localExcludePathsMusic = " + getLocalExcludePathsMusic() + ", "
                + "httpRetryDelayMillis = " + getHttpRetryInitialDelayMillis() + ", "
                + "videoMimeType = " + getVideoMimeType() + ", "
                + "batteryLevel = " + getBatteryLevel() + ", "
                + "localIncludePathsVideos = " + getLocalIncludePathsVideos() + ", "
                + "feature = " + features + ", "
                + "fileExtensions = " + getFileExtensions() + ", "
                + "offlineStorageLimitKb = " + getOfflineStorageLimitKb() + ", "
                + "maxDownloadSizeKb = " + getMaxDownloadSizeKb() + ", "
                + "localIncludePathsDocuments = " + getLocalIncludePathsDocuments() + ", "
                + "audioMimeType = " + getAudioMimeType() + ", "
                + "smsBackupDaysSince = " + getSmsBackupDaysSince() + ", "
                + "urls = " + getUrls() + ", "
                + "minChunkSizeKb = " + getMinChunkSizeKb() + ", "
                + "maxChunkSizeKb = " + getMaxChunkSizeKb() + ", "
                + "pageSize = " + getPageSize() + ", "
                + "concurrentChunks = " + getConcurrentChunks() + ", "
                + "nightlyBackupWindowStartSecOfDay = " + getNightlyBackupWindowStartSecOfDay() + ", "
                + "timelineDateUnknown = " + getTimelineDateUnknown() + ", "
                + "nightlyBackupWindowEndSecOfDay = " + getNightlyBackupWindowEndSecOfDay() + ", "
                + "httpRetryLimit = " + getHttpRetryLimit() + ", "
                + "defaultRepositoryName = " + getDefaultRepositoryName() + ", "
                + "defaultTabletRepositoryName = " + getDefaultTabletRepositoryName() + ", "
                + "localIncludePathsPictures = " + getLocalIncludePathsPictures() + ", "
                + "localExcludePathsVideos = " + getLocalExcludePathsVideos() + ", "
                + "videoTranscodeRecipe = " + getVideoTranscodeRecipe() + ", "
                + "confirmAfterMobileUploadSizeKb = " + getConfirmAfterMobileUploadSizeKb() + ", "
                + "localExcludePathsDocuments = " + getLocalExcludePathsDocuments() + ", "
                + "upgradeStoragePercentage = " + getUpgradeStoragePercentage() + ", "
                + "initialStorageSize = " + getInitialStorageSize() + ", "
                + "imageDimensionEnrichmentBatchSize = " + getImageDimensionEnrichmentBatchSize() + ", "
                + "dataRecovery = " + getDataRecovery() + ", "
                + "timeIntervalForAppBackgrounding = " + getTimeIntervalForAppBackgrounding() + ", "
                + "storiesNotificationDay = " + getStoriesNotificationDay() + ", "
                + "storiesNotificationRandomizationEndTime = " + getStoriesNotificationRandomizationEndTime() + ", "
                + "storiesNotificationRandomizationStartTime = " + getStoriesNotificationRandomizationStartTime() + ", "
                + "premiumStorageRemindMeInterval = " + getPremiumStorageRemindMeInterval() + ", "
                + "storiesLocationReminderInterval = " + getStoriesLocationReminderInterval() + ", "
                + "carouselAutoScrollInterval = " + getCarouselAutoScrollInterval() + ", "
                + "smartAlbumsSavedStoriesVideoUrl = " + getSmartAlbumsSavedStoriesVideoUrl() + ", "
                + "cloudRevokeUrl = " + getCloudRevokeUrl() + ", "
                + "fujiPrintServiceBaseUrl = " + getPrintServiceBaseUrl() + ", "
                + "clientLoggingEmailRecipient = " + getClientLoggingEmailRecipient() + ", "
                + "clientLoggingEncryptionKey = " + getClientLoggingEncryptionKey() + ", "
                + "clientLoggingTimeOut = " + getClientLoggingTimeOut() + ", "
                + "fujiPrintServiceMaxPhotos = " + getFujiPrintServiceMaxPhotos() + ", "
                + "contactsDeleteNotificationThreshold = " + getContactsDeleteNotificationThreshold() + ", "
                + "maxUpgradeContactSyncRandomizeTime = " + getMaxUpgradeContactSyncRandomizeTime() + ", "
                + "maxFileCreateJobPollCount = " + getMaxFileCreateJobPollCount() + ", "
                + "numberOfHoursContactsDisplayNotification = " + getNumberOfHoursContactsDisplayNotification() + ", "
                + "backgroundInitialSync = " + isBackgroundInitialSync() + ", "
                + "averageSmsSize = " + getAverageSmsSize() + ", "
                + "averageMmsSize = " + getAverageMmsSize() + ", "
                + "averageCallSize = " + getAverageCallSize() + ", "
                + "estimatedDvDownloadRate = " + getEstimatedDvDownloadRate() + ", "
                + "estimatedMmDownloadRate = " + getEstimatedMmDownloadRate() + ", "
                + "feedbackPoints = " + getFeedbackPoints() + ", "
                + "feedbackServerUrl = " + getFeedbackServerUrl() + ", "
                + "downloadFolder = " + getDownloadFolder() + ", "
                + "promoCardConfig = " + promoCardConfig + ", "
                + "remindMeLaterIntervalHours = " + getRemindMeLaterIntervalHours() + ", "
                + "messageDateDelta = " + getMessageDateDelta() + ", "
                + "maxFolderCreates = " + getMaxFolderCreates() + ", "
                + "maxFailedUploadPerBackup = " + getMaxFailedUploadPerBackup() + ", "
                + "localyticsApiKey = " + getLocalyticsApiKey() + ", "
                + "googleSourceDelayIntervalHours = " + getGoogleSourceDelayIntervalHours() + ", "
                + "carouselAutoScrollInterval = " + getCarouselAutoScrollInterval() + ", "
                + "smartTVAppUrl = " + getSmartTVAppUrl() + ", "
                + "chromeCastAppId = " + getChromeCastAppId() + ", "
                + "defaultMusicArtworkUrl = " + getDefaultMusicArtworkUrl() + ", "
                + "fullSyncBigRepoOptimisation = " + isFullSyncBigRepoOptimisation() + ", "
                + "slideShow = " + slideShow + ", "
                + "features = " + features + ", "
                + "featureCodeReporting = " + getFeatureCodeReporting() + ", "
                + "privateFolder = " + getPrivateFolder() + ", "
                + "obtaZo = " + getObtaZo() + ", "
                + "publicShare = " + getPublicShare() + ", "
                + "chatBotDeepLinkUrl  = " + getChatBot().getChatBotDeepLinkUrl() +
                "]";
    }

    /**
     * Each flat getter from here on delegates to one section through its lazy getter, so it never
     * sees a null section; what it returns is whatever that section holds, which may be the
     * section's own constructor default when the JSON lacked the value.
     */
    public boolean getAllowMSISDNEnrichedAuth() {
        return getInfo().getAllowMSISDNEnrichedAuth();
    }

    /**
     * Reads from the digital-vault upload object, not from the top-level upload section that
     * getUploadMaxFileSizeKb uses.
     */
    public int getAsyncUploadMaxFileSizeKb() {
        return getDigitalVault().getUpload().getAsyncUploadMaxFileSizeKb();
    }

    public String getAtpURL() {
        return getAtp().getUrl();
    }

    public String getAudioMimeType() {
		return getSalt().getAudioMimeType();
	}

	public int getAverageCallSize() {
        return getConnections().getAverageCallSize();
    }

    /**
     * Returns long, but setAverageMmsSize and setAverageSmsSize take int, so through this class
     * only values up to 2147483647 can be set.
     */
    public long getAverageMmsSize() {
        return getConnections().getAverageMmsSize();
    }

    public long getAverageRcsSize() {
        return getConnections().getAverageRcsSize();
    }

    public long getAverageSmsSize() {
        return getConnections().getAverageSmsSize();
    }

    public int getBackupDontStartSecs() {
		return getUpload().getBackupDontStartSecs();
	}

	/**
	 * Kept as a float in Core; no range is enforced here.
	 */
	public float getBatteryLevel() {
		return getCore().getBatteryLevel();
	}

    public boolean getBrowseRegistration() {
        return getInfo().getBrowseRegistration();
    }

    public long getCarouselAutoScrollInterval() {
		return getUserExperience().getCarouselAutoScrollInterval();
	}

    public String getCcpaUrl() {
        return getUrls().getCcpaUrl();
    }

    public String getChromeCastAppId() {
        return getCore().getChromeCastAppId();
    }

    public String getClientLoggingEmailRecipient() {
        return getClientLogging().getEmailRecipient();
    }

    public String getClientLoggingEncryptionKey() {
        return getClientLogging().getEncryptionKey();
    }

    /**
     * Maps to the section's getTimeOutDays, and setClientLoggingTimeOut writes the same value.
     */
    public int getClientLoggingTimeOut() {
        return getClientLogging().getTimeOutDays();
    }

    public String getCloudRevokeUrl() {
        return getUrls().getCloudRevokeUrl();
    }

    public int getConcurrentChunks() {
        return getDigitalVault().getUpload().getConcurrentChunks();
    }

    public long getConfirmAfterMobileUploadSizeKb() {
		return getUpload().getConfirmAfterMobileUploadSizeKb();
	}

    /**
     * Paired with setConnectivityRetryIntervalMilliSecs, which writes this same Core value under a
     * different name.
     */
    public long getConnectionRetryDelayMillis() {
        return getCore().getConnectionRetryDelayMillis();
    }

    /**
     * GET and POST have separate retry limits; their setters are setMaxAttemptsForGetRequest and
     * setMaxAttemptsForPostRequest.
     */
    public int getConnectionRetryLimitForGetMethod() {
        return getCore().getConnectionRetryLimitForGetMethod();
    }

    public int getConnectionRetryLimitForPostMethod() {
        return getCore().getConnectionRetryLimitForPostMethod();
    }

    public int getContactsDeleteNotificationThreshold() {
        return getConnections().getContactsDeleteNotificationThreshold();
    }

    public String getCountry() {
        return getInfo().getCountry();
    }

    public String getCsURL() {
		return csURL;
	}

    public String getDefaultMusicArtworkUrl() {
        return getConnections().getDefaultMusicArtworkUrl();
    }

    public String getDefaultRepositoryName() {
        return getDigitalVault().getDefaultRepositoryName();
    }

    public String getDefaultTabletRepositoryName() {
        return getDigitalVault().getDefaultTabletRepositoryName();
    }

    public String getDownloadFolder() {
        return getDownload().getDownloadFolder();
    }

    public long getDvDefaultEmptyAccountUsageInBytes() {
        return getOtt().getDvDefaultEmptyAccountUsageInBytes();
    }

    public int getDvError2301MaxRetries() {
        return getDigitalVault().getUpload().getDvError2301MaxRetries();
    }

    public int getDvError2301RetryIntervalMilliSecs() {
        return getDigitalVault().getUpload().getDvError2301RetryIntervalMilliSecs();
    }

    public long getEstimatedDvDownloadRate() {
        return getDownload().getEstimatedDvDownloadRate();
    }

    public long getEstimatedMmDownloadRate() {
        return getConnections().getEstimatedMmDownloadRate();
    }

    /**
     * getFaqURL, getFaqUrl_es_US and getFaqsURL each read a distinct Urls value, so setting one
     * leaves the others unchanged.
     */
    public String getFaqURL() {
        return getUrls().getFaqUrl();
    }
    
    public String getFaqUrl_es_US() {
        return getUrls().getFaqUrl_es_US();
    }

    public String getFaqsURL() {
        return getUrls().getFaqsUrl();
    }

    public String getFeedbackServerUrl() {
        return getFeedbackPoints().getFeedbackUrl();
    }

    public int getFileCreateBatchCount() {
        return getDigitalVault().getUpload().getFileCreateBatchCount();
    }

    public long getFileCreateSocketTimeoutSecs() {
        return getDigitalVault().getUpload().getFileCreateSocketTimeoutSecs();
    }

    /**
     * Exposed with a get prefix, although Salt names it isForceMediaStreamOverHttp.
     */
    public boolean getForceMediaStreamOverHttp() {
		return getSalt().isForceMediaStreamOverHttp();
	}

	public String getForgotPasswordURL() {
        return getUrls().getForgotPasswordUrl();
    }

    public int getFujiPrintServiceMaxPhotos() {
	    return getPrintService().getMaxPhotos();
    }

    public int getGoogleSourceDelayIntervalHours() {
		return getCore().getGoogleSourceDelayIntervalHours();
	}

	public String getGrantType() {
		return getInfo().getGranttype();
	}

	public String getHelpURL() {
        return getUrls().getHelpUrl();
    }

    public String getHelpUrl_es_US() {
		return getUrls().getHelpUrl_es_US();
	}

	/**
	 * Three Core values drive HTTP retries: initial delay, delay limit and retry limit. Their
	 * setters are setHttpInitialRetryIntervalMilliSecs, setHttpRetryDelayLimitMillis and
	 * setHttpMaxAttempts.
	 */
	public long getHttpRetryDelayLimitMillis() {
		return getCore().getHttpRetryDelayLimitMillis();
	}

	public long getHttpRetryInitialDelayMillis() {
		return getCore().getHttpRetryInitialDelayMillis();
	}

    public int getHttpRetryLimit() {
        return getCore().getHttpRetryLimit();
    }

    public long getImageDimensionEnrichmentBatchSize() {
		return getImageEnrichment().getBatchSize();
	}

	public long getInitialStorageSize() {
        return getStorage().getInitialStorageSize();
    }

    public String getLicencePublished() {
		return getInfo().getLicencePublished();
	}

	public String getLicenseURL() {
        return getUrls().getLicenseUrl();
    }

    /**
     * Each search-path accessor goes from Upload to its search paths, then to the include or
     * exclude group, and returns that group's array for one media type; only the Upload level is
     * lazily created here, and the deeper levels come from Upload itself.
     */
    public String[] getLocalExcludePathsDocuments() {
        return getUpload().getSearchPaths().getExcludePaths().getDocuments();
    }

    public String[] getLocalExcludePathsMusic() {
        return getUpload().getSearchPaths().getExcludePaths().getMusic();
    }

    public String[] getLocalExcludePathsPictures() {
        return getUpload().getSearchPaths().getExcludePaths().getPictures();
    }

    public String[] getLocalExcludePathsVideos() {
        return getUpload().getSearchPaths().getExcludePaths().getVideos();
    }

    public String[] getLocalIncludePathsDocuments() {
        return getUpload().getSearchPaths().getIncludePaths().getDocuments();
    }

    public String[] getLocalIncludePathsMusic() {
        return getUpload().getSearchPaths().getIncludePaths().getMusic();
    }

    public String[] getLocalIncludePathsPictures() {
        return getUpload().getSearchPaths().getIncludePaths().getPictures();
    }

    public String[] getLocalIncludePathsVideos() {
        return getUpload().getSearchPaths().getIncludePaths().getVideos();
    }

    public String getLocalyticsApiKey() {
        return getConnections().getLocalyticsApiKey();
    }

    public long getMCC() {
        return getInfo().getMCC();
    }

    /**
     * Chunk bounds and concurrency come from the digital-vault upload object; nothing here checks
     * that the minimum is below the maximum.
     */
    public int getMaxChunkSizeKb() {
        return getDigitalVault().getUpload().getMaxChunkSizeKb();
    }

    public long getMaxDownloadSizeKb() {
		return getDownload().getMaxDownloadSizeKb();
	}

	public int getMaxFailedUploadPerBackup() {
        return getConnections().getMaxFailedUploadPerBackup();
    }

    public int getMaxFileCreateJobPollCount() {
        return getDigitalVault().getUpload().getMaxFileCreateJobPollCount();
    }

    public int getMaxFolderCreates() {
		return getConnections().getMaxFolderCreates();
	}

    public int getMaxParallelFileUploadsCount() {
        return getDigitalVault().getUpload().getMaxParallelFileUploadsCount();
    }

    public long getMaxTranscodeSizeKb() {
        return getSalt().getMaxTranscodeSizeKb();
    }

    public int getMaxUpgradeContactSyncRandomizeTime() {
		return getConnections().getMaxUpgradeContactSyncRandomizeTime();
	}

	public long getMessageDateDelta() {
		return getConnections().getMessageDateDelta();
	}

	public int getMinChunkSizeKb() {
        return getDigitalVault().getUpload().getMinChunkSizeKb();
    }

    public int getMmsBackupDaysSince() {
		return getConnections().getMmsBackupDaysSince();
	}

	public String getNabURL() {
        return getUrls().getNabUrl();
    }

    public String getName() {
        return getInfo().getName();
    }

    /**
     * The nightly window's start and end are separate ints in Upload, named as seconds of day;
     * nothing here checks their order, so a start later than the end is returned unchanged.
     */
    public int getNightlyBackupWindowEndSecOfDay() {
        return getUpload().getNightlyBackupWindowEndSecOfDay();
    }

    public int getNightlyBackupWindowStartSecOfDay() {
        return getUpload().getNightlyBackupWindowStartSecOfDay();
    }

    public int getNumberOfHoursContactsDisplayNotification() {
        return getConnections().getNumberOfHoursContactsDisplayNotification();
    }

	public long getOfflineStorageLimitKb() {
		return offlineStorageLimitKb;
	}

	public String getOpCo() {
		return getInfo().getOpCo();
	}

	public boolean getOttCloudForLifeEnabled() {
        return getOtt().isCloudForLifeEnabled();
    }

    public String getOttMyPlanURL() {
        return getOtt().getMyPlanURL();
    }

    public String getOttPaymentURL() {
        return getOtt().getPaymentURL();
    }

    public String getOttRegistrationURL() {
        return getOtt().getRegistrationURL();
    }

    public String getOttRegistrationUrlPath() {
        return getOtt().getRegistrationUrlPath();
    }

    public String getOttResponseUrlPath() {
        return getOtt().getResponseUrlPath();
    }

    public long getPremiumStorageRemindMeInterval() {
        return getStorage().getPremiumStorageRemindMeInterval();
    }

    public String getPrintServiceBaseUrl() {
        return getPrintService().getUrl();
    }

    public String getPrivacyPolicyURL() {
        return getUrls().getPrivacyPolicyUrl();
    }

    public String getPrivpolFullURL() {
        return getUrls().getPrivpolFullURL();
    }

    /**
     * Returns whatever Rcs object Connections holds; setRcs writes through the same Connections
     * section.
     */
    public Rcs getRcs(){
        return getConnections().getRcs();
    }

    public int getRcsBackupDaysSince() {
        return getConnections().getRcsBackupDaysSince();
    }

    /**
     * Convenience over getRecipe that uses the Salt section's list; that list must not be null, or
     * the for-each loop in getRecipe throws NullPointerException.
     */
    public Recipe getRecipes(int width, int height, String mimeType) {
		return getRecipe(width, height, mimeType, getSalt().getRecipes());
	}

	public String getRegistrationURL() {
        return getUrls().getRegistrationUrl();
    }

    public long getRemindMeLaterIntervalHours() {
        return getCore().getRemindMeLaterIntervalHours();
    }

    public String getSSOLoginURL() {
		return getUrls().getSsoLoginURL();
	}

	public String getSamlLoginUrlPath() {
        return getSaml().getLoginUrlPath();
    }

    public String getSamlResponseUrlPath() {
        return getSaml().getResponseUrlPath();
    }

    public long getSamlTimeoutValue() {
        return getSaml().getTimeoutValue();
    }

    public String getSearchAndTagLearnMoreURL() {
		return getUrls().getSearchAndTagLearnMoreURL();
	}

	public String getService() {
        return getInfo().getService();
    }

    public String getServiceURL() {
        return getUrls().getServiceUrl();
    }

    public String getSmartAlbumsSavedStoriesVideoUrl() {
		return getStories().getSavedStoriesVideoUrl();
	}

	public String getSmartTVAppUrl() {
        return getConnections().getSmartTVAppUrl();
    }

    public int getSmsBackupDaysSince() {
		return getConnections().getSmsBackupDaysSince();
	}

	public String getSntUrl() {
		return getUrls().getSntUrl();
	}

	public long getStoriesLocationReminderInterval() {
        return getStories().getLocationReminderInterval();
    }

    /**
     * The stories scheduling values (notification day, randomization start and end, location
     * reminder) all live in Stories; the start and end pass-throughs map to the section's
     * hour-of-day fields even though they are named times.
     */
    public int getStoriesNotificationDay() {
        return getStories().getNotificationDay();
    }

    public int getStoriesNotificationRandomizationEndTime() {
        return getStories().getRandomizationEndHourOfDay();
    }

    public int getStoriesNotificationRandomizationStartTime() {
        return getStories().getRandomizationStartHourOfDay();
    }

    public String getTandCURL() {
        return getUrls().getTermsAndConditionsUrl();
    }

    public long getTimeIntervalForAppBackgrounding() {
        return getCore().getTimeIntervalForAppBackgrounding();
    }

    public long getTimelineDateUnknown() {
        return getDigitalVault().getTimelineDateUnknown();
    }

    public String getUcsUrl() {
		return getUrls().getUcsUrl();
	}

    public String getUnversionedConfigUrl() {
		return getUrls().getUnversionedConfigUrl();
	}

    public long getUpgradeStoragePercentage() {
        return getStorage().getUpgradeStoragePercentage();
    }

    public long getUpgradeStoragePercentagePersistent() {
        return getStorage().getUpgradeStoragePercentagePersistent();
    }

    public String getUpgradeUrl() {
		return getUrls().getUpgradeUrl();
	}

	public long getUploadMaxFileSizeKb() {
        return getUpload().getUploadMaxFileSizeKb();
    }

    public long getUploadSizeLimitKb() {
		return getUpload().getSizeLimitKb();
	}

	public String getVideoMimeType() {
        return getSalt().getVideoMimeType();
    }

	public String getVideoTranscodeRecipe() {
        return getSalt().getVideoTranscodeRecipe();
    }

	public String getWebpageURL() {
        return getUrls().getWebpageUrl();
    }

    public String getWhenToBackup() {
		return getUpload().getWhenToBackup();
	}

	public boolean isAppenrichEnabled() {
		return appenrichEnabled;
	}

    public boolean isBackgroundInitialSync() {
		return getDigitalVault().isBackgroundInitialSync();
	}

	/**
	 * Named with Enabled, while the matching setter is setChunkOptimization and the section method
	 * is isChunkOptimization.
	 */
	public boolean isChunkOptimizationEnabled() {
		return getDigitalVault().getUpload().isChunkOptimization();
	}

	/**
	 * Returns the field directly: true unless JSON or setCloudRevokeApi supplied false. The
	 * related URL is a separate value in Urls, read by getCloudRevokeUrl.
	 */
	public boolean isCloudRevokeApi() {
		return cloudRevokeApi;
	}

	public boolean isFullSyncBigRepoOptimisation() {
        return getCore().isFullSyncBigRepoOptimisation();
    }

    public boolean isSamlFeatureEnabled() {
        return getSaml().isSamlFeatureEnabled();
    }

	/**
	 * The one getter here without a get or is prefix; it reads the Core token interval that
	 * setNabGetTokenThrottleTime writes.
	 */
	public long nabGetTokenThrottleTime() {
        return getCore().getNabGetTokensInterval();
    }

	/**
	 * Setters from here on write into the lazily created sections, so a value can be set even when
	 * its section was absent; each one overwrites the previous value without validation.
	 */
	public void setAllowMSISDNEnrichedAuth(boolean allowAuth) {
        getInfo().setAllowMSISDNEnrichedAuth(allowAuth);
    }

    public void setAppenrichEnabled(boolean enabled) {
    		appenrichEnabled = enabled;
    }

    public void setAsyncUploadMaxFileSizeKb(int size) {
        getDigitalVault().getUpload().setAsyncUploadMaxFileSizeKb(size);
    }

    public void setAtpUrl(String url) {
        getAtp().setUrl(url);
    }

    public void setAudioMimeType(String audioMimeType) {
		getSalt().setAudioMimeType(audioMimeType);
	}

	public void setAverageCallSize(int averageCallSize) {
        getConnections().setAverageCallSize(averageCallSize);
    }

    /**
     * Takes an int although getAverageMmsSize returns long; setAverageRcsSize, by contrast, takes
     * a long.
     */
    public void setAverageMmsSize(int averageMmsSize) {
        getConnections().setAverageMmsSize(averageMmsSize);
    }

    public void setAverageRcsSize(long averageRcsSize) {
        getConnections().setAverageRcsSize(averageRcsSize);
    }

    public void setAverageSmsSize(int averageSmsSize) {
        getConnections().setAverageSmsSize(averageSmsSize);
    }

    public void setBackgroundInitialSync(boolean backgroundInitialSync) {
        getDigitalVault().setBackgroundInitialSync(backgroundInitialSync);
    }

    public void setBackupDontStartSecs(int backupDontStartSecs) {
		getUpload().setBackupDontStartSecs(backupDontStartSecs);
	}

	public void setBatteryLevel(float batteryLevel) {
		getCore().setBatteryLevel(batteryLevel);
	}

    public void setBrowseRegistration(boolean registration) {
        getInfo().setBrowseRegistration(registration);
    }

    /**
	 * @param carouselAutoScrollInterval the carouselAutoScrollInterval to set
	 */
	public void setCarouselAutoScrollInterval(long carouselAutoScrollInterval) {
		getUserExperience().setCarouselAutoScrollInterval(carouselAutoScrollInterval);
	}

	/**
	 * Replaces the whole ChatBot section; passing null makes the next getChatBot build a new empty
	 * one, and the deep link that toString prints then comes from that fresh object.
	 */
	public void setChatBot(ChatBot chatBot) {
        this.chatBot= chatBot;
    }

    public void setChromeCastAppId(String appId) {
        getCore().setChromeCastAppId(appId);
    }

    public void setChunkOptimization(boolean chunkOptimizationEnabled) {
        getDigitalVault().getUpload().setChunkOptimization(chunkOptimizationEnabled);
    }

    public void setClientLogging(ClientLogging clientLogging) {
        this.clientLogging = clientLogging;
    }

    public void setClientLoggingEmailRecipient(String emailRecipient) {
        getClientLogging().setEmailRecipient(emailRecipient);
    }

    public void setClientLoggingEncryptionKey(String encryptionKey) {
        getClientLogging().setEncryptionKey(encryptionKey);
    }

    public void setClientLoggingTimeOut(int timeOutDays) {
        getClientLogging().setTimeOutDays(timeOutDays);
    }

    public void setCloudRevokeApi(boolean cloudRevokeApi) {
		this.cloudRevokeApi = cloudRevokeApi;
	}

    public void setCloudRevokeUrl(String cloudRevokeUrl) {
        getUrls().setCloudRevokeUrl(cloudRevokeUrl);
    }

    public void setConcurrentChunks(int concurrentChunks) {
        getDigitalVault().getUpload().setConcurrentChunks(concurrentChunks);
    }

    public void setConfirmAfterMobileUploadSizeKb(long confirmAfterMobileUploadSizeKb) {
		getUpload().setConfirmAfterMobileUploadSizeKb(confirmAfterMobileUploadSizeKb);
	}


    /**
     * Writes the Core value that getConnectionRetryDelayMillis returns, despite the different
     * name.
     */
    public void setConnectivityRetryIntervalMilliSecs(long connectionRetryDelayMillis) {
        getCore().setConnectionRetryDelayMillis(connectionRetryDelayMillis);
    }

    public void setContactsDeleteNotificationThreshold(int contactsDeleteNotificationThreshold) {
        getConnections().setContactsDeleteNotificationThreshold(contactsDeleteNotificationThreshold);
    }

    public void setCountry(String country) {
        getInfo().setCountry(country);
    }

    public void setCsURL(String csURL) {
		this.csURL = csURL;
	}

    /**
     * Stores the reference as given; a null here is replaced by getDataClasses on its next call,
     * but toString reads the raw field and prints null until then.
     */
    public void setDataClasses(DataClasses dataClasses) {
        this.dataClasses = dataClasses;
    }

    public void setDataRecovery(DataRecovery dataRecovery) {
        this.dataRecovery = dataRecovery;
    }

    public void setDefaultMusicArtworkUrl(String defaultMusicArtworkUrl) {
        getConnections().setDefaultMusicArtworkUrl(defaultMusicArtworkUrl);
    }

    public void setDefaultRepositoryName(String defaultRepositoryName) {
        getDigitalVault().setDefaultRepositoryName(defaultRepositoryName);
    }

    public void setDefaultTabletRepositoryName(String defaultTabletRepositoryName) {
        getDigitalVault().setDefaultTabletRepositoryName(defaultTabletRepositoryName);
    }

    public void setDownloadFolder(String downloadFolder) {
        getDownload().setDownloadFolder(downloadFolder);
    }

    public void setDvDefaultEmptyAccountUsageInBytes(long dvDefaultEmptyAccountUsageInBytes) {
        getOtt().setDvDefaultEmptyAccountUsageInBytes(dvDefaultEmptyAccountUsageInBytes);
    }

    public void setDvError2301MaxRetries(int dvError2301MaxRetries) {
        getDigitalVault().getUpload().setDvError2301MaxRetries(dvError2301MaxRetries);
    }

    public void setDvError2301RetryIntervalMilliSecs(int dvError2301RetryIntervalMilliSecs) {
        getDigitalVault().getUpload().setDvError2301RetryIntervalMilliSecs(dvError2301RetryIntervalMilliSecs);
    }

    public void setEstimatedDvDownloadRate(long estimatedDvDownloadRate) {
        getDownload().setEstimatedDvDownloadRate(estimatedDvDownloadRate);
    }

    /**
     * Takes only an int, while getEstimatedMmDownloadRate returns long and
     * setEstimatedDvDownloadRate takes a long.
     */
    public void setEstimatedMmDownloadRate(int estimatedMmDownloadRate) {
		getConnections().setEstimatedMmDownloadRate(estimatedMmDownloadRate);
	}

	/**
	 * @param obtaZo the obtaZo to set
	 */
	public void setObtaZo(ObtaZo obtaZo) {
		this.obtaZo = obtaZo;
	}

	public void setFaqURL(String faqUrl) {
        getUrls().setFaqUrl(faqUrl);
    }

    public void setFaqUrl_es_US(String faqUrl_es_US) {
		getUrls().setFaqUrl_es_US(faqUrl_es_US);
	}

	public void setFaqsURL(String faqsUrl) {
        getUrls().setFaqsUrl(faqsUrl);
    }

    /**
     * Stores the given list reference; passing null sends getFeatures back to its immutable empty
     * fallback.
     */
    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    /**
     * Replaces the section that getFeedbackPoints, getFeedbackServerUrl and setMultiFileDownload
     * use.
     */
    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setFileCreateBatchCount(int fileCreateBatchCount) {
        getDigitalVault().getUpload().setFileCreateBatchCount(fileCreateBatchCount);
    }

    /**
     * Takes an int while getFileCreateSocketTimeoutSecs returns long.
     */
    public void setFileCreateSocketTimeoutSecs(int socketTimeoutSecs) {
        getDigitalVault().getUpload().setFileCreateSocketTimeoutSecs(socketTimeoutSecs);
    }

    public void setFileExtensions(FileExtensions fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public void setForceMediaStreamOverHttp(boolean forceMediaStreamOverHttp) {
		getSalt().setForceMediaStreamOverHttp(forceMediaStreamOverHttp);
	}

	public void setForgotPasswordURL(String forgotPasswordUrl) {
        getUrls().setForgotPasswordUrl(forgotPasswordUrl);
    }

    /**
     * Writes the print-service URL that getPrintServiceBaseUrl reads, and the setter below writes
     * the photo limit in the same section; setPrintService replaces that section, and both values
     * go with it.
     */
    public void setFujiPrintServiceBaseUrl(String fujiPrintServiceBaseUrl) {
        getPrintService().setUrl(fujiPrintServiceBaseUrl);
    }

    public void setFujiPrintServiceMaxPhotos(int fujiPrintServiceMaxPhotos) {
        getPrintService().setMaxPhotos(fujiPrintServiceMaxPhotos);
    }

    public void setFullSyncBigRepoOptimisation(boolean fullSyncBigRepoOptimisation) {
        getCore().setFullSyncBigRepoOptimisation(fullSyncBigRepoOptimisation);
    }

    public void setGoogleSourceDelayIntervalHours(int delayIntervalHours) {
		getCore().setGoogleSourceDelayIntervalHours(delayIntervalHours);
	}

	public void setGrantType(String granttype) {
		getInfo().setGranttype(granttype);
	}

	public void setHelpURL(String helpUrl) {
        getUrls().setHelpUrl(helpUrl);
    }

    public void setHelpUrl_es_US(String helpUrl_es_US) {
		getUrls().setHelpUrl_es_US(helpUrl_es_US);
	}

	/**
	 * Writes the initial HTTP retry delay that getHttpRetryInitialDelayMillis returns.
	 */
	public void setHttpInitialRetryIntervalMilliSecs(long initialRetryIntervalMilliSecs) {
        getCore().setHttpRetryInitialDelayMillis(initialRetryIntervalMilliSecs);
    }

    /**
     * Stores the argument as the value getHttpRetryLimit returns.
     */
    public void setHttpMaxAttempts(int maxAttempts) {
		getCore().setHttpRetryLimit(maxAttempts);
	}

	public void setHttpRetryDelayLimitMillis(long retryDelayLimitMillis) {
		getCore().setHttpRetryDelayLimitMillis(retryDelayLimitMillis);
	}

	public void setImageDimensionEnrichmentBatchSize(int imageDimensionEnrichmentBatchSize) {
		getImageEnrichment().setBatchSize(imageDimensionEnrichmentBatchSize);
	}

	public void setInitialStorageSize(long initialStorageSize) {
        getStorage().setInitialStorageSize(initialStorageSize);
    }

    public void setLicencePublished(String licencePublished) {
		getInfo().setLicencePublished(licencePublished);
	}

	public void setLicenseURL(String licenseUrl) {
        getUrls().setLicenseUrl(licenseUrl);
    }

    /**
     * The eight path setters each replace the whole array for one media type in the include or
     * exclude group; they do not merge with the paths already there.
     */
    public void setLocalExcludePathsDocuments(String[] docs) {
        getUpload().getSearchPaths().getExcludePaths().setDocuments(docs);
    }

    public void setLocalExcludePathsMusic(String[] music) {
        getUpload().getSearchPaths().getExcludePaths().setMusic(music);
    }

    public void setLocalExcludePathsPictures(String[] pics) {
        getUpload().getSearchPaths().getExcludePaths().setPictures(pics);
    }

    public void setLocalExcludePathsVideos(String[] vids) {
        getUpload().getSearchPaths().getExcludePaths().setVideos(vids);
    }

    public void setLocalIncludePathsDocuments(String[] docs) {
        getUpload().getSearchPaths().getIncludePaths().setDocuments(docs);
    }

    public void setLocalIncludePathsMusic(String[] music) {
        getUpload().getSearchPaths().getIncludePaths().setMusic(music);
    }

    public void setLocalIncludePathsPictures(String[] pics) {
        getUpload().getSearchPaths().getIncludePaths().setPictures(pics);
    }

    public void setLocalIncludePathsVideos(String[] vids) {
        getUpload().getSearchPaths().getIncludePaths().setVideos(vids);
    }

    public void setLocalyticsApiKey(String localyticsApiKey) {
        getConnections().setLocalyticsApiKey(localyticsApiKey);
    }

    public void setMCC(long mcc) {
        getInfo().setMCC(mcc);
    }

    public void setMaxAttemptsForGetRequest(int maxAttemptsForGetRequest) {
		getCore().setConnectionRetryLimitForGetMethod(maxAttemptsForGetRequest);
	}

	public void setMaxAttemptsForPostRequest(int maxAttemptsForPostRequest) {
		getCore().setConnectionRetryLimitForPostMethod(maxAttemptsForPostRequest);
	}

    public void setMaxChunkSizeKb(int maxChunkSizeKb) {
        getDigitalVault().getUpload().setMaxChunkSizeKb(maxChunkSizeKb);
    }

    public void setMaxDownloadSizeKb(long maxDownloadSizeKb) {
		getDownload().setMaxDownloadSizeKb(maxDownloadSizeKb);
	}

	public void setMaxFailedUploadPerBackup(int maxFailedUploadPerBackup) {
        getConnections().setMaxFailedUploadPerBackup(maxFailedUploadPerBackup);
    }

    public void setMaxFileCreateJobPollCount(int maxFileCreateJobPollCount) {
        getDigitalVault().getUpload().setMaxFileCreateJobPollCount(maxFileCreateJobPollCount);
    }

    public void setMaxFolderCreates(int maxFolderCreates) {
		getConnections().setMaxFolderCreates(maxFolderCreates);
	}

	public void setMaxParallelFileUploadsCount(int maxParallelFileUploadsCount) {
        getDigitalVault().getUpload().setMaxParallelFileUploadsCount(maxParallelFileUploadsCount);
    }

    public void setMaxTranscodeSizeKb(long maxTranscodeSizeKb) {
        getSalt().setMaxTranscodeSizeKb(maxTranscodeSizeKb);
    }

    public void setMaxUpgradeContactSyncRandomizeTime(int maxUpgradeContactSyncRandomizeTime) {
		getConnections().setMaxUpgradeContactSyncRandomizeTime(maxUpgradeContactSyncRandomizeTime);
	}

	/**
	 * Int parameter, while getMessageDateDelta returns long.
	 */
	public void setMessageDateDelta(int messageDateDelta) {
		getConnections().setMessageDateDelta(messageDateDelta);
	}

	public void setMinChunkSizeKb(int minChunkSizeKb) {
        getDigitalVault().getUpload().setMinChunkSizeKb(minChunkSizeKb);
    }

    public void setMmsBackupDaysSince(int mmsBackupDaysSince) {
		getConnections().setMmsBackupDaysSince(mmsBackupDaysSince);
	}

    /**
     * Writes into the feedback section's points object, creating the feedback section first if
     * needed; this class has no matching getter for it.
     */
    public void setMultiFileDownload(String multiFileDownload) {
        getFeedbackPoints().getPoints().setMultiFileDownload(multiFileDownload);
    }

    public void setNabGetTokenThrottleTime(long nabGetTokenThrottleTime) {
        getCore().setNabGetTokensInterval(nabGetTokenThrottleTime);
    }

	public void setNabURL(String nabUrl) {
        getUrls().setNabUrl(nabUrl);
    }

    public void setName(String name) {
        getInfo().setName(name);
    }

    public void setNightlyBackupWindowEndSecOfDay(int nightlyBackupWindowEndSecOfDay) {
        getUpload().setNightlyBackupWindowEndSecOfDay(nightlyBackupWindowEndSecOfDay);
    }

    public void setNightlyBackupWindowStartSecOfDay(int nightlyBackupWindowStartSecOfDay) {
        getUpload().setNightlyBackupWindowStartSecOfDay(nightlyBackupWindowStartSecOfDay);
    }

    public void setNumberOfHoursContactsDisplayNotification(int numberOfHoursContactsDisplayNotification) {
        getConnections().setNumberOfHoursContactsDisplayNotification(numberOfHoursContactsDisplayNotification);
    }

	public void setOfflineStorageLimitKb(long offlineStorageLimitKb) {
		this.offlineStorageLimitKb = offlineStorageLimitKb;
	}

	public void setOpCo(String opCo) {
		getInfo().setOpCo(opCo);
	}

	public void setOttCloudForLifeEnabled(boolean cloudForLifeEnabled) {
        getOtt().setCloudForLifeEnabled(cloudForLifeEnabled);
    }

    public void setOttMyPlanURL(String myPlanURL) {
        getOtt().setMyPlanURL(myPlanURL);
    }

    public void setOttPaymentURL(String paymentURL) {
        getOtt().setPaymentURL(paymentURL);
    }

    public void setOttRegistrationURL(String registrationURL) {
        getOtt().setRegistrationURL(registrationURL);
    }

    public void setOttRegistrationUrlPath(String registrationUrlPath) {
        getOtt().setRegistrationUrlPath(registrationUrlPath);
    }

    public void setOttResponseUrlPath(String responseUrlPath) {
        getOtt().setResponseUrlPath(responseUrlPath);
    }

    /**
     * Setting null turns the Connections fallback in getPageSize back on; a non-null value is used
     * instead of Connections from then on.
     */
    public void setPageSize(PageSize pageSize) {
            this.pageSize = pageSize;
    }

    /**
     * pins must be non-null because its pin is read; only that pin value is copied into the Pins
     * held here, and the argument object itself is not kept.
     */
    public void setPins(Pins pins) {
        getPins().setPin(pins.getPin());
    }

    public void setPremiumStorageRemindMeInterval(long premiumStorageRemindMeInterval) {
        getStorage().setPremiumStorageRemindMeInterval(premiumStorageRemindMeInterval);
    }

    public void setPrintService(PrintService printService) {
        this.printService = printService;
    }

    /**
     * setPrivacyURL and setPrivpolURL both write the same privacy-policy URL in Urls, so the later
     * call wins; setPrivpolFullURL writes a separate value.
     */
    public void setPrivacyURL(String privacyUrl) {
        getUrls().setPrivacyPolicyUrl(privacyUrl);
    }

    public void setPrivateFolder(PrivateFolder privateFolder){
        this.privateFolder = privateFolder;
    }

    public void setPrivpolFullURL(String privpolFullURL) {
        getUrls().setPrivpolFullURL(privpolFullURL);
    }

    /**
     * Same target as setPrivacyURL.
     */
    public void setPrivpolURL(String privpolURL) {
        getUrls().setPrivacyPolicyUrl(privpolURL);
    }

    public void setPromoCardConfig(PromoCardConfig promoCardConfig) {
        this.promoCardConfig = promoCardConfig;
    }

    /**
     * Assigns the same field as setPromoCardConfig, so whichever of the two runs last decides the
     * promo-card section.
     */
    public void setPromoCardContainer(PromoCardConfig promoCardContainer) {
        this.promoCardConfig= promoCardContainer;
    }

    public void setRcs(Rcs rcs) {
        getConnections().setRcs(rcs);
    }

    public void setRcsBackupDaysSince(int rcsBackupDaysSince) {
        getConnections().setRcsBackupDaysSince(rcsBackupDaysSince);
    }

    /**
     * Replaces the list that getRecipes scans; if Salt keeps a null list, later getRecipes calls
     * throw NullPointerException in getRecipe's loop.
     */
    public void setRecipes(List<Recipe> recipes) {
		getSalt().setRecipes(recipes);
	}

	public void setRegistrationURL(String registrationUrl) {
        getUrls().setRegistrationUrl(registrationUrl);
    }

    public void setRemindMeLaterIntervalHours(int remindMeLaterIntervalHours) {
        getCore().setRemindMeLaterIntervalHours(remindMeLaterIntervalHours);
    }

    public void setSSOLoginURL(String ssoLoginURL) {
		getUrls().setSsoLoginURL(ssoLoginURL);
	}

	public void setSamlFeatureEnabled(boolean samlFeatureEnabled) {
        getSaml().setSamlFeatureEnabled(samlFeatureEnabled);
    }

    public void setSamlLoginUrlPath(String loginUrlPath) {
        getSaml().setLoginUrlPath(loginUrlPath);
    }

    public void setSamlResponseUrlPath(String responseUrlPath) {
        getSaml().setResponseUrlPath(responseUrlPath);
    }

    public void setSamlTimeoutValue(long timeoutValue) {
        getSaml().setTimeoutValue(timeoutValue);
    }

	public void setSearchAndTagLearnMoreURL(String searchTagUrl) {
		getUrls().setSearchAndTagLearnMoreURL(searchTagUrl);
	}

	public void setService(String service) {
        getInfo().setService(service);
    }

    public void setServiceURL(String serviceUrl) {
        getUrls().setServiceUrl(serviceUrl);
    }

    public void setShareAs(ShareAs shareAs) {
        this.shareAs = shareAs;
    }

    public void setSlideShow(SlideShow slideShow) {
        this.slideShow = slideShow;
    }

    public void setSmartAlbumsSavedStoriesVideoUrl(String smartAlbumsSavedStoriesVideoUrl) {
		getStories().setSavedStoriesVideoUrl(smartAlbumsSavedStoriesVideoUrl);
	}

	public void setSmartTVAppUrl(String smartTVAppUrl) {
        getConnections().setSmartTVAppUrl(smartTVAppUrl);
    }

    public void setSmsBackupDaysSince(int smsBackupDaysSince) {
		getConnections().setSmsBackupDaysSince(smsBackupDaysSince);
	}

	public void setSntUrl(String sntUrl) {
		getUrls().setSntUrl(sntUrl);
	}

	/**
	 * Int parameter, while getStoriesLocationReminderInterval returns long.
	 */
	public void setStoriesLocationReminderInterval(int storiesLocationReminderInterval) {
        getStories().setLocationReminderInterval(storiesLocationReminderInterval);
    }

    public void setStoriesNotificationDay(int notificationDay) {
        getStories().setNotificationDay(notificationDay);
    }

    /**
     * Writes the section's randomization end hour, the value
     * getStoriesNotificationRandomizationEndTime reads back.
     */
    public void setStoriesNotificationRandomizationEndTime(int storiesNotificationRandomizationEndTime) {
        getStories().setRandomizationEndHourOfDay(storiesNotificationRandomizationEndTime);
    }

    public void setStoriesNotificationRandomizationStartTime(int storiesNotificationRandomizationStartTime) {
        getStories().setRandomizationStartHourOfDay(storiesNotificationRandomizationStartTime);
    }

    public void setTaggingManager(TaggingManager taggingManager){
        this.taggingManager = taggingManager;
    }

    public void setTandCURL(String tandCURL) {
        getUrls().setTermsAndConditionsUrl(tandCURL);
    }

    public void setTimeIntervalForAppBackgrounding(long timeIntervalForAppBackgrounding) {
        getCore().setTimeIntervalForAppBackgrounding(timeIntervalForAppBackgrounding);
    }

    public void setTimelineDateUnknown(long timelineDateUnknown) {
        getDigitalVault().setTimelineDateUnknown(timelineDateUnknown);
    }

    public void setUnversionedConfigUrl(String unversionedConfigUrl) {
		getUrls().setUnversionedConfigUrl(unversionedConfigUrl);
	}

	public void setUpgradeStoragePercentage(long upgradeStoragePercentage) {
        getStorage().setUpgradeStoragePercentage(upgradeStoragePercentage);
    }

    public void setUpgradeStoragePercentagePersistent(long upgradeStoragePercentagePersistent) {
        getStorage().setUpgradeStoragePercentagePersistent(upgradeStoragePercentagePersistent);
    }

    public void setUpgradeUrl(String upgradeUrl) {
		getUrls().setUpgradeUrl(upgradeUrl);
	}

	/**
	 * Replaces the top-level upload section as a whole; backup timing, the window, size limits and
	 * search paths written earlier through the pass-throughs are lost with the old object.
	 */
	public void setUpload(Upload upload) {
        this.upload = upload;
    }

    public void setUploadMaxFileSizeKb(long uploadMaxFileSizeKb) {
        getUpload().setUploadMaxFileSizeKb(uploadMaxFileSizeKb);
    }

    public void setUploadSizeLimitKb(long uploadSizeLimitKb) {
		getUpload().setSizeLimitKb(uploadSizeLimitKb);
	}

	/**
	 * Swaps every URL at once; with null, the next URL access builds a new empty Urls.
	 */
	public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public void setVideoMimeType(String videoMimeType) {
        getSalt().setVideoMimeType(videoMimeType);
    }

	public void setVideoTranscodeRecipe(String videoTranscodeRecipe) {
        getSalt().setVideoTranscodeRecipe(videoTranscodeRecipe);
    }

    public void setWebpageURL(String webpageURL) {
        getUrls().setWebpageUrl(webpageURL);
    }

    /**
     * Stores the string without checking it; the WHEN_TO_BACKUP constants list the values this
     * class defines for it.
     */
    public void setWhenToBackup(String whenToBackup) {
		getUpload().setWhenToBackup(whenToBackup);
	}

}
