package functional;

/**
 * Interface that allows throwing exceptions in the getAsBoolean method.
 * See BooleanSupplier for the rest of the doc.
 *
 * getAsBoolean() is expected to be true/false boolean supplier
 *
 * For an equivalent supplying any object instead of primitive type, see ThrowingSupplier instead.
 *
 * @see BooleanSupplier
 * @see ThrowingSupplier
 */
@FunctionalInterface
public interface ThrowingBooleanSupplier
{
	/**
	 * Returns a primitive, so the result is never null; any Throwable may propagate.
	 */
	boolean getAsBoolean() throws Throwable;
}
