package app.inject;

import connections.ConnectionsFragment;

public interface ServiceHandlerInjector extends mc.b_2<ConnectionsFragment> {

    interface ServiceHandlerInjectorFactory extends mc.b_2.a_2<ConnectionsFragment> {
    }
}
