/*
 * Builds string field matchers for item queries: field-name-only selections, equality and pattern
 * comparisons, IN lists, and media-type filters looked up by numeric code. These can be joined
 * with AND or OR. A shared factory in the companion supplies field-name and empty matchers.
 * Companion members are initialized in declaration order, so factory and documentExtensions exist
 * before mediaTypeFilter and selectionsByType use them. Every instance starts from the init
 * block's NoSelection state, and constructors or factory methods then overwrite selection.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import java.util.concurrent.CopyOnWriteArrayList

class StringFieldMatcher() : Matcher() {
    companion object {
        @JvmField val factory = MatcherFactory()
        /**
         * A copy of a FieldNameSelection matcher on mediaType, created once when the companion is
         * initialized.
         */
        val mediaTypeFilter = factory.fieldMatcher(ItemField("mediaType")).copy()

        private val documentExtensions = CopyOnWriteArrayList(listOf("doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx"))

        /**
         * Returns the list object itself, not a copy, and it is the same list object handed to the
         * 4L entry of selectionsByType. CopyOnWriteArrayList lets readers iterate while another
         * thread changes it.
         */
        fun getExtensions(): CopyOnWriteArrayList<String> {
            return documentExtensions
        }

        class MatcherFactory {
            fun fieldMatcher(field: ItemField): Matcher {
                val matcher = StringFieldMatcher()
                matcher.selection = FieldNameSelection(field.fieldName)
                return matcher
            }

            fun empty(): Matcher {
                val matcher = StringFieldMatcher()
                matcher.selection = NoSelection
                return matcher
            }
        }

        /**
         * Five codes are listed but only four have an entry in selectionsByType, so
         * forMediaType(96L) yields an empty matcher.
         */
        val typeCodes =
            arrayOf<Long>(
                16L,
                64L,
                32L,
                96L,
                4L,
            )

        // Media types are matched by their code; documents are matched by file extension.
        private val selectionsByType: Map<Long, SelectionSpec> =
            mapOf(
                32L to
                    SingleSelection(
                        "mediaType",
                        "1",
                        StringComparator.EQUALS.comparatorName(),
                        StringComparator.EQUALS.invert().comparatorName(),
                    ),
                64L to
                    SingleSelection(
                        "mediaType",
                        "3",
                        StringComparator.EQUALS.comparatorName(),
                        StringComparator.EQUALS.invert().comparatorName(),
                    ),
                16L to
                    SingleSelection(
                        "mediaType",
                        "2",
                        StringComparator.EQUALS.comparatorName(),
                        StringComparator.EQUALS.invert().comparatorName(),
                    ),
                4L to
                    SingleSelection(
                        "extension",
                        documentExtensions,
                        StringComparator.IN.comparatorName(),
                        StringComparator.IN.invert().comparatorName(),
                    ),
            )

        /**
         * A code with no map entry gives the factory's NoSelection matcher. For example,
         * forMediaType(64L) returns a new matcher whose selection is the mediaType EQUALS "3"
         * spec, and every call for 64L shares that same spec object. forMediaType(8L) returns an
         * empty matcher.
         */
        fun forMediaType(typeCode: Long): Matcher =
            if (selectionsByType[typeCode] == null) {
                factory.empty()
            } else {
                val matcher = StringFieldMatcher()
                matcher.selection = selectionsByType[typeCode]!!
                matcher
            }

        fun fieldMatcher(field: ItemField): Matcher = factory.fieldMatcher(field)

        /**
         * Matches when the field's value is one of values, using the IN comparator and its
         * inverse.
         */
        fun inField(
            field: ItemField,
            values: List<String>,
        ): Matcher {
            val matcher = StringFieldMatcher()
            matcher.selection =
                SingleSelection(
                    field.fieldName,
                    values,
                    StringComparator.IN.comparatorName(),
                    StringComparator.IN.invert().comparatorName(),
                )
            return matcher
        }

        /**
         * Pairs a name-only selection on field with an EQUALS comparison against the empty string,
         * joined by AND on a freshly made empty matcher. fieldOr below does the same with OR.
         */
        fun fieldAnd(field: ItemField): Matcher {
            val matchers =
                listOf(
                    factory.fieldMatcher(field),
                    StringFieldMatcher(field, ""),
                )
            return StringFieldMatcher().and(matchers)
        }

        fun fieldOr(field: ItemField): Matcher {
            val matchers =
                listOf(
                    factory.fieldMatcher(field),
                    StringFieldMatcher(field, ""),
                )
            return StringFieldMatcher().or(matchers)
        }
    }

    /**
     * Each entry is compared with a newly made factory.empty() matcher, so which entries are
     * dropped depends on Matcher's equality. With nothing left, the receiver is returned
     * unchanged. Otherwise a new matcher combines only the listed entries, not the receiver.
     */
    override fun and(matchers: List<Matcher>): Matcher {
        val nonEmptyMatchers = ArrayList<Matcher>()
        matchers.forEach {
            if (it != factory.empty())
                nonEmptyMatchers.add(it)
        }
        if (nonEmptyMatchers.isEmpty())
            return this
        val result = StringFieldMatcher()
        combineAnd(result, nonEmptyMatchers)
        return result
    }

    /**
     * Uses the same filtering and fallback as and, but the kept entries are joined with combineOr.
     */
    fun or(matchers: List<Matcher>): Matcher {
        val nonEmptyMatchers = ArrayList<Matcher>()
        matchers.forEach {
            if (it != factory.empty())
                nonEmptyMatchers.add(it)
        }
        if (nonEmptyMatchers.isEmpty())
            return this
        val result = StringFieldMatcher()
        combineOr(result, nonEmptyMatchers)
        return result
    }

    /**
     * The init block has already run by this point, so selection starts as NoSelection before the
     * EQUALS comparison replaces it.
     */
    constructor(
        field: ItemField,
        matcher: String,
    ) : this() {
        applyComparison(field, matcher, StringComparator.EQUALS)
    }

    constructor(
        field: ItemField,
        matcher: String,
        comparator: StringComparator,
    ) : this(field, matcher) {
        // The delegated constructor stored an EQUALS selection first, and this call overwrites it
        // with the requested comparator.
        applyComparison(field, matcher, comparator)
    }

    init {
        selection = NoSelection
        normalize()
    }

    // Wraps the value in "%" wildcards as the comparator needs; unknown comparators fall back to EQUALS.
    private fun applyComparison(
        field: ItemField,
        matcher: String,
        comparator: StringComparator,
    ) {
        // Example with matcher "abc": STARTS_WITH stores "abc%" and ENDS_WITH stores "%abc".
        // CONTAINS and LIKE both store "%abc%" but keep their own comparator names. NOT_EQUALS
        // stores "abc" unchanged.
        when (comparator) {
            StringComparator.NOT_EQUALS -> selection =
                SingleSelection(
                    field.fieldName,
                    matcher,
                    StringComparator.NOT_EQUALS.comparatorName(),
                    StringComparator.NOT_EQUALS.invert().comparatorName(),
                )
            StringComparator.STARTS_WITH -> selection =
                SingleSelection(
                    field.fieldName,
                    "$matcher%",
                    StringComparator.STARTS_WITH.comparatorName(),
                    StringComparator.STARTS_WITH.invert().comparatorName(),
                )
            StringComparator.ENDS_WITH -> selection =
                SingleSelection(
                    field.fieldName,
                    "%$matcher",
                    StringComparator.ENDS_WITH.comparatorName(),
                    StringComparator.ENDS_WITH.invert().comparatorName(),
                )
            StringComparator.CONTAINS -> selection =
                SingleSelection(
                    field.fieldName,
                    "%$matcher%",
                    StringComparator.CONTAINS.comparatorName(),
                    StringComparator.CONTAINS.invert().comparatorName(),
                )
            StringComparator.LIKE -> selection =
                SingleSelection(
                    field.fieldName,
                    "%$matcher%",
                    StringComparator.LIKE.comparatorName(),
                    StringComparator.LIKE.invert().comparatorName(),
                )
            else -> selection =
                SingleSelection(
                    field.fieldName,
                    matcher,
                    StringComparator.EQUALS.comparatorName(),
                    StringComparator.EQUALS.invert().comparatorName(),
                )
        }
    }

    /**
     * The copy starts from a fresh NoSelection instance, and copyInto fills it from this matcher.
     */
    override fun copy(): Matcher {
        val result = StringFieldMatcher()
        copyInto(result)
        return result
    }

    /**
     * Delegates to the base addTypes, with a new StringFieldMatcher in the NoSelection state as
     * the target.
     */
    fun ofTypes(types: Set<Long>): Matcher {
        return addTypes(StringFieldMatcher(), types)
    }
}
