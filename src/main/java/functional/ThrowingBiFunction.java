package functional;

/**
 * Interface that allows throwing exceptions in the apply method.
 * See BiFunction for the rest of the doc.
 *
 * Like Function, it is expected to return an object, here from two parameters.
 *
 * @see Function
 * @see BiFunction
 *
 */
@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R>
{
	/**
	 * May throw any Throwable; callers must catch or declare it.
	 */
	R apply(final T1 param1, final T2 param2) throws Throwable;
}
