package lanvebex

internal class MathConstants {

    companion object {
        /** `log(2)`.  */
        @JvmField
        val LOG2 = Math.log(2.0)

        /**
         * Computes a value but does not store it, so nothing here depends on it.
         */
        init {
            // Fourth root of the machine epsilon; the value is not kept.
            Math.sqrt(Math.sqrt(Math.ulp(1.0)))
        }
    }
}
