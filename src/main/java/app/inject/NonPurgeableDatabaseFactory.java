/*
 * Supplies the NonPurgeableDatabase by passing a Context from an injected provider to
 * DatabaseModule.getNonPurgeableDatabase. Like the AppDatabase factory, it fixes the module and
 * provider at construction, while each get call resolves the Context and invokes the module
 * afresh.
 */
package app.inject;

import android.content.Context;

import com.dravono.apps.core.data.db.room.NonPurgeableDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NonPurgeableDatabaseFactory implements Factory<NonPurgeableDatabase>  {

    @Override
    public NonPurgeableDatabase get() {
        return provideNonPurgeableDatabase(module, contextProvider.get());
    }

    public static NonPurgeableDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new NonPurgeableDatabaseFactory(module, contextProvider);
    }

    /**
     * Static entry point usable without a factory; a null database from the module throws instead
     * of being returned.
     */
    public static NonPurgeableDatabase provideNonPurgeableDatabase(DatabaseModule instance, Context context) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.getNonPurgeableDatabase(context));
    }

    private final DatabaseModule module;

    private final Provider<Context> contextProvider;

    public NonPurgeableDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
