package di

import app.dateformat.AdjustedDateFormatter
import app.files.TmpFileUriProvider
import app.logging.Logger
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ScanRepository
import config.Config
import theme.ColoringManager

/**
 * The app's object graph, built by [AppComponentBuilder] on the core component: what the
 * application reads from it, and the injection of the application itself.
 */
interface AppComponent {
    val appConfig: Config
    val preferences: Logger
    val sessionStore: TmpFileUriProvider
    val eventRepository: ScanRepository
    val userRepository: AuthRepository
    val navigator: AdjustedDateFormatter
    val coloringStore: ColoringManager

    fun inject(app: DravonoApp)
}
