/*
 * Binds the tabbed people screen: a LinearLayout root containing an app bar, a title, a toolbar
 * and a ViewPager. bind validates the app bar, title, toolbar and pager in that order. It passes
 * the root view both as the binding root and as a separate constructor argument. inflate creates a
 * detached view with no parent, while inflateAndAttach lets the caller supply a parent and decide
 * whether to attach.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import app.errors.LayoutIds;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeopleTabsBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView titleView;

  public final Toolbar toolbar;

  public final ViewPager pager;

  private PeopleTabsBinding(LinearLayout root, AppBarLayout appBarLayout,
      LinearLayout peopleRoot, TextView titleView, Toolbar toolbar, ViewPager pager) {
    this.root = root;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PeopleTabsBinding bind(View view) {
    int id = PeopleViewIds.appBarLayout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
    if (appBarLayout == null) {
      throwMissingView(view, id);
    }
    // The root is cast before the remaining lookups, so a root that is not a LinearLayout fails
    // here even if later children are missing.
    LinearLayout peopleRoot = (LinearLayout) view;
    id = PeopleViewIds.titleText;
    TextView titleView = ViewBindings.findChildViewById(view, id);
    if (titleView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
    if (toolbar == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.viewPager;
    ViewPager pager = ViewBindings.findChildViewById(view, id);
    if (pager == null) {
      throwMissingView(view, id);
    }
    return new PeopleTabsBinding(peopleRoot, appBarLayout, peopleRoot, titleView, toolbar, pager);
  }

  public static PeopleTabsBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot supply parent layout params, and the false flag
    // ensures addView is never reached.
    return inflateAndAttach(inflater, null, false);
  }

  public static PeopleTabsBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.layoutPeopleTabs, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
