package app.datetime

/**
 * Comparator that can handle nullable values using the string natural ordering.
 */
class NullableStringComparator(private val nullsFirst: Boolean = true) : Comparator<String?> {
    override fun compare(first: String?, second: String?): Int {
        return when {
            // Identity comparison makes two nulls equal before either null branch is reached.
            first === second -> 0
            // With nullsFirst, null sorts before any string; otherwise it sorts after.
            first == null -> if (nullsFirst) -1 else 1
            second == null -> if (nullsFirst) 1 else -1
            else -> first.compareTo(second)
        }
    }

}
