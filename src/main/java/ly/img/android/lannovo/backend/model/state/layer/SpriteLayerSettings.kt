package ly.img.android.lannovo.backend.model.state.layer

import android.os.Parcel
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import java.util.concurrent.locks.ReentrantLock

/**
 * Base of the layers that stand as a sprite on the image (stickers, texts, text designs): each one
 * can be selected, moved, scaled and rotated by touch and opens its own option tool when selected.
 */
abstract class SpriteLayerSettings : AbsLayerSettings {

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * True if the sprite can be moved, scaled and rotated by touch.
     */
    abstract val isTransformable: Boolean

    /**
     * True if the product of the session holds the feature of this sprite.
     */
    abstract val isStickerFeatureEnabled: Boolean

    /**
     * The id of the option tool that opens when the sprite is selected.
     */
    abstract val toolId: String

    /**
     * The aspect of the sprite (width to height).
     */
    abstract val aspectRatio: Float

    /**
     * True if a scale gesture keeps [aspectRatio].
     */
    abstract val isAspectLocked: Boolean

    /**
     * Position of the sprite kind in the layer stack; higher values are drawn above lower ones.
     */
    abstract val sortOrder: Int

    /**
     * True once the layer of this sprite has been created.
     */
    val isAttached: Boolean
        get() = layer != null

    /**
     * The layer of this sprite; created on first use.
     */
    val currentLayer: LayerActions
        get() = getLayer()

    /**
     * Guards the creation and the replacement of the layer.
     */
    val lock: ReentrantLock
        get() = layerLock

    final override fun isInteractive(): Boolean = isTransformable

    override fun getName(): String? = toolId

    /**
     * Sprites can only be edited while their feature is part of the product.
     */
    override fun allowsEditing(): Boolean = isStickerFeatureEnabled

    protected fun isFeatureEnabled(feature: Feature): Boolean = hasFeature(feature)

    /**
     * Sends a change event of this sprite ("ClassName.EVENT") to the session's listeners.
     */
    protected fun notifyChange(event: String) {
        dispatchEvent(event)
    }

    /**
     * Drops the current layer, so that the next [getLayer] call creates one that fits the changed
     * settings. Called under [lock], before the settings that decide the layer kind change.
     */
    protected fun beginLayerUpdate() {
        resetLayer()
    }

    /**
     * Ends a layer update begun by [beginLayerUpdate]: the layer list draws again with the new layer.
     */
    protected fun endLayerUpdate() {
        if (hasStateHandler()) {
            currentLayer.enable()
            refresh()
        }
    }

    /**
     * Applies a state saved by the history (undo, redo) to this sprite.
     */
    open fun applySaveState(saveState: Settings.SaveState) {
        saveState.revertTo(this)
    }
}
