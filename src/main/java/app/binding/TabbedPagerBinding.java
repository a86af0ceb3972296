/*
 * Inflates or wraps a CoordinatorLayout screen and resolves eight required children, from the
 * AppBarLayout through a ViewPager2, an empty-state view, a shimmer bar and tabs to the toolbar
 * and its group. inflate builds the view tree and delegates to bind. bind walks the lookups in one
 * nested chain, binds the shimmer child through ShimmerFrameBinding, and builds the instance only
 * if every lookup succeeds. Any miss falls through to a single throw that names the last id tried.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

import databinding.ShimmerFrameBinding;

/**
 * View binding for a coordinator layout with an app bar, tabs and a view pager.
 *
 * @see View
 * @see ViewBinding
 */
public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LottieEmptyView emptyView;

    @NonNull
    public final ShimmerFrameBinding includedBar;

    @NonNull
    public final TabLayout tabLayout;

    private TabbedPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                               @NonNull ViewPager2 viewPager, @NonNull LottieEmptyView emptyView,
                               @NonNull View emptyGroup, @NonNull ShimmerFrameBinding includedBar,
                               @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
                               @NonNull View toolbarGroup) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.emptyView = emptyView;
        this.includedBar = includedBar;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link TabbedPagerBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return TabbedPagerBinding instance for the inflated view.
     */
    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false still gives the root layout params from parent,
        // and the call returns the inflated root rather than parent.
        View root = inflater.inflate(LayoutIds.LayoutTabbedPager, parent, false);
        if (attachToRoot) {
            // Adding the root by hand keeps root pointing at the inflated layout for bind. With
            // attachToRoot true, a null parent causes a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link TabbedPagerBinding}.
     *
     * @param view View to bind.
     * @return TabbedPagerBinding instance for the given view.
     */
    public static TabbedPagerBinding bind(View view) {
        int id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            // The pager is looked up under ViewIds.content, the id CoordinatorButtonBinding uses
            // for its NestedScrollView.
            id = ViewIds.content;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                id = ViewIds.emptyView;
                LottieEmptyView emptyView = (LottieEmptyView) ViewBindings.findChildViewById(view, id);
                if (emptyView != null) {
                    // emptyGroup comes from ViewIds.spaceView, the same id
                    // CoordinatorButtonBinding checks for its spacer view.
                    id = ViewIds.spaceView;
                    View emptyGroup = ViewBindings.findChildViewById(view, id);
                    if (emptyGroup != null) {
                        id = ViewIds.shimmerFrame;
                        View barView = ViewBindings.findChildViewById(view, id);
                        if (barView != null) {
                            // The shimmer child is bound before tabLayout is checked, so any
                            // exception from ShimmerFrameBinding.bind surfaces ahead of a missing
                            // tab layout or toolbar.
                            ShimmerFrameBinding includedBar = ShimmerFrameBinding.bind(barView);
                            id = ViewIds.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = ViewIds.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    id = ViewIds.toolbarGroup;
                                    View toolbarGroup = ViewBindings.findChildViewById(view, id);
                                    if (toolbarGroup != null) {
                                        // appBar, emptyGroup, toolbar and toolbarGroup all gate
                                        // this return even though no public field exposes them.
                                        return new TabbedPagerBinding((CoordinatorLayout) view, appBar, viewPager,
                                                emptyView, emptyGroup, includedBar, tabLayout, toolbar, toolbarGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: every view up to tabLayout resolves but toolbar is null, so id equals
        // ViewIds.toolbar and the message names that resource.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
