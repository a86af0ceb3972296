/*
 * Supplies an AppDatabase by handing a Context from an injected provider to
 * DatabaseModule.getAppDatabase; the factory keeps no instance, so each get call builds the
 * request anew.
 */
package app.inject;

import android.content.Context;

import com.dravono.apps.core.data.db.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase>  {

    @Override
    public AppDatabase get() {
        // The Context is resolved here, per call, rather than at construction, so the provider is
        // read only when a database is actually requested.
        return provideAppDatabase(module, contextProvider.get());
    }

    public static AppDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new AppDatabaseFactory(module, contextProvider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.getAppDatabase(context));
    }

    private final DatabaseModule module;

    private final Provider<Context> contextProvider;

    public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
