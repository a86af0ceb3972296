/*
 * The parent of program list items, each with a deduplication key.
 */
package app.program

sealed class ProgramItem {
    abstract val distinctBy: String
}
