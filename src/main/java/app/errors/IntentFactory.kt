/*
 * Declares one contract for building the app's Intents, each from a Context plus the identifiers
 * or flags it needs; the targets and extras are left to the implementing class.
 */
package app.errors

import android.content.Context
import android.content.Intent
import android.net.Uri
import config.Config

interface IntentFactory {
    fun createLoginIntent(context: Context): Intent
    fun createSignupIntent(context: Context): Intent
    fun createWebViewIntent(context: Context, appConfig: Config, url: String?, isAuthenticated: Boolean): Intent
    fun createChatIntent(context: Context, chatId: String, title: String?, subtitle: String?, metUp: Boolean): Intent
    fun createEventIntent(context: Context, eventId: String): Intent
    fun createSettingsIntent(context: Context): Intent
    fun createMainUriIntent(context: Context, uri: Uri): Intent
}
