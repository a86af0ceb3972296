/*
 * Declares a named item that carries a first and a second string label.
 */
package app.contract

interface LabeledPair<T> : NamedItem {
    val firstLabel: String
    val secondLabel: String
}
