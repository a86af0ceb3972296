/*
 * Singleton program item whose distinct key is its own class name.
 */
package app.program

object DefaultTagProvider : ProgramItem() {

    override val distinctBy: String get() = TAG

    private val TAG = DefaultTagProvider::class.java.name
}
