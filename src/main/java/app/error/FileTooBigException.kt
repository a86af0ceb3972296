/*
 * Data-class exception reporting a size over a limit, exposing only the limit publicly.
 */
package app.error

data class FileTooBigException(
    override val message: String,
    private val actualSize: Long,
    val maxAllowedSize: Long
) : Exception()
