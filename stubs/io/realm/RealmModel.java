// Stands in for Realm's io.realm.RealmModel (librealm-jni can't load under Robolectric): marker of stored classes.
package io.realm;

public interface RealmModel {
}
