/*
 * Builds numeric comparison matchers on a single item field and combines them with AND. Every
 * constructor first passes through the init block, which resets the selection to NoSelection and
 * normalizes. It then stores a SingleSelection that holds the number as text, together with the
 * comparator's name and its inverted name.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField

class NumericFieldMatcher() : Matcher() {
    /**
     * Each entry is compared with a fresh NoSelection matcher, so whether an entry counts as empty
     * depends on Matcher's equality. If no entries are left, the receiver itself is returned.
     * Otherwise a new matcher combines only the listed entries, not the receiver.
     */
    override fun and(matchers: List<Matcher>): Matcher {
        val nonEmptyMatchers = ArrayList<Matcher>()
        matchers.forEach {
            val empty = NumericFieldMatcher()
            empty.selection = NoSelection
            if (it != empty) nonEmptyMatchers.add(it)
        }
        if (nonEmptyMatchers.isEmpty()) return this
        val result = NumericFieldMatcher()
        combineAnd(result, nonEmptyMatchers)
        return result
    }

    constructor(
        field: ItemField,
        matcher: Long,
    ) : this() {
        applyComparison(field, matcher.toString(), Comparator.EQ)
    }

    constructor(
        field: ItemField,
        matcher: Int,
    ) : this() {
        applyComparison(field, matcher.toString(), Comparator.EQ)
    }

    constructor(
        field: ItemField,
        matcher: Int,
        comparator: Comparator,
    ) : this(field, matcher) {
        // The delegated constructor has already stored an EQ selection, and this call overwrites
        // it, so the passed comparator is the one kept.
        applyComparison(field, matcher.toString(), comparator)
    }

    constructor(
        field: ItemField,
        matcher: Long,
        comparator: Comparator,
    ) : this(field, matcher) {
        // As in the Int form, this replaces the EQ selection set by the delegated constructor.
        applyComparison(field, matcher.toString(), comparator)
    }

    init {
        selection = NoSelection
        normalize()
    }

    private fun applyComparison(
        field: ItemField,
        matcher: String,
        comparator: Comparator,
    ) {
        selection =
            SingleSelection(
                field.fieldName,
                matcher,
                comparator.comparatorName(),
                comparator.invert().comparatorName(),
            )
    }

    override fun copy(): Matcher {
        val result = NumericFieldMatcher()
        copyInto(result)
        return result
    }
}
