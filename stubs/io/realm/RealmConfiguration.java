// Stands in for Realm's io.realm.RealmConfiguration (librealm-jni can't load under Robolectric):
// names one in-memory store.
package io.realm;

/**
 * Names one store; nothing reads deleteRealmIfMigrationNeeded, whereas Realm deletes files needing
 * migration.
 */
public class RealmConfiguration {
  final String name;
  final boolean deleteRealmIfMigrationNeeded;

  RealmConfiguration(String name, boolean deleteRealmIfMigrationNeeded) {
    this.name = name;
    this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
  }

  public String getRealmFileName() {
    return name;
  }

  public static class Builder {
    private String name = "default.realm";
    private boolean deleteRealmIfMigrationNeeded;

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder deleteRealmIfMigrationNeeded() {
      deleteRealmIfMigrationNeeded = true;
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(name, deleteRealmIfMigrationNeeded);
    }
  }
}
