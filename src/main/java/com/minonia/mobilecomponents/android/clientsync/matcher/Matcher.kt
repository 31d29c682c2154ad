package com.minonia.mobilecomponents.android.clientsync.matcher

/**
 * A condition on the client sync item table, rendered as the body of an SQL WHERE clause.
 * Values are not written into the SQL: each one is a `?` placeholder, and [selectionArgs]
 * gives the values in the order of the placeholders.
 * Matchers are built by [StringFieldMatcher] and [NumericFieldMatcher] and combined with
 * `and`/`or`. A matcher with [NoSelection] matches every row and renders as "".
 *
 * Equality uses the selection alone, so two matchers built the same way are equal.
 */
abstract class Matcher {

    /** The joined tables a query may need besides the file table. */
    enum class Joins {
        IS_SECURE_FOLDER,
        IS_PRIVATE_FOLDER,
        IS_FAMILY_SHARE,
        IS_PRINT_FOLDER,
        IS_SCAN_PATH_ALBUM,
        IS_SCREENSHOT,
    }

    /** What this matcher selects. */
    var selection: SelectionSpec = NoSelection

    /**
     * Combines this kind of matcher with the given ones under AND.
     */
    abstract fun and(matchers: List<Matcher>): Matcher

    /**
     * {@return a new matcher of the same kind that holds exactly where this one does not}
     */
    abstract fun copy(): Matcher

    /**
     * {@return the WHERE clause body with `?` placeholders, "" when this matcher matches everything}
     */
    fun selection(): String = selection.toSql()

    /**
     * {@return the values for the placeholders of [selection], in order}
     */
    fun selectionArgs(): Array<String> = selection.args().toTypedArray()

    /**
     * Same as [selection]; the form the fetch requests use.
     */
    fun e(): String = selection()

    /**
     * Flattens nested groups of the same operator, drops empty parts and unwraps groups of one.
     */
    fun normalize() {
        selection = selection.normalized()
    }

    /**
     * Sets the negation of this matcher's selection on the target, see [copy].
     */
    protected fun copyInto(target: Matcher) {
        target.selection = selection.inverted()
        target.normalize()
    }

    protected fun combineAnd(result: Matcher, matchers: List<Matcher>) {
        result.selection = CompositeSelection(CompositeSelection.AND, matchers.map { it.selection })
        result.normalize()
    }

    protected fun combineOr(result: Matcher, matchers: List<Matcher>) {
        result.selection = CompositeSelection(CompositeSelection.OR, matchers.map { it.selection })
        result.normalize()
    }

    /**
     * Makes the given matcher select the items of any of the given type codes (16, 32, 64, 4...).
     * Codes without a selection of their own are left out; no code at all matches everything.
     */
    protected fun addTypes(matcher: Matcher, types: Set<Long>): Matcher {
        matcher.selection = CompositeSelection(
            CompositeSelection.OR,
            types.map { StringFieldMatcher.forMediaType(it).selection },
        )
        matcher.normalize()
        return matcher
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Matcher) return false
        return selection == other.selection
    }

    override fun hashCode(): Int = selection.hashCode()

    override fun toString(): String = "Matcher(${selection()}, ${selection.args()})"

    /** A matcher that matches every row. */
    private class Everything : Matcher() {
        override fun and(matchers: List<Matcher>): Matcher {
            val result = Everything()
            combineAnd(result, matchers)
            return result
        }

        override fun copy(): Matcher = Everything().also { copyInto(it) }
    }

    companion object {
        /** Matches every row (no WHERE clause). */
        @JvmField
        val d: Matcher = Everything()

        @JvmField
        val MATCH_ALL: Matcher = d

        @JvmField
        val NONE: Matcher = d

        @JvmField
        val EMPTY: Matcher = d

        @JvmField
        val DEFAULT: Matcher = d
    }
}

/**
 * What a [Matcher] selects; each kind renders itself as SQL and knows its negation.
 */
