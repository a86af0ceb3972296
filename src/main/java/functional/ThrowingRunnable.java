package functional;

/**
 * Interface that allows throwing exceptions in the run method.
 * See Runnable for the rest of the doc.
 *
 * Run method is expected not to return a value. For an equivalent returning a value, see ThrowingSupplier.
 * For an alternative accepting a parameter and returning a value, see ThrowingFunction instead.
 *
 * @see Runnable
 * @see ThrowingSupplier
 * @see ThrowingFunction
 *
 */
@FunctionalInterface
public interface ThrowingRunnable
{
	/**
	 * Declares Throwable, so callers must handle errors as well as checked exceptions.
	 */
	void run() throws Throwable;
}
