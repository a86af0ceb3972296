/*
 * Dagger Factory that builds a new PellatroViewModel on each get() call from a single
 * PellatroVenueRepository provider. The provider is stored unresolved, so the repository is
 * fetched only when get() runs. newInstance lets a caller that already holds a repository skip the
 * provider.
 */
package com.dravono.apps.android.ui.pellatro;

import com.dravono.apps.core.data.PellatroVenueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PellatroViewModelFactory implements Factory<PellatroViewModel> {
    private final Provider<PellatroVenueRepository> pellatroVenueRepositoryProvider;

    public PellatroViewModelFactory(Provider<PellatroVenueRepository> pellatroVenueRepositoryProvider) {
        this.pellatroVenueRepositoryProvider = pellatroVenueRepositoryProvider;
    }

    public static PellatroViewModelFactory create(Provider<PellatroVenueRepository> pellatroVenueRepositoryProvider) {
        return new PellatroViewModelFactory(pellatroVenueRepositoryProvider);
    }

    public static PellatroViewModel newInstance(PellatroVenueRepository pellatroVenueRepository) {
        return new PellatroViewModel(pellatroVenueRepository);
    }

    @Override
    public PellatroViewModel get() {
        // The repository is fetched afresh on each call, so any sharing of it depends on how the
        // provider is scoped.
        return newInstance(this.pellatroVenueRepositoryProvider.get());
    }
}
