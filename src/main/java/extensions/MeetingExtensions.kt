package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import app.datetime.DateUtils
import com.google.android.material.snackbar.Snackbar
import org.threeten.bp.Duration

/**
 * The duration as the screens write it, e.g. "1 h 30 min".
 */
fun Duration.durationToString(context: Context): String = DateUtils.durationToString(this, context)

/**
 * Shows [message] in a snackbar over the fragment's view, or as a toast while it has none.
 */
fun Fragment.showSnackbar(context: Context, message: String) {
    val view = view
    if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    else android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show()
}
