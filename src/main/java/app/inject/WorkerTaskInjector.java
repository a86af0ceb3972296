package app.inject;

import dialogs.AnimatedMessageDialog;

public interface WorkerTaskInjector extends mc.b_2<AnimatedMessageDialog> {

    interface WorkerTaskInjectorFactory extends mc.b_2.a_2<AnimatedMessageDialog> {
    }
}
