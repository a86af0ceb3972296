package theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import app.datetime.NonNullLiveData
import app.datetime.codeString
import app.datetime.getColorCompat
import app.errors.ThemeAttrs
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import androidx.core.graphics.ColorUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * A Manager class responsible for handling the current coloring state of the application
 */
class ColoringManager(
    private val context: Context,
    private val configRepository: AppConfigRepository,
    private val preferencesManager: PreferencesManager
    ) {

    val coloringState: NonNullLiveData<ColorScheme> = NonNullLiveData(true)
    /**
     * Assigned in init before any reader and always holds an already resolved coloring.
     */
    private var defaultColoring: ColorScheme

    init {
        val primaryColor = context.getColorCompat(ThemeAttrs.primaryColor)
        val secondaryColor = context.getColorCompat(ThemeAttrs.secondaryColor)
        val textColor = context.getColorCompat(ThemeAttrs.textColor)
        val initialColoring = resolveColoring(ColorScheme(primaryColor, secondaryColor, textColor))
        defaultColoring = initialColoring
        // defaultColoring must be assigned first: resetToDefault reads it, and mapConfig reads it
        // for each config.
        resetToDefault()
        observeAppConfig()
    }

    /**
     * Set new default coloring and reset to that default if needed
     */
    private fun onNewDefaultColoring(newDefault: ColorScheme) {
        Timber.d("Received new default coloring: $newDefault")
        // Checked before the default changes, so only a coloring still equal to the old default
        // follows the new one; a setColoring value is kept.
        val shouldResetToNewDefault = getColoring() == getDefaultColoring()
        defaultColoring = resolveColoring(newDefault)
        if (shouldResetToNewDefault) {
            resetToDefault()
        }
    }

    private fun observeAppConfig() {
        // Each emitted config becomes the new default, with null colors taken from the current
        // default.
        configRepository.appConfigObservable
            .map(::mapConfig).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = ::onNewDefaultColoring)
    }

    /**
     * Maps an AppConfig to ColorScheme while filling in any null values with the default coloring
     */
    private fun mapConfig(appConfig: AppConfig): ColorScheme = ColorScheme(
            appConfig.primaryColor ?: getDefaultColoring().primaryColor,
            appConfig.secondaryColor ?: getDefaultColoring().secondaryColor,
            appConfig.textColor ?: getDefaultColoring().textColor)

    /**
     * Blends the supplied ColorScheme with the appropriate theme color for the current theme
     */
    fun resolveColoring(coloring: ColorScheme) = ColorScheme(
        adjustForTheme(coloring.primaryColor),
        adjustForTheme(coloring.secondaryColor),
        adjustForTheme(coloring.textColor)
    )

    /**
     * Adjust the supplied color for the current theme artifically if it can
     */
    @ColorInt
    fun adjustForTheme(@ColorInt color: Int): Int {
        // Follow-system and unknown modes both map to UI_MODE_NIGHT_UNDEFINED.
        val currentThemeResId = when(preferencesManager.themeMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> Configuration.UI_MODE_NIGHT_UNDEFINED
            else -> Configuration.UI_MODE_NIGHT_UNDEFINED
        }
        // Works on a copy so the context's own configuration is left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.uiMode = currentThemeResId
        val themedContext = context.createConfigurationContext(configuration)
        val backgroundColor = themedContext.getColorCompat(ThemeAttrs.backgroundColor)
        var hsl: Int
        // If the current theme is light
        if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
            hsl = color
        } else {
            // If the current theme is dark
            if (ColorUtils.calculateContrast(color, backgroundColor) < 1.7) {
                // If the colour is black
                if (color.codeString == Color.BLACK.codeString) {
                    // Account for potential black rgb colours that might be used by boosting white to the dark background.
                    hsl = Color.WHITE
                } else {
                    // Convert colour to hsl and scale up the lightness to accommodate better for the dark background.
                    val newColor = FloatArray(3)
                    ColorUtils.colorToHSL(color, newColor)
                    // Index 1 halves and index 2 triples, e.g. 0.8 and 0.2 become 0.4 and 0.6.
                    newColor[1] /= 2.0f
                    newColor[2] *= 3.0f
                    hsl = ColorUtils.HSLToColor(newColor)
                }
            } else {
                // If the color is contrasting enough from the theme background, use it directly
                hsl = color
            }
        }
        return hsl
    }

    /**
     * Set the coloring state manually
     */
    fun setColoring(coloring: ColorScheme) {
        // Stored as given: callers pass a coloring already resolved (resolveColoring), as the
        // default is, and getColoring returns it as stored.
        ColorScheme(
            coloring.primaryColor,
            coloring.secondaryColor,
            coloring.textColor
        ).apply {
            coloringState.value = this
        }
    }

    /**
     * Retrieve the current coloring state
     */
    fun getColoring(): ColorScheme = if (coloringState.hasValue()) coloringState.value else getDefaultColoring()

    /**
     * Retrieve the default coloring state
     */
    fun getDefaultColoring(): ColorScheme = defaultColoring

    /**
     * Set the coloring state to the default coloring
     */
    fun resetToDefault() {
        Timber.d("Coloring reset to default: ${getDefaultColoring()}")
        // The stored default is already resolved; it is neither resolved again here nor on read.
        coloringState.value = getDefaultColoring()
    }
}
