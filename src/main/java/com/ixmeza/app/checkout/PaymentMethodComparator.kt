/*
 * Orders pairs by their String first element alone, ignoring the second value.
 */
package com.ixmeza.app.checkout

import kotlin.comparisons.compareValues

internal class PaymentMethodComparator<T> : Comparator<Pair<String, T>> {

    override fun compare(a: Pair<String, T>, b: Pair<String, T>): Int {
        return compareValues(a.first, b.first)
    }
}
