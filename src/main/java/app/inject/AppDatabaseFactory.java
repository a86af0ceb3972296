package app.inject;

import android.content.Context;

import com.dravono.apps.core.data.db.room.AppDatabase;

import oc.e_2;
import oc.i_2;
import wd.a_2;

/**
 * Provides AppDatabase from DatabaseModule, taking the Context from a provider.
 */
public final class AppDatabaseFactory implements e_2<AppDatabase>  {

    @Override
    public AppDatabase get() {
        // Calls the module on every call, so whether the same database is returned depends on the
        // module or on any scoping around this factory.
        return provideAppDatabase(module, contextProvider.get());
    }

    public static AppDatabaseFactory create(DatabaseModule module, a_2<Context> contextProvider) {
        return new AppDatabaseFactory(module, contextProvider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideAppDatabase(context));
    }

    private final DatabaseModule module;

    private final a_2<Context> contextProvider;

    public AppDatabaseFactory(DatabaseModule module, a_2<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
