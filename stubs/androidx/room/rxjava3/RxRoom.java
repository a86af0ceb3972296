// Stands in for androidx.room:room-rxjava3 (not served): the member the DAOs call.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {
  }

  /** Runs the query when subscribed; a query that yields null fails the single. */
  public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
    return Single.create(emitter -> {
      T result = callable.call();
      if (result == null) {
        emitter.tryOnError(new IllegalStateException("Query returned empty result set"));
      } else {
        emitter.onSuccess(result);
      }
    });
  }
}
