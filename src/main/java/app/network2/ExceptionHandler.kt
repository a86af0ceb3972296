package app.network2

import com.google.gson.annotations.Expose

/** The extensions of a GraphQL error in a response body: its error code. */
data class ExceptionHandler(
  @Expose val code: String?
)
