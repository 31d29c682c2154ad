package reflect.model

/**
 * A declaration that has a name.
 */
interface Named {
    val name: String
}
