/*
 * Captures and restores the revertible state of a settings object. At construction and again in
 * attachTo, reflection collects the fields annotated with RevertibleField into revertibleFields.
 * SaveState copies each of those fields by its strategy into a map keyed by field name, and for
 * ImglySettings it also copies the value dump. saveToHistory gives a fresh SaveState to
 * HistoryState. revert applies a SaveState through revertTo, then re-sends every key that
 * notifyChanged has recorded, followed by the STATE_REVERTED key. Copies made by frozenCopy ignore
 * reverts and send no notifications.
 */
package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.annotation.Keep

import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

import kotlin.NotImplementedError
import kotlin.concurrent.withLock
import kotlin.math.abs

import ly.img.android.lannovo.backend.model.chunk.RelativeRect
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import ly.img.android.lannovo.backend.model.state.HistoryState

/**
 * Base class for settings persistent classes.
 * Settings objects can have revertible state fields and notify on state changed.
 *
 * Fields annotated with [ly.img.android.lannovo.backend.model.state.manager.Settings.RevertibleField]
 * are making this class revertible.
 *
 * @see AbsLayerSettings
 *
 * @param EventEnum The type of the eventName discriminator
 */
@Suppress("unused")
abstract class Settings<EventEnum : Enum<*>> : StateObservable<EventEnum>, Cloneable, Parcelable {

    /**
     * Marks a field as part of the revertible, persistent state of the settings.
     *
     * @property isNonHasChangesMarker [Boolean] Default false. If true, the field is ignored when save states are compared.
     * @property isOnlyHasChangesMarker [Boolean] Default false. If true, the field is only compared and never reverted.
     * @property strategy [RevertStrategy] Default is [RevertStrategy.PRIMITIVE]. @see [RevertStrategy].
     */
    @Keep
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RevertibleField(
        val isNonHasChangesMarker: Boolean = false,
        val isOnlyHasChangesMarker: Boolean = false,
        val strategy: RevertStrategy = RevertStrategy.PRIMITIVE
    )

    /**
     * Prefix that notifyChanged uses to tell this class's keys apart, e.g. Foo.COLOR for a class
     * named Foo.
     */
    private val simpleName = javaClass.simpleName

    /**
     * Sent once after each effective revert. notifyChanged never records it, so it is not replayed
     * by later reverts.
     */
    private val stateRevertedKey = "$simpleName.STATE_REVERTED"

    /**
     * Maps each annotated field to its annotation, in no guaranteed order. It must be declared
     * above isRevertible, because checkRevertible writes into it during construction.
     */
    protected val revertibleFields = ConcurrentHashMap<Field, RevertibleField>()

    /**
     * Check if this instance is revertible.
     */
    var isRevertible: Boolean = checkRevertible()
        /**
         * Only checkRevertible sets it, once at construction and once more in attachTo.
         */
        private set

    private var lastSaveState: SaveState? = null

    /**
     * True only on copies made by frozenCopy. It makes revert a no-op and isFrozen true, so the
     * base class drops notifications and listeners.
     */
    private var snapshot = false

    private val lock = ReentrantLock(true)
    /**
     * Every key of this class that notifyChanged has seen. Nothing clears it, so each revert
     * re-sends all keys recorded since construction.
     */
    private val changedKeys: HashSet<String> = HashSet()

    /**
     * @suppress
     */
    constructor()

    /**
     * The default constructor
     *
     * @param c The type of the eventName discriminator
     */
    @Deprecated("MAY BE REMOVED AT SOME TIME")
    constructor(c: Class<out Enum<*>?>?) : super(c)

    /**
     * The default constructor for [Parcelable]
     *
     * @param parcel [Parcel] source parcel
     */
    protected constructor(parcel: Parcel?) : super(parcel)

    /**
     * Implement this method and return true if the stateClass has changes in comparison to the initial state of this instance
     *
     * @return [Boolean] if this instance has changed
     */
    open fun hasChanges(): Boolean = D()

