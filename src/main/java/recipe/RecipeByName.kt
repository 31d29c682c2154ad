package recipe

/**
 * A recipe known only by its name, such as one named in the server configuration.
 */
class RecipeByName(private val recipeName: String) : Recipe2 {

    override fun getName(): String = recipeName

    override fun toString(): String = recipeName
}
