package app.inject;

import com.dravono.apps.core.ui.web.web.WebFragment;

public interface WebContentInjector extends mc.b_2<WebFragment> {

    interface WebContentInjectorFactory extends mc.b_2.a_2<WebFragment> {
    }
}
