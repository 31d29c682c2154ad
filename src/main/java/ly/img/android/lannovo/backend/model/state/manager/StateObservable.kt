package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel
import android.util.Log

import java.lang.ref.WeakReference

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.utils.ListenerContainer

/**
 * This class represents the base for every state object.
 * Every state object can be connected to a [SettingsList] owner. With an owner it can
 * request other states or persistent [Settings].
 *
 * @see Settings
 */
@Suppress("unused")
abstract class StateObservable<EventEnum : Enum<*>> {

    /**
     * Set by bindFrozen. isFrozen does not read it, but Settings.saveToHistory does.
     */
    protected var frozen: Boolean = false
    private val listeners = ListenerList()
    /**
     * A weak reference, so the observable does not keep its owner alive. owner() returns null once
     * the owner is collected.
     */
    private var owner: WeakReference<SettingsList> = WeakReference(null)
    /**
     * While true, a missing owner no longer raises StateUnboundedException in the lookups below.
     * rebind clears it.
     */
    private var bounded: Boolean = false
    /**
     * The product this object belongs to; UNKNOWN until it is bound to an owner.
     */
    var product = IMGLYProduct.UNKNOWN
        private set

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
    constructor(c: Class<out Enum<*>?>?)

    /**
     * The default constructor for parcels
     *
     * @param parcel [Parcel] source parcel
     */
    protected constructor(parcel: Parcel?) {
        if (parcel != null) {
            // Reads in the order writeToParcel writes: class first, then product.
            parcel.readSerializable()
            this.product = parcel.readSerializable() as IMGLYProduct
        }
    }

    /**
     * Add a listener to receive [StateChangeListener.onStateChanged] on change.
     *
     * @param listener [StateChangeListener] to add
     */
    @Synchronized
    fun addListener(listener: StateChangeListener) {

        // Frozen objects never get listeners. Adding one is ignored with a warning, while
        // removeListener throws.
        if (isFrozen()) {
            Log.w(
                "Settings",
                "${this.javaClass.name} Object is frozen and can not have an callback"
            )
            return
        }
        listeners.add(listener)
    }

    /**
     * @suppress
     */
    protected open fun notifyChanged(key: String?, isReverting: Boolean) {
        // Frozen objects and objects without a StateHandler owner notify nobody, not even their
        // own listeners.
        if (isFrozen()) return
        currentHandler()?.run {
            // A null key skips the dispatcher but still reaches the listeners.
            key?.let { key2 ->
                stateChangeDispatcher.run { onValueChanged(key2, isReverting) }
            }
            this@StateObservable.listeners.forEach { it.onStateChanged(key) }
        }
    }

    /**
     * Sends the event ("StateName.EVENT") to the session's listeners.
     */
    protected fun dispatchEvent(event: String, isReverting: Boolean = false) {
        notifyChanged(event, isReverting)
    }

    /**
     * @suppress
     */
    protected open fun keyChanged(key: String?) {
        notifyChanged(key, false)
    }

    /**
     * This will resolve the IMGLY product and can return the resolved product instance.
     */
    fun resolveProduct(): IMGLYProduct = this.product.takeIf {
        // A known own product wins. Otherwise the owner's product is used, and a missing owner
        // throws NullPointerException.
        it != IMGLYProduct.UNKNOWN
    } ?: owner()!!.product

    /**
     * @suppress
     */
    protected fun owner(): SettingsList? = owner.get()

    /**
     * @suppress
     */
    protected fun currentHandler(): StateHandler? = (owner() as? StateHandler)

    /**
     * Return the state object of the given type from the owner. [Settings] types are requested
     * from the owner. If the owner is neither a [StateHandler] nor a [StateManager], a new
     * instance of other types is created.
     *
     * @see StateHandler
     * @see StateManager
     * @see Settings
     *
     * @param [stateClass] A Class that extends from [StateObservable]
     * @return [StateClass]
     */
    fun <StateClass : StateObservable<*>> getState(stateClass: Class<StateClass>): StateClass {
        // A StateHandler owner serves every type. Otherwise Settings types come from the owner and
        // a StateManager creates the rest. Any other type gets a fresh, unshared instance from its
        // no-arg constructor.
        val handlerOwner: SettingsList? = owner.get()
        if (handlerOwner == null && !bounded) {
            throw StateUnboundedException()
        }
        return when {
            handlerOwner is StateHandler -> {
                handlerOwner.getStateModel(stateClass)
            }
            Settings::class.java.isAssignableFrom(stateClass) -> {
                // A bounded object whose owner is gone throws NullPointerException here.
                handlerOwner!!.getSettingsModel(stateClass)
            }
            handlerOwner is StateManager -> {
                handlerOwner.getOrCreateState(stateClass)
            }
            else -> {
                try {
                    stateClass.newInstance()
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                } catch (e: InstantiationException) {
                    throw RuntimeException(e)
                }

            }
        }
    }

    /**
     * The [StateHandler] this object is attached to.
     *
     * @throws StateUnboundedException when it is not attached to a handler.
     */
    val stateHandler: StateHandler
        get() = currentHandler() ?: throw StateUnboundedException()

    /**
     * The same as [getState].
     */
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass = getState(stateClass)

