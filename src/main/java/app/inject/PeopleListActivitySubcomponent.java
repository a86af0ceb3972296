package app.inject;

import com.dravono.apps.feature.people.list.PeopleListActivity;

import mc.b_2;

/**
 * Provides injection for PeopleListActivity through the b_2 contract.
 */
public interface PeopleListActivitySubcomponent extends b_2<PeopleListActivity> {

  public interface Builder extends b_2.a_2<PeopleListActivity> { }

}
