/*
 * Binds the sort picker's layout to its single list. Unlike the other bindings, the constructor
 * receives views that are already found: bind does the lookup and the null check. The root is kept
 * as a plain View, so any root type is accepted.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.people.PeopleLayouts;
import com.dravono.apps.feature.people.PeopleViewIds;

/**
 * Binding for the sort picker dialog: the list of sorts.
 */
public final class FragmentSortTypeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView list;

    private FragmentSortTypeBinding(@NonNull View rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSortTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from PeopleLayouts and the list ID from PeopleViewIds, not from the
        // generated resource class.
        View root = inflater.inflate(PeopleLayouts.fragmentSortType, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSortTypeBinding bind(@NonNull View rootView) {
        int id = PeopleViewIds.list;
        // ViewBindings.findChildViewById searches the root's children but skips the root itself,
        // so the list cannot be the layout's root view.
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentSortTypeBinding(rootView, list);
    }
}
