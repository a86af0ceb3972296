package app.inject;

import com.dravono.apps.core.ui.web.web.WebViewActivity;

public interface WebViewActivityInjector extends mc.b_2<WebViewActivity> {

    interface WebViewActivityInjectorFactory extends mc.b_2.a_2<WebViewActivity> {
    }
}
