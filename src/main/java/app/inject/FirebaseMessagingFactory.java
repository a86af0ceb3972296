/*
 * Supplies FirebaseMessaging from ExternalServicesModule.provideFirebaseMessaging, needing no
 * other input; create and the public constructor both produce a factory bound to one module.
 */
package app.inject;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final ExternalServicesModule module;

  public FirebaseMessagingFactory(ExternalServicesModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module; the factory itself caches nothing, and a null result throws
   * rather than being returned.
   */
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging(module);
  }

  public static FirebaseMessagingFactory create(ExternalServicesModule module) {
    return new FirebaseMessagingFactory(module);
  }

  public static FirebaseMessaging provideFirebaseMessaging(ExternalServicesModule instance) {
    // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
