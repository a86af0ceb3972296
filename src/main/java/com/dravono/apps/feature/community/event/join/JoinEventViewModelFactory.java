package com.dravono.apps.feature.community.event.join;

import android.content.Context;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds JoinEventViewModel from context, contacts and auth, new per get().
 */
public final class JoinEventViewModelFactory implements
    Factory<JoinEventViewModel> {

    private final Provider<Context> contextProvider;

    private final Provider<ContactRepository> repositoryProvider;

    private final Provider<AuthRepository> useCaseProvider;

    public JoinEventViewModelFactory(Provider<Context> contextProvider,
        Provider<ContactRepository> repositoryProvider,
        Provider<AuthRepository> useCaseProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static JoinEventViewModelFactory create(Provider<Context> contextProvider,
        Provider<ContactRepository> repositoryProvider,
        Provider<AuthRepository> useCaseProvider) {
        return new JoinEventViewModelFactory(contextProvider, repositoryProvider, useCaseProvider);
    }

    public static JoinEventViewModel newInstance(Context context, ContactRepository repository,
        AuthRepository auth) {
        // The context comes from the provider as-is; which context it is depends on that binding.
        return new JoinEventViewModel(context, repository, auth);
    }

    @Override
    public JoinEventViewModel get() {
        return newInstance(contextProvider.get(), repositoryProvider.get(), useCaseProvider.get());
    }
}
