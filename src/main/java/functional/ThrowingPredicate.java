package functional;

/**
 * Interface that allows throwing exceptions in the test method.
 * See Predicate for the rest of the doc.
 *
 * @see Predicate
 */
@FunctionalInterface
public interface ThrowingPredicate<T>
{
	/**
	 * Callers must catch or declare Throwable when calling test.
	 */
	boolean test(final T param) throws Throwable;
}
