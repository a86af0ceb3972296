package app.inject;

import webview.WebFragment;

public interface WebContentInjector extends dagger.android.AndroidInjector<WebFragment> {

    interface WebContentInjectorFactory extends dagger.android.AndroidInjector.Factory<WebFragment> {
    }
}
