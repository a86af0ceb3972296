/*
 * Holds one GraphQL error entry; isAuthFailure flags an HTTP 401 or an INVALID_CREDENTIAL
 * extension code.
 */
package app.network2

import com.google.gson.annotations.Expose

data class HttpError(
  @Expose val statusCode: Int?,
  @Expose val extensions: ExceptionHandler?
) {
  val isAuthFailure: Boolean
    get() {
      return statusCode == 401 || extensions?.code == "INVALID_CREDENTIAL"
    }
}
