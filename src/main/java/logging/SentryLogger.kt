/*
 * Implements Logger on the static Sentry API: attributes become tags on the current scope, the
 * user ID sets the user, messages become breadcrumbs and throwables are captured as events.
 */
package logging

import app.logging.Logger
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryLogger : Logger {

    override fun setAttribute(key: String, value: String) {
        Sentry.configureScope { scope: Scope ->
            applyTag(key, value, scope)
        }
    }

    override fun setUserId(userId: String) {
        // The new User carries only the id and replaces whatever user was set before.
        Sentry.setUser(User().apply { id = userId })
    }

    override fun log(message: String) {
        Sentry.addBreadcrumb(message)
    }

    override fun logException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    private fun applyTag(key: String, value: String, scope: Scope) {
        scope.setTag(key, value)
    }
}
