// Stands in for Realm's io.realm.Realm (librealm-jni can't load under Robolectric): each
// configuration's objects live in memory; transactions, deleteAll and close work on them.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one list per configuration name, shared by every instance; unlike Realm, instances are not
 * confined to their thread.
 */
public class Realm implements Closeable {
  private static final Map<String, List<RealmModel>> STORES = new HashMap<>();
  private static RealmConfiguration defaultConfiguration;

  private final List<RealmModel> store;
  private boolean inTransaction;
  private boolean closed;

  public interface Transaction {
    void execute(Realm realm);
  }

  private Realm(List<RealmModel> store) {
    this.store = store;
  }

  public static synchronized void init(Context context) {
    if (defaultConfiguration == null) {
      defaultConfiguration = new RealmConfiguration.Builder().build();
    }
  }

  public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
    defaultConfiguration = configuration;
  }

  public static Realm getDefaultInstance() {
    if (defaultConfiguration == null) {
      throw new IllegalStateException("Call Realm.init(Context) before using Realm");
    }
    return getInstance(defaultConfiguration);
  }

  public static synchronized Realm getInstance(RealmConfiguration configuration) {
    List<RealmModel> store = STORES.get(configuration.name);
    if (store == null) {
      store = new ArrayList<>();
      STORES.put(configuration.name, store);
    }
    // A new instance on each call, where Realm caches a reference-counted instance per thread.
    return new Realm(store);
  }

  private void checkOpen() {
    if (closed) {
      throw new IllegalStateException("This Realm instance has already been closed");
    }
  }

  public boolean isInTransaction() {
    return inTransaction;
  }

  public boolean isClosed() {
    return closed;
  }

  public void refresh() {
    checkOpen();
  }

  public void beginTransaction() {
    checkOpen();
    if (inTransaction) {
      throw new IllegalStateException("The Realm is already in a write transaction");
    }
    inTransaction = true;
  }

  public void commitTransaction() {
    checkOpen();
    if (!inTransaction) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
    }
    inTransaction = false;
  }

  /**
   * Nothing is rolled back: a deleteAll inside the transaction stays, whereas Realm discards such
   * changes.
   */
  public void cancelTransaction() {
    inTransaction = false;
  }

  public void executeTransaction(Transaction transaction) {
    beginTransaction();
    try {
      transaction.execute(this);
      commitTransaction();
    } catch (RuntimeException e) {
      cancelTransaction();
      throw e;
    }
  }

  public void deleteAll() {
    checkOpen();
    if (!inTransaction) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
    }
    synchronized (Realm.class) {
      store.clear();
    }
  }

  @Override
  public void close() {
    inTransaction = false;
    closed = true;
  }
}
