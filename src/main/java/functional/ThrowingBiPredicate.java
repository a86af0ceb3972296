package functional;

/**
 * Interface that allows throwing exceptions in the test method.
 * See Predicate for the rest of the doc.
 *
 * @see Predicate
 */
@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2>
{
	/**
	 * Two-input test; callers must catch or declare any Throwable.
	 */
	boolean test(final T1 param1, final T2 param2) throws Throwable;
}
