package app.inject;

import com.google.firebase.messaging.FirebaseMessaging;

import oc.e_2;
import oc.i_2;

/**
 * Provides FirebaseMessaging from the module. It needs no other dependencies.
 */
public final class FirebaseMessagingFactory implements e_2<FirebaseMessaging> {
  private final ExternalServicesModule module;

  public FirebaseMessagingFactory(ExternalServicesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    // Asks the module again on every call, so any reuse of the same instance depends on the
    // module.
    return provideFirebaseMessaging(module);
  }

  public static FirebaseMessagingFactory create(ExternalServicesModule module) {
    return new FirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFirebaseMessaging(ExternalServicesModule instance) {
    // The result of the module method is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFirebaseMessaging());
  }
}
