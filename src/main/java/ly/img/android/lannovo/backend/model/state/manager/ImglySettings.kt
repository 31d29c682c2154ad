/*
 * Keeps the values of a settings object's delegated properties, each held by a PropertyDelegate
 * that registers itself in one shared list in declaration order. The index in that list is the key
 * everywhere: dumpValues and restoreValues build and apply history dumps by position, and
 * writeToParcel and the parcel constructor store one ValueParcel per property in the same order.
 * Each delegate stays UNINITIALIZED until refreshLocks consults isFeatureAllowed. It then becomes
 * UNLOCKED, where writes dispatch its event keys, or LOCKED, where writes are dropped and reads
 * yield the initial value.
 */
package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.animation.core.l_2
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings
import kotlin.reflect.KProperty

abstract class ImglySettings : Settings<Enum<*>> {

  private var changed = false

  /**
   * Filled by each PropertyDelegate's init, so the position here equals declaration order in the
   * subclass and is the index used in dumps and parcels.
   */
  private val properties = arrayListOf<ImglySettings.SettingProperty<*>>()
  /**
   * Lazy, so the array is sized from properties at first access and never grows afterwards; read
   * it only after all delegates are declared. Entry i is the keepInHistory flag of property i.
   */
  private val changeMarkerList by lazy {
    Array(properties.size) {
      properties[it].isPersistent()
    }
  }

  /**
   * Holds ValueParcels read from a parcel until the delegate with the same index takes its entry;
   * taken entries are set to null.
   */
  private val savedValues = arrayListOf<Any?>()

  constructor() : super()

  /**
   * One dump per property, index-aligned with properties, so it can only be restored into an
   * object of the same class with the same declaration order.
   */
  internal fun dumpValues(): Array<Any?> {
    return Array(properties.size) {
      properties[it].createDump()
    }
  }

  internal fun restoreValues(dump: Array<Any?>): Boolean {
    // Applies dump entry i to property i, so a shorter array throws. The result is false only when
    // there are no properties, otherwise true, whatever the dumps contained.
    return properties.foldIndexed(false) { index, acc, settingProperty ->
      settingProperty.applyDump(dump[index])

      acc || true
    }
  }

