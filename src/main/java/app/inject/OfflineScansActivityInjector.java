/*
 * Dagger Android injector type for OfflineScansActivity; the nested factory interface creates an
 * injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity;

public interface OfflineScansActivityInjector extends dagger.android.AndroidInjector<OfflineScansActivity> {

    interface OfflineScansActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<OfflineScansActivity> {
    }
}
