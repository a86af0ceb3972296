/*
 * Sealed root of home sections, so its direct subclasses must sit in this module and package.
 */
package app.home.items

sealed class Section
