/*
 * Follows Activity resume and pause callbacks to report whether the app is in the foreground. It
 * also exposes a weak handle to the resumed Activity and a debounced visibility stream, and
 * answers network connectivity. State stays at its initial false and null until register is called
 * with the Application.
 */
package app.platform

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Tracks visible (resumed) Activity state
 * */
class AppVisibilityTracker(context: Context) {

    private val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val visibilityRelay = BehaviorRelay.createDefault(false)
    /**
     * Weak so the tracker does not keep the Activity from being collected; it is null whenever no
     * Activity is resumed.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var _isResumed = false

    val isResumed: Boolean get() = _isResumed
    /**
     * Repeats are dropped before debouncing, so a pause followed within 250 ms by a resume emits
     * only the final true.
     */
    val debouncedVisibility: Observable<Boolean> = visibilityRelay
        .distinctUntilChanged()
        .debounce(250, TimeUnit.MILLISECONDS)

    fun getActivity(): Activity? = currentActivity?.get()

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun isNetworkConnected(): Boolean {
        val activeNetwork: NetworkInfo? = connectionManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    private val lifecycleCallbacks = object : EmptyActivityLifecycleCallbacks() {

        override fun onActivityResumed(activity: Activity) {
            visibilityRelay.accept(true)
            _isResumed = true
            currentActivity = WeakReference(activity)
        }

        // Clears the held Activity whichever Activity paused, even if it differs from the one
        // stored.
        override fun onActivityPaused(activity: Activity) {
            visibilityRelay.accept(false)
            _isResumed = false
            currentActivity?.clear()
            currentActivity = null
        }
    }
}
