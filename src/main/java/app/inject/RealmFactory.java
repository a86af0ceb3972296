package app.inject;

import io.realm.m_2;
import oc.e_2;
import oc.i_2;

/**
 * Provides the io.realm m_2 type from DatabaseModule, with no Context needed.
 */
public final class RealmFactory implements e_2<m_2>  {

    @Override
    public m_2 get() {
        return provideRealm(module);
    }

    public static RealmFactory create(DatabaseModule module) {
        return new RealmFactory(module);
    }

    public static m_2 provideRealm(DatabaseModule instance) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideRealm());
    }

    private final DatabaseModule module;

    public RealmFactory(DatabaseModule module)  {
        this.module = module;
    }


}
