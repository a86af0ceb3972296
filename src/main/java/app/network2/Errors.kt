package app.network2

import com.google.gson.annotations.Expose

/**
 * GraphQL server can return "errors" to be handled.
 */
data class Errors(
  @Expose val errors: List<HttpError>?
)