  /**
   * Until this runs every delegate is UNINITIALIZED: it accepts writes without dispatching events
   * and reports no modification.
   */
  override fun refreshLocks() {
    properties.forEach { settingProperty ->
      settingProperty.updateLockState()
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    // write all values to parcel
    parcel.writeInt(properties.size)

    // Writes the count first, then one ValueParcel per property; properties without a persistent
    // class still take a slot with a null value, so indexes stay aligned.
    properties.forEach {
      parcel.writeParcelable(ValueParcel(it), 0)
    }
  }

  protected constructor(parcel: Parcel?) : super(parcel) {
    // A null parcel leaves all properties at their defaults.
    if (parcel != null) {
      val classLoader = ValueParcel::class.java.classLoader
      // read all values from parcel
      val size = parcel.readInt()

      // Subclass delegates are created after this constructor body, so each one picks its saved
      // entry by index in its own init; the loop below only covers delegates already in
      // properties.
      repeat(size) {
        savedValues.add(parcel.readParcelable<ValueParcel>(classLoader))
      }

      properties.forEachIndexed { i, settingProperty ->
        settingProperty.loadDump(savedValues[i] as ValueParcel)
        savedValues[i] = null
      }
    }
  }

  override fun hasChanges(): Boolean {
    // True as soon as one UNLOCKED, change-tracking property holds a value other than its initial
    // one.
    return properties.any {
      it.isModified()
    }
  }

  internal fun getChangeMarkers() = changeMarkerList

  /**
   * True when any property keeps its value in the history (a revert strategy other than NONE).
   */
  internal fun hasRevertibleValues() = changed
  /**
   * Returns the same flag as hasRevertibleValues.
   */
  fun getChanged() = changed


  /**
   * Type-erased view of a PropertyDelegate, letting the outer class dump, restore, parcel and lock
   * properties without knowing their value types.
   */
  protected interface SettingProperty<T> {
    fun isModified(): Boolean

    fun createDump(): Any?

    fun loadDump(valueParcel: ValueParcel)

    fun getValue(): T?

    fun getPersistentClass(): Class<*>?

    fun applyDump(dump: Any?)

    fun updateLockState()

    fun isPersistent(): Boolean
  }


  /**
   * UNINITIALIZED holds until the first updateLockState, which then sets UNLOCKED or LOCKED.
   */
  private enum class LockState {
    UNLOCKED, LOCKED, UNINITIALIZED
  }


  protected inner class PropertyDelegate<T>(
    initialValue: T,
    private val persistentClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    private val trackChanges: Boolean,
    // Events dispatched when the value is changed while unlocked
    private val settingKeys: Array<String>,
    private val feature: Feature?,
    private val onBeforeDump: (() -> Unit)?,
    private val onAfterDump: (() -> Unit)?,
    private val onBeforeRevert: (() -> Unit)?,
    private val onAfterRevert: (() -> Unit)?
  ) : SettingProperty<T> {
    private var value = initialValue
    /**
     * Keeps the initial value; it is the baseline for isModified and what reads return while
     * LOCKED.
     */
    private var lockedValue = initialValue
    private var lockState: LockState = LockState.UNINITIALIZED

    init {
      // The index this delegate is about to take in properties, which is also the position of its
      // entry in savedValues.
      val key = properties.size

      (savedValues.getOrNull(key) as ValueParcel?)?.apply {
        loadDump(this)
        savedValues[key] = null
      }

      properties.add(this)

      // Once any delegate has a revert strategy other than NONE, the flag stays true.
      changed = changed || revertStrategy != RevertStrategy.NONE
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T = when (lockState) {
      LockState.UNLOCKED, LockState.UNINITIALIZED -> value
      LockState.LOCKED -> lockedValue
    }

    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, newValue: T) {
      when (lockState) {
        LockState.UNLOCKED -> {
          value = newValue
          // Each key is dispatched with false once per write, even when newValue equals the
          // current value.
          settingKeys.forEach {
            this@ImglySettings.dispatchEvent(it, false)
          }
        }
        // Before locks are evaluated, writes are stored without dispatching events.
        LockState.UNINITIALIZED -> value = newValue
        LockState.LOCKED -> Log.i(
          "IMGLY",
          "INFO: Your current licence, doesn't allow to edit ${thisRef.javaClass.simpleName}. Your changes are ignored"
        )
      }
    }

    override fun isModified(): Boolean {
      return when (lockState) {
        // Compares with the initial value: a default of 1f set to 2f is modified, and set back to
        // 1f it is not; with trackChanges false it is never modified.
        LockState.UNLOCKED -> trackChanges && lockedValue != value
        LockState.LOCKED -> false
        LockState.UNINITIALIZED -> false
      }
    }

    override fun createDump(): Any? {
      // The callbacks bracket the dump; onAfterDump runs in finally, so it also runs when
      // createDumpByStrategy throws.
      onBeforeDump?.invoke()

      return try {
        val value = value
        @Suppress("COMPATIBILITY_WARNING", "UNCHECKED_CAST")
        Settings.SaveState.createDumpByStrategy(value, revertStrategy)
      } finally {
        onAfterDump?.invoke()
      }
    }

    override fun loadDump(valueParcel: ValueParcel) {
      // Nothing is loaded when there is no persistent class, which matches ValueParcel writing a
      // null value for such properties.
      persistentClass?.apply {
        if (Collection::class.java.isAssignableFrom(this)) {
          // java.util.List is an interface that newInstance cannot create, so an ArrayList is
          // built instead; other collection classes need a public no-argument constructor.
          val type = when {
            name == "java.util.List" -> ArrayList::class.java
            else -> this
          }

          @Suppress("UNCHECKED_CAST")
          value = (type.newInstance() as MutableCollection<Any?>).apply {
            // If the parcelled value is not a collection, the new collection is kept empty.
            addAll(valueParcel.value as? Collection<*> ?: return@apply)
          } as T
        } else {
          @Suppress("UNCHECKED_CAST")
          value = valueParcel.value as T
        }
      }
    }

    override fun getValue(): T = value

    override fun getPersistentClass(): Class<*>? = persistentClass

    override fun applyDump(dump: Any?) {
      onBeforeRevert?.invoke()

      try {

        val revertedValue = Settings.SaveState.unwrapDumpByStrategy(dump, revertStrategy)

        when (revertStrategy) {
          RevertStrategy.NONE -> Unit
          // Refills the existing list in place, keeping its identity; each history item is
          // restored before its layer settings are added, and other entries in the dump are
          // skipped.
          RevertStrategy.SETTINGS_LIST_REVERT -> {
            @Suppress("UNCHECKED_CAST")
            val list = (value as MutableList<AbsLayerSettings>).apply { clear() }
            (dump as List<*>).forEach {
              if (it is Settings.SaveState.SettingsListHistoryItem) {
                it.restore()
                list.add(it.layerSettings)
              }
            }
          }
          // The value object is kept and asked to revert itself; values that do not implement
          // RevertibleState are left unchanged.
          RevertStrategy.REVERTIBLE_INTERFACE -> {
            (value as? RevertibleState)?.revertState(revertedValue)
          }
          else -> {
            @Suppress("UNCHECKED_CAST")
            value = revertedValue as T
          }
        }
      } finally {
        // Runs even when unwrapping or a cast above throws.
        onAfterRevert?.invoke()
      }
    }

    override fun updateLockState() {
      // A locked property drops its value to null while reads return lockedValue; if it is
      // unlocked later, reads return null until a new write.
      this.lockState = if (isFeatureAllowed(feature)) LockState.UNLOCKED else LockState.LOCKED
      @Suppress("UNCHECKED_CAST")
      if (this.lockState == LockState.LOCKED) value = null as T
    }

    /**
     * The keepInHistory flag, which also fills the change markers.
     */
    override fun isPersistent(): Boolean = trackChanges
  }


  /**
   * Declares a setting of a subclass: `var x by ImglySettings.Setting(...)`, positional or with the named
   * arguments defaultValue, primitiveClass, revertStrategy, keepInHistory and updateBroadCasts.
   * When the property is declared, it creates the [PropertyDelegate] of the settings object
   * (in declaration order) and passes reads and writes to it.
   */
  class Setting<T>(
    private val defaultValue: T,
    private val primitiveClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    private val keepInHistory: Boolean,
    private val updateBroadCasts: Array<String>,
    private val feature: Feature? = null,
    private val onBeforeDump: (() -> Unit)? = null,
    private val onAfterDump: (() -> Unit)? = null,
    private val onBeforeRevert: (() -> Unit)? = null,
    private val onAfterRevert: (() -> Unit)? = null
  ) {
    /**
     * Set in provideDelegate, which Kotlin calls when the delegated property is initialized,
     * before any read or write.
     */
    private lateinit var delegate: PropertyDelegate<T>

    /**
     * Returns this, so this object becomes the property's delegate while the PropertyDelegate
     * holds the value and registers itself in thisRef.
     */
    operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): Setting<T> {
      delegate = thisRef.PropertyDelegate(
        defaultValue, primitiveClass, revertStrategy, keepInHistory, updateBroadCasts, feature,
        onBeforeDump, onAfterDump, onBeforeRevert, onAfterRevert
      )
      return this
    }

    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T = delegate.getValue(thisRef, property)

    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, newValue: T) {
      delegate.setValue(thisRef, property, newValue)
    }
  }

  /**
   * Declares a setting of a subclass: `var x by ImglySettings.SettingDelegate(...)`, positional or with the named
   * arguments defaultValue, primitiveClass, revertStrategy, keepInHistory and updateBroadCasts.
   * When the property is declared, it creates the [PropertyDelegate] of the settings object
   * (in declaration order) and passes reads and writes to it.
   */
  class SettingDelegate<T>(
    private val defaultValue: T,
    private val primitiveClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    private val keepInHistory: Boolean,
    private val updateBroadCasts: Array<String>,
    private val feature: Feature? = null,
    private val onBeforeDump: (() -> Unit)? = null,
    private val onAfterDump: (() -> Unit)? = null,
    private val onBeforeRevert: (() -> Unit)? = null,
    private val onAfterRevert: (() -> Unit)? = null
  ) {
    /**
     * Set in provideDelegate before any read or write, as in Setting.
     */
    private lateinit var delegate: PropertyDelegate<T>

    operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): SettingDelegate<T> {
      delegate = thisRef.PropertyDelegate(
        defaultValue, primitiveClass, revertStrategy, keepInHistory, updateBroadCasts, feature,
        onBeforeDump, onAfterDump, onBeforeRevert, onAfterRevert
      )
      return this
    }

    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T = delegate.getValue(thisRef, property)

    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, newValue: T) {
      delegate.setValue(thisRef, property, newValue)
    }
  }

  /**
   * Declares a value of a subclass: `var x by ImglySettings.Value(...)`, positional or with the named
   * arguments defaultValue, primitiveClass, revertStrategy, keepInHistory and updateBroadCasts.
   * When the property is declared, it creates the [PropertyDelegate] of the settings object
   * (in declaration order) and passes reads and writes to it.
   */
  class Value<T>(
    private val defaultValue: T,
    private val primitiveClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    private val keepInHistory: Boolean,
    private val updateBroadCasts: Array<String>,
    private val feature: Feature? = null,
    private val onBeforeDump: (() -> Unit)? = null,
    private val onAfterDump: (() -> Unit)? = null,
    private val onBeforeRevert: (() -> Unit)? = null,
    private val onAfterRevert: (() -> Unit)? = null
  ) {
    /**
     * Set in provideDelegate before any read or write, as in Setting.
     */
    private lateinit var delegate: PropertyDelegate<T>

    operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): Value<T> {
      delegate = thisRef.PropertyDelegate(
        defaultValue, primitiveClass, revertStrategy, keepInHistory, updateBroadCasts, feature,
        onBeforeDump, onAfterDump, onBeforeRevert, onAfterRevert
      )
      return this
    }

    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T = delegate.getValue(thisRef, property)

    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, newValue: T) {
      delegate.setValue(thisRef, property, newValue)
    }
  }

  /**
   * Declares a state value of a subclass: `var x by ImglySettings.StateValue(...)`, positional or with the named
   * arguments defaultValue, primitiveClass, revertStrategy, keepInHistory and updateBroadCasts.
   * When the property is declared, it creates the [PropertyDelegate] of the settings object
   * (in declaration order) and passes reads and writes to it.
   */
  class StateValue<T>(
    private val defaultValue: T,
    private val primitiveClass: Class<*>?,
    private val revertStrategy: RevertStrategy,
    private val keepInHistory: Boolean,
    private val updateBroadCasts: Array<String>,
    private val feature: Feature? = null,
    private val onBeforeDump: (() -> Unit)? = null,
    private val onAfterDump: (() -> Unit)? = null,
    private val onBeforeRevert: (() -> Unit)? = null,
    private val onAfterRevert: (() -> Unit)? = null
  ) {
    /**
     * Set in provideDelegate before any read or write, as in Setting.
     */
    private lateinit var delegate: PropertyDelegate<T>

    operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): StateValue<T> {
      delegate = thisRef.PropertyDelegate(
        defaultValue, primitiveClass, revertStrategy, keepInHistory, updateBroadCasts, feature,
        onBeforeDump, onAfterDump, onBeforeRevert, onAfterRevert
      )
      return this
    }

    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T = delegate.getValue(thisRef, property)

    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, newValue: T) {
      delegate.setValue(thisRef, property, newValue)
    }
  }

  protected class ValueParcel : Parcelable {
    private val valueClass: Class<*>?
    val value: Any?

    constructor(property: ImglySettings.SettingProperty<*>) {
      this.valueClass = property.getPersistentClass()

      // The value is taken only when a persistent class exists; otherwise null is parcelled.
      value = valueClass?.let { property.getValue() }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The class is written before the value, and the parcel constructor reads them in the same
      // order because reading the value needs the class.
      dest.writeSerializable(valueClass)
      l_2.t(dest, value, valueClass)
    }

    override fun describeContents(): Int = 0

    @Suppress("UNUSED")
    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<ValueParcel> {
        override fun createFromParcel(source: Parcel): ValueParcel =
          ValueParcel(source)

        override fun newArray(size: Int): Array<ValueParcel?> = arrayOfNulls(size)
      }
    }

    constructor(parcel: Parcel) {
      val serializable = parcel.readSerializable()
      // Anything other than a Class read here becomes null.
      this.valueClass = serializable as? Class<*>
      this.value = l_2.r(parcel, valueClass)
    }
  }

  protected open fun allowsEditing() = true

  /**
   * Ignores the feature by default, so every property follows allowsEditing, which unlocks all of
   * them unless overridden.
   */
  protected open fun isFeatureAllowed(feature: Feature?) = allowsEditing()
}
