package androidx.compose.ui.node

import app.asset.Asset
import ly.img.android.lannovo.backend.model.state.AssetConfig
import kotlin.reflect.KClass

/**
 * Dependency module instance that also holds two shared helpers: the asset lookup of the editor
 * and the Unit value that ends a loop body or lambda.
 */
open class b0_2 {

    companion object {

        /** The asset of the given type and id from the config; throws when there is none. */
        @JvmStatic
        fun <T : Asset> i(config: AssetConfig, type: KClass<T>, id: String): T =
            config.requireAsset(type.java, id)

        /** The Unit value. */
        @JvmStatic
        fun k(): Unit = Unit
    }
}