    /**
     * The short name of [hasChanges]: a settings class implements one of the two.
     *
     * @return [Boolean] if this instance has changed
     */
    open fun D(): Boolean = throw NotImplementedError("${javaClass.name} implements neither hasChanges() nor D()")

    /**
     * Scans only the fields declared by the concrete class, so annotated fields in superclasses
     * are not collected. A field that throws while being inspected is logged and skipped. The
     * result is true if at least one field was collected, or if an ImglySettings subclass reports
     * revertible values.
     */
    private fun checkRevertible(): Boolean {
        for (field in this.javaClass.declaredFields) {
            try {
                val fieldAnnotation: RevertibleField? =
                    field.declaredAnnotations.firstOrNull { annotation ->
                        annotation.annotationClass.java == RevertibleField::class.java
                    } as? RevertibleField
                if (fieldAnnotation != null) {
                    // SaveState reads and writes the fields through this Field object, even when
                    // they are private.
                    field.isAccessible = true
                    revertibleFields[field] = fieldAnnotation
                }
            } catch (e: Exception) {
                Log.w("Settings", "ValueField \"${field.name}\" is not revertible.", e)
            }
        }

        return revertibleFields.size > 0 || (this is ImglySettings && this.hasRevertibleValues())
    }

    /**
     * Reverts this instance to the given [SaveState].
     */
    fun revert(saveState: SaveState?) {
        if (snapshot) return

        if (!isRevertible) {
            throw RuntimeException("\n The Settings class \"${javaClass}\" is not revertible please check #isRevertible()")
        }

        if (saveState == null) {
            Log.w(
                "Settings",
                "A revert without a saveState are ignored."
            )
        } else {
            // revertTo returns true only if some field or dumped value actually differed;
            // otherwise nothing is notified.
            if (saveState.revertTo(this)) {
                lock.withLock {
                    // The keys are copied under the lock because notifyChanged adds to changedKeys
                    // for each key sent. Iterating the live set while it is being modified would
                    // fail.
                    val tempSet = HashSet(changedKeys)
                    tempSet
                }.map { key ->
                    notifyChanged(key, true)
                }
                // Sent last and with isReverting false, so listeners can react once to the
                // completed revert.
                notifyChanged(stateRevertedKey, false)
            }
        }
    }

    /**
     * Save the current state to the history of state manager of this object.
     */
    fun saveToHistory() {
        // Objects frozen through the base class, and classes with nothing revertible, record no
        // history.
        if (!frozen && isRevertible) {
            lastSaveState = SaveState(this)
            // Needs a bound owner, because getState throws StateUnboundedException when the object
            // is unbound.
            getState(HistoryState::class.java).setInitialState(javaClass, lastSaveState)
        }
    }

    final override fun notifyChanged(key: String?, isReverting: Boolean) {
        // A key is recorded only if it is the simple name followed by '.' or '_'. With simpleName
        // Foo, the keys Foo.COLOR and Foo_x count, but Foo and FooBar do not. The !! throws on a
        // null key. Every key is still passed on to the base class.
        if (key!!.startsWith(simpleName)
            && key.length > simpleName.length
            && key != stateRevertedKey
            && (key[simpleName.length] == '.'
            || key[simpleName.length] == '_')) {
            lock.withLock {
                changedKeys.add(key)
            }
        }
        super.notifyChanged(key, isReverting)
    }

    /**
     * Final, so each key change goes through the recording step in notifyChanged.
     */
    final override fun keyChanged(key: String?) {
        notifyChanged(key, false)
    }

    /**
     * Called once the settings are attached to their list, after every other state of the list
     * is attached. Subclasses that set up from other settings override it.
     */
    open fun onAttached() {
    }

    override fun attachTo(handler: StateHandler) {
        super.attachTo(handler)
        // Re-runs the reflection scan after binding. Map keys are Field objects, so fields found
        // again replace their earlier entries.
        this.isRevertible = checkRevertible()
    }

