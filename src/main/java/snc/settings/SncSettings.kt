/*
 * Reads setting values from SncConfigStore, using the type and default stored for the key by
 * register. Without an earlier register call, the store gets a null type and there is no default.
 */
package snc.settings

import com.google.gson.Gson
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.model.RegisteredType
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore

/*This class is Used to Manage the SNC configurations*/
class SncSettings constructor(private val log: Logger, private val configStore: SncConfigStore, gson: Gson) {

    private val registeredTypes = HashMap<String, RegisteredType<*>>()
    private val values = LinkedHashMap<String, Any?>()

    fun getValue(key: String): Any? {
        // Each call reads the store again and overwrites the cached entry. A null read falls back
        // to the registered default.
        values[key] = configStore.getElementData2(key, registeredTypes[key]?.type)
        return values[key] ?: registeredTypes[key]?.defaultValue
    }

    fun <T> register(clazz: Class<T>, key: String, defaultValue: Any) {
        registeredTypes[key] = RegisteredType(clazz, defaultValue)
    }
}
