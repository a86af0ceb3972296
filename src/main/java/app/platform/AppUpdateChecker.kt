/*
 * Asks the Play in-app update service whether an update is available, picks a flexible or
 * immediate flow from its priority, and launches that flow from an Activity. checkUpdate turns the
 * update-info task into a Single and narrows it to a Maybe of info and type. updateIfAvailable
 * chains that into startUpdate, which completes only when the flow reports RESULT_OK. An empty
 * Maybe means no update applies, either because none is available or because its priority or type
 * is not allowed.
 */
package app.platform

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import app.retry.asSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

class AppUpdateChecker(context: Context) {

    companion object UpdateCompanion {
        /**
         * NO_UPDATE and UPDATE_TYPE_UNKNOWN are both -1, so the NO_UPDATE check in resolveUpdate
         * also drops low priorities. The values 0 and 1 are what AppUpdateOptions takes for
         * flexible and immediate.
         */
        private const val NO_UPDATE = -1
        private const val UPDATE_TYPE_UNKNOWN = -1
        private const val UPDATE_TYPE_FLEXIBLE = 0
        private const val UPDATE_TYPE_IMMEDIATE = 1
    }

    private val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    fun checkUpdate(): Maybe<Pair<AppUpdateInfo, Int>> =
        updateManager.appUpdateInfo
            .asSingle()
            .flatMapMaybe { resolveUpdate(it) }

    fun updateIfAvailable(activity: Activity): Maybe<AppUpdateInfo> =
        checkUpdate().flatMap { startUpdateFlow(activity, it) }

    fun startUpdate(activity: Activity, info: AppUpdateInfo, updateType: Int): Completable =
        updateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(updateType))
            .asSingle()
            .flatMapCompletable { mapResultCode(it) }

    private fun resolveUpdate(info: AppUpdateInfo): MaybeSource<Pair<AppUpdateInfo, Int>> {
        // Any availability other than UPDATE_AVAILABLE ends the chain empty rather than with an
        // error.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return Maybe.empty()
        val updateType = toUpdateType(info.updatePriority())
        return if (updateType == NO_UPDATE || !info.isUpdateTypeAllowed(updateType)) {
            Maybe.empty()
        } else {
            Maybe.just(info to updateType)
        }
    }

    /**
     * Any code other than RESULT_OK, including null, becomes an error that names the code.
     */
    private fun mapResultCode(code: Int?): CompletableSource {
        return when (code) {
            Activity.RESULT_OK -> Completable.complete()
            else -> Completable.error(Exception("Update request failed with the code: $code"))
        }
    }

    /**
     * Turns the flow's completion back into the same info, so updateIfAvailable emits it only
     * after the flow succeeds.
     */
    private fun startUpdateFlow(activity: Activity, updateWithType: Pair<AppUpdateInfo, Int>): MaybeSource<AppUpdateInfo> =
        with(updateWithType.first) {
            startUpdate(activity, this, updateWithType.second)
                .toSingleDefault(this)
                .toMaybe()
        }

    /**
     * Priority 5 or more gives immediate, and 2 to 4 gives flexible. For example, priority 3
     * yields 0, and priority 1 yields -1, which is later treated as no update.
     */
    private fun toUpdateType(updatePriority: Int) : Int =
        when {
            updatePriority >= 5 -> UPDATE_TYPE_IMMEDIATE
            updatePriority >= 2 -> UPDATE_TYPE_FLEXIBLE
            else -> UPDATE_TYPE_UNKNOWN
        }
}
