/*
 * Read-only lookup of header values by name, with one shared empty instance for when there are no
 * headers.
 */
package app.headers

class HeaderStore(private val headerMap: Map<String, String>) {

    fun hasHeader(headerName: String): Boolean {
        return headerMap.containsKey(headerName)
    }

    fun getHeader(header: String): String? {
        return headerMap[header]
    }

    companion object {
        val EMPTY = HeaderStore(emptyMap())
    }

}
