package app.inject;

import com.dravono.apps.feature.people.list.PeopleListActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for PeopleListActivity through the AndroidInjector contract.
 */
public interface PeopleListActivitySubcomponent extends AndroidInjector<PeopleListActivity> {

  public interface Builder extends AndroidInjector.Factory<PeopleListActivity> { }

}
