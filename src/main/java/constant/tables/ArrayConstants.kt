/*
 * Holds four fixed int arrays, and only firstSet and fourthSet can be seen outside this object.
 */
package constant.tables

object ArrayConstants {

    val firstSet = intArrayOf(1, 2)

    private val secondSet = intArrayOf(1, 2, 3)

    private val thirdSet = intArrayOf(1, 2, 3, 4, 5)

    val fourthSet = intArrayOf(1, 2, 4, 5)
}
