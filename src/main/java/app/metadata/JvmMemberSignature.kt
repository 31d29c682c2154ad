package app.metadata

abstract class JvmMemberSignature internal constructor() {
    abstract val descriptor: String

    /**
     * Final here, so the data subclasses print their descriptor, not their fields.
     */
    final override fun toString(): String = descriptor

    data class Method(
        val name: String,
        val desc: String
    ) : JvmMemberSignature() {

        /**
         * Name followed by desc, e.g. "foo" and "()V" give "foo()V".
         */
        override val descriptor: String
            get() = name + desc
    }

    data class Field(
        val name: String,
        val desc: String
    ) : JvmMemberSignature() {

        /**
         * Name and desc joined by a colon, e.g. "x" and "I" give "x:I".
         */
        override val descriptor: String
            get() = name + ":" + desc
    }
}
