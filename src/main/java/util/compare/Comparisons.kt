package util.compare

/**
 * Compares two nullable values, null is considered less than any non-null value.
 */
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // The identity check also covers both values being null, which returns 0.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // The cast is unchecked. Values of incompatible types throw ClassCastException in compareTo.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that imposes the _natural_ ordering on values of a Comparable type.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    @Suppress("UNCHECKED_CAST") (NaturalOrder as Comparator<T>)

/**
 * A comparator that can compare any Comparable objects in the natural order.
 *
 * Values must be mutually comparable without ClassCastExceptions.
 */
private object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    // Returns the shared singleton, so reversing twice gives NaturalOrder back instead of wrapping
    // it.
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrder
    }
}

/**
 * A comparator that can compare any Comparable objects in the reverse natural order.
 *
 * Values must be mutually comparable without ClassCastExceptions.
 */
private object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}