    /**
     * Create a new read only instance with the same state of this one. If cloning is not
     * supported, this object is returned.
     * Read only instances can't have any listener.
     */
    @Suppress("UNCHECKED_CAST")
    fun <StateClass : Settings<*>> frozenCopy(): StateClass = try {
        val clone = this.clone() as Settings<*>
        // Only the copy is marked; this instance stays live.
        clone.snapshot = true
        clone
    } catch (ex: CloneNotSupportedException) {
        // Without clone support, the live instance itself is returned and is not frozen.
        this
    } as StateClass

    final override fun isFrozen(): Boolean = snapshot

    override fun describeContents(): Int = 0

    /**
     * Writes only what the base class writes; the revertible fields are not parcelled here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    fun createSaveState(): SaveState? = if (isRevertible) {
        SaveState(this)
    } else {
        null
    }

    fun <StateClass : Settings<*>> getSettings(c: Class<StateClass>): StateClass = getState(c)

    /**
     * @suppress
     */
    open class SaveState internal constructor(settings: Settings<*>) : HashMap<String, Any?>() {

        private val type: String = settings.javaClass.toString()
        // Names of fields flagged isNonHasChangesMarker. nonEquals skips them only when they are
        // in the receiving state's set.
        private val compareIgnore = HashSet<String>()
        // Set only for ImglySettings. It is matched by index with isChangeMarker.
        private var valueDump: Array<Any?>? = null
        private var isChangeMarker: Array<Boolean?>? = null

        companion object {
            /**
             * @suppress
             */
            @JvmStatic
            fun unwrapDumpByStrategy(value: Any?, strategy: RevertStrategy): Any? = if (strategy == RevertStrategy.CLONE_REVERT) {
                clone(value)
            } else {
                value
            }

            /**
             * @suppress
             */
            @JvmStatic
            fun createDumpByStrategy(value: Any?, strategy: RevertStrategy): Any? {
                // A null field value produces no dump, so init stores no entry for that field.
                if (value == null) {
                    return null
                }
                var clone: Any? = value

                when(strategy){
                    // NONE stores nothing, so the field has no entry and revertTo later reads null
                    // for it.
                    RevertStrategy.NONE -> return null
                    // PRIMITIVE stores the field's own reference.
                    RevertStrategy.PRIMITIVE -> {}
                    RevertStrategy.CLONE_REVERT -> clone = clone(clone)
                    // Wraps each layer together with its own SaveState.
                    RevertStrategy.SETTINGS_LIST_REVERT -> return cloneSettingsList(clone)
                    RevertStrategy.REVERTIBLE_INTERFACE -> return (clone as RevertibleState).createSaveState()
                    else -> throw NotImplementedError("Strategy: ${strategy.name}")
                }

                return clone
            }

            @JvmStatic
            fun clone(value: Any?): Any? {
                if (value != null) {
                    val parcel = Parcel.obtain()
                    parcel.writeValue(value)
                    parcel.setDataPosition(0)
                    val clone = parcel.readValue(value.javaClass.classLoader)
                    parcel.recycle()
                    return clone
                }

                return null
            }

            @JvmStatic
            fun cloneSettingsList(value: Any?): Any? {

                return when {
                    value == null -> null
                    value is List<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        (value as? List<AbsLayerSettings>?)?.mapTo(ArrayList()) { absLayerSettings ->
                            SettingsListHistoryItem(absLayerSettings)
                        }
                    }
                    else -> {
                        throw RuntimeException("SETTINGS_LIST_REVERT Strategy for type ${value?.javaClass} is not possible")
                    }

                }
            }
        }

        init {
            for ((key, annotation: RevertibleField) in settings.revertibleFields) {
                try {
                    val valDump = createDumpByStrategy(key.get(settings), annotation.strategy)
                    if (valDump != null) {
                        // compareIgnore is filled only for fields that actually got an entry.
                        if (annotation.isNonHasChangesMarker) {
                            compareIgnore.add(key.name)
                        }

                        put(key.name, valDump)
                    }
                } catch (e: IllegalAccessException) {
                    Log.w(
                        "Settings",
                        "Value \"${key.name}\" is not readable.",
                        e
                    )
                }
            }

            if (settings is ImglySettings) {
                valueDump = settings.dumpValues()
                // The markers are copied into a new array, so later marker changes do not alter
                // this snapshot.
                isChangeMarker = settings.getChangeMarkers().let { markers -> Array<Boolean?>(markers.size) { markers[it] } }
            }
        }