    /**
     * The same as [getState].
     */
    fun <StateClass : StateObservable<*>> k(stateClass: Class<StateClass>): StateClass = getState(stateClass)

    /**
     * Sends the event ("StateName.EVENT") to the session's listeners.
     */
    protected fun b(event: String) {
        dispatchEvent(event)
    }

    /**
     * Sends the event of a changed value ("StateName.VALUE") to the session's listeners.
     */
    protected fun notifyValues(event: String) {
        dispatchEvent(event)
    }

    /**
     * Check if the StateHandler has this settings state.
     *
     * @param [stateClass] A Class that extends from [Settings]
     * @return [Boolean] true if available
     */
    protected fun hasSettings(stateClass: Class<out Settings<*>>): Boolean {
        val handlerOwner: SettingsList? = owner.get()
        if (handlerOwner == null && !bounded) {
            throw StateUnboundedException()
        }
        return (handlerOwner as? StateHandler)?.hasModel(stateClass) ?: false
    }

    /**
     * Looks up the state registered under the given key and checks if it is a [Settings]
     * object with changes.
     *
     * @param [valueKey] The state key of the object
     * @return [Boolean] true if it has changes
     */
    protected fun hasChangesIn(valueKey: String): Boolean {
        val handlerOwner: SettingsList? = owner.get()
        if (handlerOwner == null && !bounded) {
            throw StateUnboundedException()
        }
        // No StateHandler, an unknown key or a non-Settings state all give false.
        return (handlerOwner as? StateHandler)?.let {
            it.findStateByKey(valueKey, StateObservable::class.java)
        }.let {
            if (it is Settings<*>) {
                it.hasChanges()
            } else {
                false
            }
        }
    }

    /**
     * Binds this object read only to the given owner.
     *
     * @param [handlerOwner] The target new owner of this object
     */
    protected fun bindFrozen(handlerOwner: SettingsList) {
        val prod = product
        product = handlerOwner.product
        // An UNKNOWN product adopts the owner's. A different known product throws.
        if (prod != IMGLYProduct.UNKNOWN && product != prod) {
            throw IllegalArgumentException("Mixed Settings, found $prod Settings in $product config")
        }
        frozen = true
        owner = WeakReference(handlerOwner)
        bounded = true
        refreshLocks()
    }


    /**
     * Attaches this object to a [StateHandler].
     *
     * @param [handler] The target new owner of this object
     */
    protected open fun attachTo(handler: StateHandler) {
        val prod = product
        product = handler.product
        if (prod != IMGLYProduct.UNKNOWN && product != prod) {
            throw IllegalArgumentException("Mixed Settings, found $prod Settings in $product config")
        }
        owner = WeakReference(handler)
        bounded = true
        refreshLocks()
        // Registered last, so the handler sees an observable with its owner and product already
        // set.
        handler.registerObservable(this)
    }

    /**
     * Attaches this object to a [SettingsList]. A [StateHandler] is attached as above; any other
     * list (the settings handed to the editor) only becomes the owner.
     *
     * @param [settingsList] The target new owner of this object
     */
    open fun attachTo(settingsList: SettingsList) {
        if (settingsList is StateHandler) {
            attachTo(settingsList)
            return
        }
        val prod = product
        product = settingsList.product
        if (prod != IMGLYProduct.UNKNOWN && product != prod) {
            throw IllegalArgumentException("Mixed Settings, found $prod Settings in $product config")
        }
        owner = WeakReference(settingsList)
        bounded = true
        refreshLocks()
    }

    /**
     * Rebinds this object to a new [StateHandler] and removes it from the previous one.
     *
     * @param [handlerOwner] new [StateHandler]
     */
    protected fun rebind(handlerOwner: StateHandler): Unit {
        val oldHandler: SettingsList? = owner.get()

        // The old handler is unregistered only when it is actually replaced.
        if (oldHandler is StateHandler && oldHandler !== handlerOwner) {
            oldHandler.unregisterObservable(this)
        }

        // Until attachTo or bindFrozen runs again, lookups throw StateUnboundedException if the
        // owner is gone.
        bounded = false
        owner = WeakReference(handlerOwner)
    }

    /**
     * Remove a [StateChangeListener] from this object.
     *
     * @param [listener] to remove
     */
    @Synchronized
    fun removeListener(listener: StateChangeListener) {
        if (isFrozen()) {
            throw RuntimeException("${this.javaClass.name} is frozen and can not have an callback")
        }

        listeners.remove(listener)
    }

    open fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the parcel constructor.
        parcel.writeSerializable(javaClass)
        parcel.writeSerializable(product)
    }

    protected fun hasFeature(feature: Feature): Boolean = resolveProduct().hasFeature(feature)

    protected open fun hasStateHandler(): Boolean = owner() is StateHandler

    open fun isFrozen(): Boolean = false

    @Deprecated("Use StateUnboundedException instead")
    open class StateUnbindedException
            internal constructor()
        : RuntimeException("This stateClass model must be attached to a StateHandler before you can call this action")

    /**
     * Extends the deprecated type, so catch blocks for either name still match.
     */
    open class StateUnboundedException : StateUnbindedException()

    private class ListenerList : ListenerContainer<StateChangeListener>()

    /**
     * @suppress
     */
    protected open fun refreshLocks() {
        // Called after binding to an owner; subclasses may override.
    }
}
