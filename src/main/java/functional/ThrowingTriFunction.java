package functional;

/**
 * Interface that allows throwing exceptions in the apply method.
 * See Function for the rest of the doc.
 *
 * Like Function and BiFunction, it is expected to return an object, here from three parameters.
 *
 * @see Function
 * @see BiFunction
 */
@FunctionalInterface
public interface ThrowingTriFunction<T1, T2, T3, R>
{
	/**
	 * Three inputs; callers must catch or declare Throwable around every call.
	 */
	R apply(final T1 param1, final T2 param2, T3 param3) throws Throwable;
}