        // One null against one non-null differs. Two nulls reach the identity check and count as
        // equal. Lists are compared element by element, recursively. Maps are compared by size and
        // each key of va. Sets are compared by size and membership. After that the checks are
        // nested settings, then identity, then equals, then numeric tolerance, then RelativeRect.
        // Anything left over counts as different.
        private fun differs(va: Any?, vb: Any?, key: String): Boolean {
            if (va == null && vb == null || va != null && vb != null) {
                if (va is List<*> && vb is List<*>) {
                    if (va.size != vb.size) {
                        return true
                    }

                    val size = (va as? List<out Any?>)?.size ?: 0
                    for (i in 0 until size) {
                        if (differs(va[i], vb[i], key)) {
                            return true
                        }
                    }
                    return false
                }

                if (va is Map<*, *> && vb is Map<*, *>) {
                    if (va.size != vb.size) {
                        return true
                    }

                    @Suppress("USELESS_CAST")
                    for (k in (va as Map<Any?, *>).keys) {
                        // A key missing from vb reads as null, so it differs unless va holds null
                        // for that key too.
                        if (differs(va[k], vb[k], key)) {
                            return true
                        }
                    }
                    return false
                }

                if (va is Set<*> && vb is Set<*>) {
                    if (va.size != vb.size) {
                        return true
                    }

                    for (ka in va) {
                        if (!vb.contains(ka)) {
                            return true
                        }
                    }
                    return false
                }

                // Two layers of the same class always count as equal here. Items in a
                // SETTINGS_LIST_REVERT list are SettingsListHistoryItem, whose equals compares the
                // layers' save states.
                if (va is AbsLayerSettings && vb is AbsLayerSettings && va.javaClass == vb.javaClass) {
                    return false
                }

                if (va is Settings<*> && vb is Settings<*>) {
                    return if (va.javaClass == vb.javaClass) {
                        // Fresh states are captured from both objects, so nested settings are
                        // compared by their revertible fields, recursively.
                        SaveState(va).nonEquals(SaveState(vb))
                    } else {
                        true
                    }
                }

                if (va === vb) {
                    return false
                }

                if (va == vb) {
                    return false
                }
                // 0.5 and 0.50005 differ by 0.00005 and count as equal; 1.0 and 1.001 do not.
                val epsilon = 0.0001
                if (va != vb) {
                    val dva: Double? = if (va is Number) {
                        va.toDouble()
                    } else {
                        // Non-numbers go through toString, so the string "3" equals the number 3.0
                        // here.
                        va.toString().toDoubleOrNull()
                    }
                    val dvb: Double? = if (vb is Number) {
                        vb.toDouble()
                    } else {
                        vb.toString().toDoubleOrNull()
                    }

                    if (if (dva == null || dvb == null) {
                        false
                    } else {
                        abs(dva - dvb) <= epsilon
                    }) {
                        return false
                    }
                }

                if (va is RelativeRect && vb is RelativeRect) {
                    if (va.approxEquals(vb)) {
                        return false
                    }
                }

                return true
            } else {
                return true
            }
        }

        // Returns the value-dump length for ImglySettings instead of the entry count. nonEquals
        // compares entries.size directly.
        override val size: Int
            get() = valueDump?.size ?: super.size