sealed class SelectionSpec {
    /** The SQL, with a `?` for each value. */
    abstract fun toSql(): String

    /** The values for the placeholders of [toSql], in the same order. */
    open fun args(): List<String> = emptyList()

    abstract fun inverted(): SelectionSpec

    open fun normalized(): SelectionSpec = this
}

/** Selects every row. */
object NoSelection : SelectionSpec() {
    override fun toSql(): String = ""

    override fun inverted(): SelectionSpec = this

    override fun toString(): String = "NoSelection"
}

/**
 * Selects the rows whose field is null (or, negated, not null).
 */
data class FieldNameSelection(val fieldName: String, val negated: Boolean = false) : SelectionSpec() {
    override fun toSql(): String = if (negated) "$fieldName IS NOT NULL" else "$fieldName IS NULL"

    override fun inverted(): SelectionSpec = copy(negated = !negated)
}

/**
 * Compares a field with a value, or with a list of values for IN and NOT IN. Each value is a
 * `?` placeholder in the SQL and is given by [args]. The inverse operator is kept for negation.
 */
data class SingleSelection(
    val fieldName: String,
    val value: Any,
    val comparator: String,
    val inverseComparator: String,
) : SelectionSpec() {

    override fun toSql(): String {
        if (value is Collection<*>) {
            if (value.isEmpty()) {
                // nothing is IN an empty list, and everything is NOT IN it
                return if (comparator.startsWith("NOT")) "1" else "0"
            }
            return value.joinToString(", ", "$fieldName $comparator (", ")") { "?" }
        }
        return "$fieldName $comparator ?"
    }

    override fun args(): List<String> =
        if (value is Collection<*>) value.map { it.toString() } else listOf(value.toString())

    override fun inverted(): SelectionSpec =
        SingleSelection(fieldName, value, inverseComparator, comparator)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleSelection) return false
        // compare lists by content whatever their class (e.g. CopyOnWriteArrayList)
        val sameValue = if (value is Collection<*> && other.value is Collection<*>) {
            value.toList() == other.value.toList()
        } else {
            value == other.value
        }
        return sameValue && fieldName == other.fieldName && comparator == other.comparator &&
            inverseComparator == other.inverseComparator
    }

    override fun hashCode(): Int {
        val valueHash = if (value is Collection<*>) value.toList().hashCode() else value.hashCode()
        return ((fieldName.hashCode() * 31 + valueHash) * 31 + comparator.hashCode()) * 31 +
            inverseComparator.hashCode()
    }
}

/**
 * Joins selections with AND or OR, in parentheses.
 */
data class CompositeSelection(val operator: String, val parts: List<SelectionSpec>) : SelectionSpec() {

    override fun toSql(): String {
        val rendered = parts.map { it.toSql() }.filter { it.isNotEmpty() }
        return when (rendered.size) {
            0 -> ""
            1 -> rendered[0]
            else -> rendered.joinToString(" $operator ", "(", ")")
        }
    }

    /** The parts' values, in the order their SQL is joined; parts rendering "" have none. */
    override fun args(): List<String> = parts.flatMap { it.args() }

    /** De Morgan: NOT (a AND b) is (NOT a OR NOT b), and the other way round. */
    override fun inverted(): SelectionSpec =
        CompositeSelection(if (operator == AND) OR else AND, parts.map { it.inverted() })

    override fun normalized(): SelectionSpec {
        val flat = ArrayList<SelectionSpec>()
        for (part in parts) {
            val normalizedPart = part.normalized()
            when {
                normalizedPart == NoSelection -> Unit
                normalizedPart is CompositeSelection && normalizedPart.operator == operator ->
                    flat.addAll(normalizedPart.parts)
                else -> flat.add(normalizedPart)
            }
        }
        return when (flat.size) {
            0 -> NoSelection
            1 -> flat[0]
            else -> CompositeSelection(operator, flat)
        }
    }

    companion object {
        const val AND = "AND"
        const val OR = "OR"
    }
}
