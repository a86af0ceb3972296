package functional;

/**
 * Interface that allows throwing exceptions in the get method.
 * See Supplier for the rest of the doc.
 *
 * get() is expected to return an object of type T.
 * For function instead of suppliers, see ThrowingFunction.
 *
 * @see Supplier
 * @see ThrowingFunction
 */
@FunctionalInterface
public interface ThrowingSupplier<T>
{
	/**
	 * Callers must catch or declare Throwable when calling get.
	 */
	T get() throws Throwable;
}
