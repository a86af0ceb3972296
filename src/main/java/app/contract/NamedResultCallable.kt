package app.contract

/**
 * Joins the named callable with Function over the same result type.
 */
interface NamedResultCallable<R> : NamedCallable<R>, Function<R>
