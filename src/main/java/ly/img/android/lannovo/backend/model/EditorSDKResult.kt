/*
 * Wraps an Android Intent as an editor result, keeping status, source and result URIs, product and
 * settings as extras whose keys come from the Extra enum. The constructor rejects any intent
 * without the boolean IS_IMGLY_RESULT extra set to true, so ResultBuilder puts that flag on a
 * fresh Intent before creating the result and then writes the status. Every read and write passes
 * the intent, the key and a class token to i_2.
 */
package ly.img.android.lannovo.backend.model

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.i_2
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.model.state.manager.StateManager
import kotlin.reflect.KProperty

class EditorSDKResult(intent: Intent) {

    /**
     * The status of an [EditorSDKResult].
     */
    enum class Status {
        CANCELED,

        CANCELED_BY_SYSTEM,

        /**
         * The editor screen was done but no export was created.
         */
        DONE_WITHOUT_EXPORT,

        /**
         * The editor screen was done and the export creation was started.
         */
        EXPORT_STARTED,

        /**
         * The editor screen was done and the export was created.
         */
        EXPORT_DONE
    }

    /**
     * Publishes the names of three extras as static fields for Java callers; they equal the keys
     * used here because no Extra constant passes an explicit id.
     */
    object ExtraKeys {

        @JvmField
        val settingsListKey = Extra.SETTINGS_LIST.name

        @JvmField
        val sourceUriKey = Extra.SOURCE_URI.name

        @JvmField
        val resultUriKey = Extra.RESULT_URI.name
    }

    private enum class Extra(id: String? = null) {
        RESULT_STATUS,
        SETTINGS_LIST,
        SOURCE_URI,
        RESULT_URI,
        PRODUCT;

        // Intent extra key, defaults to the constant's name
        var id: String = id ?: name

        /**
         * Delegate operators let a property declared by an Extra constant read or write that
         * extra, using the property's reified type as the class token.
         */
        inline operator fun <reified T : Any> getValue(thisRef: EditorSDKResult, property: KProperty<*>): T? =
            i_2.i(thisRef.intent, id, T::class) as T?

        inline operator fun <reified T : Any> setValue(thisRef: EditorSDKResult, property: KProperty<*>, value: T?) {
            i_2.m(thisRef.intent, id, T::class, value)
        }
    }

    private var intent: Intent = intent

    /**
     * These fields hold enum constants, and only their id is used, as the extra key.
     */
    private val product = Extra.PRODUCT

    private val sourceUri = Extra.SOURCE_URI
    private val resultUri = Extra.RESULT_URI
    private val resultStatus = Extra.RESULT_STATUS

    private val settingsList = Extra.SETTINGS_LIST

    /**
     * Computed once on first access, so URIs set after that do not change the stored answer.
     */
    private val resultIsDifferentThanSource by lazy { getResultUri() != getSourceUri() }

    init {
        // A missing flag reads as false, so an intent built elsewhere without it throws here.
        if (!intent.getBooleanExtra("IS_IMGLY_RESULT", false)) {
            throw NotAnImglyResultException()
        }
    }

    fun getResultUri(): Uri? = i_2.i(intent, resultUri.id, Uri::class) as Uri?

    fun getSourceUri(): Uri? = i_2.i(intent, sourceUri.id, Uri::class) as Uri?

    fun setProduct(product: IMGLYProduct?) {
        i_2.m(intent, this.product.id, IMGLYProduct::class, product)
    }

    fun setResultStatus(status: Status) {
        i_2.m(intent, resultStatus.id, Status::class, status)
    }

    fun setResultUri(uri: Uri?) {
        i_2.m(intent, resultUri.id, Uri::class, uri)
    }

    fun setSettingsList(stateManager: StateManager?) {
        i_2.m(intent, settingsList.id, StateManager::class, stateManager)
    }

    fun setSourceUri(uri: Uri?) {
        i_2.m(intent, sourceUri.id, Uri::class, uri)
    }

    /**
     * Class that allow you to build [EditorSDKResult] by your custom logic.
     */
    class ResultBuilder(private val status: Status) {

        private var intent = Intent()

        /**
         * Must run before result is initialised below: initialisers run in declaration order, and
         * without the flag the EditorSDKResult constructor would throw.
         */
        init {
            intent.putExtra("IS_IMGLY_RESULT", true)
        }

        val result: EditorSDKResult = EditorSDKResult(intent)

        init {
            result.setResultStatus(status)
        }

        fun getStatus() = status

        /**
         * Returns the same Intent the result writes into, so setters called later still show in
         * it.
         */
        fun getIntent() = intent

        fun setProduct(product: IMGLYProduct?) {
            result.setProduct(product)
        }

        fun setSettingsList(stateManager: StateManager?) {
            result.setSettingsList(stateManager)
        }

        /**
         * A null URI is ignored and leaves any earlier value, unlike EditorSDKResult.setSourceUri,
         * which forwards null.
         */
        fun setSourceUri(uri: Uri?) {
            if (uri != null) {
                result.setSourceUri(uri)
            }
        }

        fun setResultUri(uri: Uri?) {
            if (uri != null) {
                result.setResultUri(uri)
            }
        }
    }

    class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")
}
