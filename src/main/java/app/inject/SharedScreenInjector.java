package app.inject;

import participants.RoundtableFragment;

public interface SharedScreenInjector extends mc.b_2<RoundtableFragment> {

    interface SharedScreenInjectorFactory extends mc.b_2.a_2<RoundtableFragment> {
    }
}
