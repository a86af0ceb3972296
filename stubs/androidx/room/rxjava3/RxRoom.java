// Stands in for androidx.room:room-rxjava3 (not served): the members the DAOs call.
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Set;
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

  /**
   * Runs the query when subscribed and again each time one of the tables changes; a query that
   * yields null emits nothing.
   */
  public static <T> Observable<T> createObservable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<? extends T> callable) {
    return Observable.<T>create(emitter -> {
      final Runnable run = () -> {
        try {
          T result = inTransaction ? database.runInTransaction(callable) : callable.call();
          if (result != null) {
            emitter.onNext(result);
          }
        } catch (Exception e) {
          emitter.tryOnError(e);
        }
      };
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          run.run();
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      run.run();
    });
  }

  /** As createObservable, as a Flowable keeping the latest result. */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<? extends T> callable) {
    return RxRoom.<T>createObservable(database, inTransaction, tableNames, callable)
        .toFlowable(BackpressureStrategy.LATEST);
  }
}
