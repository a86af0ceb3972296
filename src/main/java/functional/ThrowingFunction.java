package functional;

/**
 * Interface that allows throwing exceptions in the apply method.
 * See Function for the rest of the doc.
 *
 * Function is expected to return an object.
 * For two parameters, see ThrowingBiFunction.
 *
 * @see Function
 * @see BiFunction
 */
@FunctionalInterface
public interface ThrowingFunction<T, R>
{
	/**
	 * Callers must catch or declare Throwable when calling apply.
	 */
	R apply(final T param) throws Throwable;
}
