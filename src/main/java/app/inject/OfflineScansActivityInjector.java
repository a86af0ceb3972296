package app.inject;

import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity;

public interface OfflineScansActivityInjector extends mc.b_2<OfflineScansActivity> {

    interface OfflineScansActivityInjectorFactory extends mc.b_2.a_2<OfflineScansActivity> {
    }
}
