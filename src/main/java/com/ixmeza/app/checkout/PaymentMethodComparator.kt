package com.ixmeza.app.checkout

import kotlin.comparisons.compareValues

/**
 * Sorts pairs by their first string only. Pairs with equal firsts compare as equal whatever their
 * seconds hold.
 */
internal class PaymentMethodComparator<T> : Comparator<Pair<String, String>> {

    override fun compare(a: Pair<String, String>, b: Pair<String, String>): Int {
        return compareValues(a.first, b.first)
    }
}
