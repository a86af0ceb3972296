package app.inject;

import com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment;

public interface NotificationActivityInjector extends mc.b_2<RateSessionDialogFragment> {

    interface NotificationActivityInjectorFactory extends mc.b_2.a_2<RateSessionDialogFragment> {
    }
}
