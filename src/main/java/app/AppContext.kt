/*
 * Supplies app-wide settings, resources and screen intents to the rest of the app. The
 * SetupProvider members at the end are default bodies built from the abstract properties: name
 * comes from version, url from appPackageName, and coloring, setup and the context wrapper come
 * from the color scheme, date formatter and scan repository, so an implementing class gets all
 * five without writing them.
 */
package app

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import app.dateformat.AdjustedDateFormatter
import app.files.TmpFileUriProvider
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.utils.SetupProvider
import theme.ColorScheme

/**
 * What the application object hands to screens and views (also imported as application.AppContext
 * and host.AppContext); it is the app's SetupProvider too, under that interface's names.
 */
interface AppContext : SetupProvider {
    val version: String
    val appPackageName: String
    /**
     * ApiClient.initialize casts the Context it is given to this interface to read this value, so
     * that Context must implement AppContext; the GraphQL endpoint becomes this value plus
     * "/graphql".
     */
    val apiBaseUrl: String
    val colorScheme: ColorScheme
    val dateFormatter: AdjustedDateFormatter
    val scanRepository: ScanRepository

    fun getTmpFileUriProvider(): TmpFileUriProvider
    fun getAuthRepository(): AuthRepository
    fun setThemeHost(listener: ThemeHost)
    fun getTypeface(fontName: String): Typeface
    fun getWelcomeIntent(context: Context): Intent
    fun getMainIntent(context: Context): Intent

    override val name: String get() = version
    override val url: String get() = appPackageName
    override val coloring: ColorScheme get() = colorScheme
    /**
     * The lambda reads dateFormatter each time the Setup is invoked, not when setup() is called.
     */
    override fun setup() = SetupProvider.Setup { dateFormatter }
    /**
     * The bound reference evaluates scanRepository when getContextWrapper runs and keeps that
     * instance.
     */
    override fun getContextWrapper() = SetupProvider.ContextWrapper(scanRepository::localizedContext)
}
