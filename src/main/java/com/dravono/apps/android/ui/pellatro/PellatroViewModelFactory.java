package com.dravono.apps.android.ui.pellatro;

import com.dravono.apps.core.data.PellatroVenueRepository;

import oc.e_2;

import wd.a_2;

public final class PellatroViewModelFactory implements e_2<PellatroViewModel> {
    private final a_2<PellatroVenueRepository> provider;

    public PellatroViewModelFactory(a_2<PellatroVenueRepository> provider) {
        this.provider = provider;
    }

    /**
     * Static entry point that only wraps the provider; no repository is fetched until get() runs.
     */
    public static PellatroViewModelFactory create(a_2<PellatroVenueRepository> provider) {
        return new PellatroViewModelFactory(provider);
    }

    public static PellatroViewModel newInstance(PellatroVenueRepository pellatroVenueRepository) {
        return new PellatroViewModel(pellatroVenueRepository);
    }

    @Override
    public PellatroViewModel get() {
        // Each call pulls a repository from the provider and builds a fresh view model, so
        // repeated calls never share an instance.
        return newInstance(this.provider.get());
    }
}
