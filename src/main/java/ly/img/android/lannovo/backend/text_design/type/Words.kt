/*
 * Words is an ArrayList of strings with helpers to join words, count their characters, split them
 * into evenly sized groups, change their case and fill the list from a space-separated string. Its
 * overrides only forward to ArrayList.
 */
package ly.img.android.lannovo.backend.text_design.type

import java.util.Locale
import kotlin.math.min

class Words : ArrayList<String> {

    constructor() : super()
    override val size: Int get() = super.size

    override fun removeAt(index: Int): String = super.removeAt(index)

    constructor(initialCapacity: Int) : super(initialCapacity)

    override fun contains(element: String): Boolean = super.contains(element)

    override fun indexOf(element: String): Int = super.indexOf(element)

    override fun lastIndexOf(element: String): Int = super.lastIndexOf(element)

    override fun remove(element: String): Boolean = super.remove(element)

    constructor(c: Collection<String>) : super(c)

    /**
     * Calls init once for each index in order and adds each result.
     */
    constructor(size: Int, init: (index: Int) -> String) : super(size) {
        for (i in 0 until size)
            add(init(i))
    }

    /**
     * An empty list gives "". ["a", "b"] with "-" gives "a-b".
     */
    fun joined(separator: String): String {
        var result = ""
        for ((index, element) in this.withIndex()) {
            if (index == 0) {
                result += element
            } else {
                result += separator + element
            }
        }

        return result
    }

    /**
     * Adds word lengths only; separators are not counted.
     */
    fun countNumberOfCharacters(): Int {
        var count = 0
        for (word in this) {
            count += word.length
        }
        return count
    }

    /**
     * Splits the words into exactly `elements` strings, and the first r groups get one extra word.
     * Example: 7 words into 3 gives n 2 and r 1, so group sizes 3, 2, 2. If elements exceeds the
     * word count, the trailing groups are "". An elements value of 0 throws ArithmeticException
     * from the division.
     */
    fun joined(elements: Int = 1): List<String> {
        val result = ArrayList<String>(elements)
        val numberOfWords = this.size
        val n = numberOfWords / elements
        val r = numberOfWords % elements
        var position = 0
        for (i in 0 until elements) {
            val f = if (i < r) 1 else 0
            val size2 = n + f
            val end = min(position + size2, numberOfWords)
            var acc = ""
            for (j in position until end) {
                acc += if (j == position) {
                    this[j]
                } else {
                    " " + this[j]
                }
            }
            result.add(acc)
            position = end
        }
        return result
    }

    /**
     * Uses the device's default locale, so the result can differ by locale.
     */
    fun copyInLowerCase(): Words {
        return Words(this.size) { index ->
            this[index].lowercase(Locale.getDefault())
        }
    }

    fun copyInUpperCase(): Words {
        return Words(this.size) { index ->
            this[index].uppercase(Locale.getDefault())
        }
    }

    /**
     * Puts every word of [text] in a new array element.
     * Splits on a single space.
     */
    fun splitIntoWords( text: String){
        // Appends to the current contents without clearing them. Empty pieces from repeated spaces
        // are dropped, so "a  b" adds "a" and "b".
        addAll(text.split(" ").filter { str -> str != " " && str != "" })
    }
}
