/*
 * Single shared Section instance that holds no data, so every use refers to the same object.
 */
package app.home.items

object Placeholder : Section()
