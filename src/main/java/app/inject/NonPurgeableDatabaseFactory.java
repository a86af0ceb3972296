package app.inject;

import android.content.Context;

import com.dravono.apps.core.data.db.room.NonPurgeableDatabase;

import oc.e_2;
import oc.i_2;
import wd.a_2;

/**
 * Provides NonPurgeableDatabase from DatabaseModule, taking the Context from a provider. It is
 * kept separate from the AppDatabase factory.
 */
public final class NonPurgeableDatabaseFactory implements e_2<NonPurgeableDatabase>  {

    @Override
    public NonPurgeableDatabase get() {
        // Calls the module on every call, so whether the same database is returned depends on the
        // module or on any scoping around this factory.
        return provideNonPurgeableDatabase(module, contextProvider.get());
    }

    public static NonPurgeableDatabaseFactory create(DatabaseModule module, a_2<Context> contextProvider) {
        return new NonPurgeableDatabaseFactory(module, contextProvider);
    }

    public static NonPurgeableDatabase provideNonPurgeableDatabase(DatabaseModule instance, Context context) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideNonPurgeableDatabase(context));
    }

    private final DatabaseModule module;

    private final a_2<Context> contextProvider;

    public NonPurgeableDatabaseFactory(DatabaseModule module, a_2<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
