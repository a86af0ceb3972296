/*
 * Builds object pools on top of an androidx SynchronizedPool. acquire takes a pooled object or
 * makes one with a Factory; release runs a Resetter and then hands the object back to the inner
 * pool. For Poolable objects, the wrapper also sets the released flag on their StateHolder.
 */
package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
   /**
    * One instance serves every element type because it ignores its argument, which lets
    * noOpResetter cast it to any Resetter type.
    */
   private static final Resetter<Object> NO_OP_RESETTER =
           new Resetter<Object>() {
              @Override
              public void reset(Object object) {

              }
           };

   private static <T extends Poolable> androidx.core.util.Pools.Pool<T> withDefaultResetter(androidx.core.util.Pools.Pool<T> pool, Factory<T>
           factory) {
      return createPool(pool, factory, Pools.<T>noOpResetter());
   }

   private static <T> androidx.core.util.Pools.Pool<T> createPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory,
                                            Resetter<T> resetter) {
      return new Pools.ResettingPool<>(pool, factory, resetter);
   }

   private static <T> Resetter<T> noOpResetter() {
      //noinspection unchecked
      return (Resetter<T>) NO_OP_RESETTER;
   }
   /**
    * size caps how many released objects are kept; when the pool is full, the object is still
    * marked released but is not kept.
    */
   public static <T extends Poolable> androidx.core.util.Pools.Pool<T> simplePool(int size, Factory<T> factory) {
      return Pools.<T>withDefaultResetter(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
   }

   public static <T> androidx.core.util.Pools.Pool<List<T>> defaultListPool() {
      return listPool(20);
   }
   public static <T> androidx.core.util.Pools.Pool<List<T>> listPool(int size)
   {
      return Pools.createPool(new androidx.core.util.Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
         @Override
         public List<T> create() {
            return new ArrayList<>();
         }
      }, new Resetter<List<T>>() {
         @Override
         public void reset(List<T> object) {
            // Clearing on release means an acquired list starts empty, whether it is reused or
            // newly created.
            object.clear();
         }
      });
   }

   /** Interface for pooled objects that track whether they are released. */
   public interface Poolable {

      /**
       * Returns the holder of this object's released state, which the pool updates on
       * acquire and release.
       */
      StateHolder getStateHolder();
   }



   /** Interface for allocating new objects. */
   public interface Factory<T> {
      /** Returns a new instance of the object. */
      T create();
   }
   public interface Resetter<T> {
      void reset(T object);
   }
   private static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
      private final androidx.core.util.Pools.Pool<T> pool;
      private final Factory<T> factory;
      private final Resetter<T> resetter;
      ResettingPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
         this.pool = pool;
         this.factory = factory;
         this.resetter = resetter;
      }
      @Override
      public boolean release(T element) {
         // The released flag is set before reset, so the resetter sees an object already marked
         // released.
         if (element instanceof Pools.Poolable) {
            ((Pools.Poolable) element).getStateHolder().setReleased(true /*isReleased*/);
         }
         resetter.reset(element);
         // Returns false when the inner pool is full; androidx pools throw IllegalStateException
         // if the element is already in the pool.
         return pool.release(element);
      }
      @Override
      public T acquire() {
         T result = pool.acquire();
         // When the pool is empty, the factory builds a new object, and its class is logged when
         // VERBOSE logging is on for the FactoryPools tag.
         if (result == null) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
               Log.v("FactoryPools", "Created new " + result.getClass());
            }
         }
         if (result instanceof Pools.Poolable) {
            ((Poolable) result).getStateHolder().setReleased(false /*isReleased*/);
         }
         return result;
      }
   }
}
