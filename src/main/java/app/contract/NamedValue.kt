/*
 * Marks a named callable as producing a value V, adding no members.
 */
package app.contract

interface NamedValue<V> : NamedCallable<V>
