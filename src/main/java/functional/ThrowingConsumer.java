package functional;

/**
 * Interface that allows throwing exceptions in the accept method.
 * See Consumer for the rest of the doc.
 *
 * Consumer will not return a value as the signature of the method is void.
 * For an equivalent returning a value, see ThrowingFunction.
 *
 * @see Consumer
 */
@FunctionalInterface
public interface ThrowingConsumer<T>
{
	/**
	 * Result is void, so it acts only through side effects; any Throwable may escape.
	 */
	void accept(final T param) throws Throwable;
}
