package app.contract

/**
 * Anything shown under a name.
 */
interface NamedItem {
    val name: String
}
