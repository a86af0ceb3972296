package api.graphql

import com.apollographql.apollo.api.Error

/**
 * Exception treat all server returned errors during operation execution
 *
 * @param errors - response errors
 */
class GraphQlException (val errors: List<Error>) : Exception()  {

    companion object

    /**
     * Computed once at construction from errorCode, which only reads the first error carrying a
     * "code" entry.
     */
    val isInvalidRefreshToken: Boolean = errorCode == "INVALID_REFRESH_TOKEN"

    val isSessionRevoked: Boolean = errorCode == "SESSION_REVOKED"

    /** The first non-null "code" attribute of the errors, or null when it is missing or not a string. */
    val errorCode: String?
        get() {
            for (err in errors) {
                val errorData = err.customAttributes()
                // Errors without a code are skipped; the first one that has a code decides the
                // result, even if that code is not a string.
                val code = errorData["code"] ?: continue
                return code as? String
            }
            return null
        }

    override val message: String?
        get() = StringBuilder().apply {
            // The count is always written; the message list and line breaks only appear when there
            // are errors.
            append("GraphQL server returned error. Error messages count: ${errors.size}. ")
            if (errors.isNotEmpty()) {
                append("Error messages: ")
                append('\n')
                errors.forEach {
                    append("\t${it.message()}")
                    append('\n')
                }
            }
        }.toString()
}
