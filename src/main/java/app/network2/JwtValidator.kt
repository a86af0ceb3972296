/*
 * Checks whether a JWT string decodes and has not expired.
 */
package app.network2

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import timber.log.Timber

class JwtValidator {
    fun isTokenValid(token: String?): Boolean {
        if (token.isNullOrEmpty()) {
            return false
        }

        var isValid = false
        try {
            val jwt = JWT(token)
            // isExpired takes a leeway in seconds, so expiry allows 15 seconds of tolerance; a
            // token that cannot be decoded stays invalid.
            isValid = !jwt.isExpired(15)
        } catch (exception: DecodeException) {
            Timber.e("Invalid JWT token")
        }

        return isValid
    }
}
