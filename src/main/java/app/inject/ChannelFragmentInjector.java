/*
 * Declares the Dagger Android injector for ChannelFragment, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment;

public interface ChannelFragmentInjector extends dagger.android.AndroidInjector<ChannelFragment> {

    interface ChannelFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ChannelFragment> {
    }
}