        // Entry counts must match. Then every stored field not in this side's compareIgnore is
        // compared, then every value-dump slot whose change marker is set. When this side has a
        // value dump, the other side needs one too, because of the !! below.
        fun nonEquals(state: SaveState?): Boolean {
            if (state == null) {
                return true
            }

            if (entries.size != state.entries.size) {
                return true
            }

            for ((key, value) in entries) {
                if (key in this.compareIgnore) continue
                if (differs(value, state[key], key)) {
                    return true
                }
            }

            // This side's markers decide which slots are compared; slots whose marker is false are
            // skipped.
            valueDump?.forEachIndexed { index, any ->
                if (isChangeMarker!![index]!!
                    && differs(
                        any,
                        state.valueDump!![index],
                        "Value at index:$index"
                    )
                ) {
                    return true
                }
            }

            return false
        }

        // Only fields whose current value differs from the stored one are written back. The result
        // is true if any field or any ImglySettings value was restored. Fields flagged
        // isOnlyHasChangesMarker are compared by nonEquals but never written.
        fun revertTo(settings: Settings<*>): Boolean {
            var changed = false
            for ((field, annotation: RevertibleField) in settings.revertibleFields) {
                if (annotation.isOnlyHasChangesMarker) continue
                try {
                    val key = field.name
                    // Fields without an entry, such as null values or the NONE strategy, read as
                    // null here.
                    val old = this[key]
                    val new = field.get(settings)

                    if (differs(new, old, key)) {
                        changed = true

                        when {
                            annotation.strategy == RevertStrategy.CLONE_REVERT -> {
                                // Writes a fresh copy, so this state's own copy stays unchanged
                                // for later reverts.
                                field.set(settings, clone(old))
                            }
                            annotation.strategy == RevertStrategy.REVERTIBLE_INTERFACE -> {
                                val revertibleState = new as RevertibleState?
                                if (new != null) {
                                    revertibleState!!.revertState(old)
                                }
                            }
                            annotation.strategy == RevertStrategy.SETTINGS_LIST_REVERT -> {
                                if (old is List<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val list: MutableList<Any?>? = field.get(settings) as MutableList<Any?>?
                                    if (list != null) {
                                        // The existing list object is emptied and refilled in
                                        // place, so anyone holding the list sees the saved order.
                                        // Each layer is restored to its saved state before it is
                                        // re-added.
                                        list.clear()
                                        @Suppress("USELESS_CAST")
                                        for (i in (old as List<Any?>)) {
                                            if (i is SettingsListHistoryItem) {
                                                i.restore()
                                                list.add(i.layerSettings)
                                            }
                                        }
                                    }
                                }
                            }
                            // Null is never written into a primitive field, because Field.set
                            // would throw.
                            !field.type.isPrimitive || old != null -> {
                                field.set(settings, old)
                            }
                        }

                        changed = true
                    }
                } catch (e: IllegalAccessException) {
                    Log.w(
                        "Settings",
                        "Value \"${field.name}\" is not revertible.",
                        e
                    )
                }
            }

            if (settings is ImglySettings) {
                // restoreValues sits left of ||, so it runs even when fields already changed, and
                // its result is combined with changed.
                changed = (valueDump?.let { settings.restoreValues(it) } ?: false) || changed
            }

            return changed
        }

        /**
         * @suppress
         */
        class SettingsListHistoryItem(val layerSettings: AbsLayerSettings) {

            /**
             * Interactive and UI layers get no save state, so restore only returns them to the
             * list without reverting them.
             */
            private val saveState: SaveState? = when {
                layerSettings.isInteractive -> null
                layerSettings.isUILayer -> null
                else -> layerSettings.createSaveState()
            }

            fun restore() {
                if (saveState != null) {
                    layerSettings.revert(saveState)
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SettingsListHistoryItem

                if (layerSettings.javaClass != other.layerSettings.javaClass) return false
                // Two items differ when only one has a save state, or when nonEquals reports their
                // states as different.
                if (saveState?.nonEquals(other.saveState) ?: (other.saveState != null)) {
                    return false
                }

                return true
            }

            override fun hashCode(): Int {
                var result = layerSettings.hashCode()
                result = 31 * result + (saveState?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "SettingsListHistoryItem{layerSettings=${layerSettings.javaClass}, saveState=$saveState}"
            }

        }

    }
}
