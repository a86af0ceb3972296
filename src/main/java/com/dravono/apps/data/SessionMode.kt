/*
 * The three session states that SessionManager derives and broadcasts.
 */
package com.dravono.apps.data

enum class SessionMode {
    LOGGED_IN,
    LOGGED_OUT,
    GUEST_MODE
}
