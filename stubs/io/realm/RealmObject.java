// Stands in for Realm's io.realm.RealmObject (librealm-jni can't load under Robolectric): base of stored classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
