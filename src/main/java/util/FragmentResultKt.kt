package util

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Utility for listening to results passed back from a second Fragment.
 */
fun Fragment.setResultListener(requestKey: String, listener: (String, Bundle) -> Unit) =
    childFragmentManager.setFragmentResultListener(requestKey, this) { s, bundle ->
        listener.invoke(s, bundle)
    }
