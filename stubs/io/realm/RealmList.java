// Stands in for Realm's io.realm.RealmList (librealm-jni can't load under Robolectric): an unmanaged list, in memory.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
  public RealmList() {
  }

  @SafeVarargs
  public RealmList(E... objects) {
    super(Arrays.asList(objects));
  }
}
