package app.inject;

import io.realm.Realm;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the io.realm Realm type from DatabaseModule, with no Context needed.
 */
public final class RealmFactory implements Factory<Realm>  {

    @Override
    public Realm get() {
        return provideRealm(module);
    }

    public static RealmFactory create(DatabaseModule module) {
        return new RealmFactory(module);
    }

    public static Realm provideRealm(DatabaseModule instance) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideRealm());
    }

    private final DatabaseModule module;

    public RealmFactory(DatabaseModule module)  {
        this.module = module;
    }


}
