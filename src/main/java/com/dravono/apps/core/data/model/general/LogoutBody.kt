/*
 * Wraps a single refresh token string in a Serializable object.
 */
package com.dravono.apps.core.data.model.general

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LogoutBody(val refreshToken: String) : Serializable
