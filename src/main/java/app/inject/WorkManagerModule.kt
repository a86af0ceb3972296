/*
 * Exposes the WorkManager singleton obtained through the given context.
 */
package app.inject

import android.content.Context
import androidx.work.WorkManager

class WorkManagerModule {

    fun provideWorkManager(context: Context): WorkManager =
        WorkManager.getInstance(context)


}
