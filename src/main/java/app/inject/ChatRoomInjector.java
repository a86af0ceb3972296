/*
 * Dagger Android injector type for ReactionPickerSheet, with a nested factory interface that
 * builds one per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.ReactionPickerSheet;

public interface ChatRoomInjector extends dagger.android.AndroidInjector<ReactionPickerSheet> {

    interface ChatRoomInjectorFactory extends dagger.android.AndroidInjector.Factory<ReactionPickerSheet> {
    }
}
