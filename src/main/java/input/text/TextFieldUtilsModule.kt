package input.text

/**
 * Module object handed to the application component (its providers only check it for null), and
 * the entry point for the bounds checks of this package's TextFieldUtils.kt.
 */
class TextFieldUtils {

    companion object {

        /**
         * Throws IndexOutOfBoundsException unless 0 <= index < size.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            input.text.checkIndex(index, size)
        }

        /**
         * Throws IndexOutOfBoundsException when the range leaves 0..size, and
         * IllegalArgumentException when fromIndex > toIndex.
         */
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            input.text.checkRange(fromIndex, toIndex, size)
        }
    }
}
