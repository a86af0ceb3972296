/*
 * Builds CommunityListViewModel instances for Dagger. Each call to get resolves both providers and
 * passes the results to newInstance, so every call returns a new view model built from whatever
 * repository and preferences the providers return at that moment.
 */
package app.community;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.PreferencesManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<CommunityListViewModel> {
    private final Provider<AppConfigRepository> repositoryProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public ConfigFactory(Provider<AppConfigRepository> repositoryProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static ConfigFactory create(Provider<AppConfigRepository> repositoryProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        return new ConfigFactory(repositoryProvider, preferencesManagerProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; get also goes through it, so
     * the constructor call lives in one place.
     */
    public static CommunityListViewModel newInstance(AppConfigRepository repository, PreferencesManager preferencesManager) {
        return new CommunityListViewModel(repository, preferencesManager);
    }

    @Override
    public CommunityListViewModel get() {
        return newInstance(repositoryProvider.get(), preferencesManagerProvider.get());
    }
}
