/*
 * Dagger Factory that builds a JoinEventViewModel from a Context, a ContactRepository and an
 * AuthRepository. The constructor or create stores the providers, and they are read only when
 * get() runs. get() passes the resolved values to newInstance in constructor order. Each get()
 * returns a new view model; whether the repositories are shared depends on how their providers are
 * scoped.
 */
package com.dravono.apps.feature.community.event.join;

import android.content.Context;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinEventViewModelFactory implements
    Factory<JoinEventViewModel> {

    private final Provider<Context> contextProvider;

    private final Provider<ContactRepository> contactRepositoryProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    public JoinEventViewModelFactory(Provider<Context> contextProvider,
        Provider<ContactRepository> contactRepositoryProvider,
        Provider<AuthRepository> authRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static JoinEventViewModelFactory create(Provider<Context> contextProvider,
        Provider<ContactRepository> contactRepositoryProvider,
        Provider<AuthRepository> authRepositoryProvider) {
        return new JoinEventViewModelFactory(contextProvider, contactRepositoryProvider, authRepositoryProvider);
    }

    public static JoinEventViewModel newInstance(Context context, ContactRepository contactRepository,
        AuthRepository authRepository) {
        return new JoinEventViewModel(context, contactRepository, authRepository);
    }

    /**
     * Reads the context first, then contacts, then auth. A provider that throws stops
     * construction.
     */
    @Override
    public JoinEventViewModel get() {
        return newInstance(contextProvider.get(), contactRepositoryProvider.get(), authRepositoryProvider.get());
    }
}
