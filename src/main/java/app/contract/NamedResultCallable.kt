package app.contract

import be.c_2

/**
 * Joins the named callable with c_2 over the same result type.
 */
interface NamedResultCallable<R> : NamedCallable<R>, c_2<R>
