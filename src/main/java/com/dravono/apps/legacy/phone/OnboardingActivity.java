/*
 * Hosts a swipeable pager of onboarding pages, each an integer handed to
 * OnboardingPageFragment.newInstance together with one shared OnboardingCallback, behind looping
 * wave and loader Lottie animations and a loading overlay. onCreate inflates the layout and runs
 * initViews, so setPages, setCurrentPage and the next-button setter need the activity to have been
 * created first. Skip-button settings made earlier are stored and replayed once the views exist.
 * Subclasses build the page list with setPages, setSinglePage or setEmptyPages, then grow or
 * shrink it with addPage and removeLastPage, which edit the adapter's list in place and notify
 * only the changed position.
 */
package com.dravono.apps.legacy.phone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.subscription.InfosSubscription;

import app.datetime.ViewExtensionsKt;
import app.share.AppUtils;
import com.dravono.apps.feature.login.welcome.OnboardingPageFragment;
import res.IdRes;
import res.LayoutRes;
import threading.AsyncRunner;
import ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class OnboardingActivity extends BaseActivity {
    private ViewPager2 pager;
    private OnboardingPagerAdapter adapter;
    private TextView nextButton;
    private TextView skipButton;
    private ColorableLottieAnimationView wavesAnimation;
    private LottieAnimationView loaderAnimation;
    private ViewGroup loadingContainer;

    /**
     * -1 means no visibility has been requested yet; it cannot clash with View.VISIBLE, INVISIBLE
     * or GONE (0, 4, 8), so initViews can tell a pending value from none.
     */
    private int skipVisibility = -1;
    /**
     * Kept so that a listener set before onCreate can be attached by initViews once the skip
     * button exists.
     */
    private View.OnClickListener skipClickListener = null;

    /**
     * What a sign-up page's card asks of its host (SignupOnboardingActivity): the account calls and
     * the move to the next page.
     */
    public interface OnboardingCallback {
        void sendPasswordEmail(String email);

        void setEmail(String emailAddress);

        void setPassword(String password);

        void setUser(UserGraphQL user);

        void showImageSourceDialog();

        void updateUser(int nextStep, UserGraphQL user);

        void signInWithToken(String token);

        void signUp(String emailAddress, String password);

        void refreshUser(String eventId);

        InfosSubscription getSubscription();

        UserGraphQL getCurrentUser();

        UserGraphQL getEventUser();

        void requestPasswordReset(String email);

        void goToStep(int step);
    }

    /**
     * Holds the caller's list by reference, so addPage and removeLastPage edit it directly, and
     * the list passed to setPages must be mutable.
     */
    private class OnboardingPagerAdapter extends FragmentStateAdapter {
        private List<Integer> pages;
        private OnboardingCallback callback;

        OnboardingPagerAdapter(List<Integer> pages, OnboardingCallback callback) {
            super(OnboardingActivity.this);
            this.pages = pages;
            this.callback = callback;

            // Runs before setAdapter, so the position read here is the pager's current item under
            // the previous adapter (0 when there was none), and in that case the next button is
            // hidden.
            if (OnboardingActivity.this.getCurrentPage() == 0) {
                nextButton.setVisibility(View.GONE);
            }
        }

        @Override
        public Fragment createFragment(int position) {
            OnboardingPageFragment fragment = OnboardingPageFragment.newInstance(pages.get(position));

            // Every page gets the same callback, so all pages report to one host.
            fragment.setCallback(callback);

            return fragment;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. Both animations
     * loop but start only once their asset JSON has loaded in the listener, so they stay blank
     * until then.
     */
    private void initViews() {
        wavesAnimation = findViewById(IdRes.animation_view);
        wavesAnimation.loop(true);
        wavesAnimation.applyColoring(ViewExtensionsKt.getSetupProvider(this));
        LottieComposition.Factory.fromAssetFileName(this, "json/onboarding_waves.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                wavesAnimation.setComposition(composition);
                wavesAnimation.playAnimation();
            }
        });

        loaderAnimation = findViewById(IdRes.onboarding_loading_animation);
        loaderAnimation.loop(true);
        LottieComposition.Factory.fromAssetFileName(this, "json/loader_lottie_animation.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                loaderAnimation.setComposition(composition);
                loaderAnimation.playAnimation();
            }
        });

        loadingContainer = findViewById(IdRes.loading_container);
        pager = findViewById(IdRes.onboarding_pager);
        nextButton = findViewById(IdRes.screen_next_button);
        nextButton.setTypeface(getTypeface("defaultSwap"));
        skipButton = findViewById(IdRes.screen_skip_button);
        skipButton.setTypeface(getTypeface("defaultLight"));
        // Replays skip settings stored before the button existed; without this, calls made before
        // onCreate would have no effect on the button.
        if(skipVisibility != -1) setSkipVisibility(skipVisibility);
        if(skipClickListener != null) setSkipClickListener(skipClickListener);
    }

    public void setLoadingVisible(boolean visible) {
        final Activity activity = this;

        // Posted to the main thread, so callers on other threads can use it; the keyboard is
        // hidden whether the overlay is being shown or hidden.
        AsyncRunner.runOnMainThread(new AsyncRunner.MainThreadTask() {
            @Override
            public void runOnMainThread() {
                AppUtils.hideKeyboard(activity);
                loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    public void setEmptyPages(OnboardingCallback callback) {
        setPages(new ArrayList<>(), callback);
    }

    /**
     * Needs at least one page, since with an empty list remove(-1) throws
     * IndexOutOfBoundsException. After removal getItemCount() equals the removed index: with 3
     * pages, index 2 is removed, the count drops to 2 and position 2 is notified. Does nothing
     * before setPages.
     */
    public void removeLastPage() {
        if (adapter != null) {
            setLoadingVisible(false);
            adapter.pages.remove(adapter.getItemCount() - 1);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }
    }

    public void setNextClickListener(View.OnClickListener clickListener) {
        nextButton.setOnClickListener(clickListener);
    }

    public void setSkipClickListener(View.OnClickListener clickListener) {
        this.skipClickListener = clickListener;

        if(skipButton != null) {
            skipButton.setOnClickListener(clickListener);
        }
    }

    public void setSkipVisibility(int visibility) {
        this.skipVisibility = visibility;

        if(skipButton != null) {
            skipButton.setVisibility(visibility);
        }
    }

    public void setCurrentPage(int current, boolean smooth) {
        pager.setCurrentItem(current, smooth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_onboarding);

        initViews();
    }

    /**
     * Does nothing before setPages. Only the new page is bound: rebinding the shown pages
     * (notifyDataSetChanged) would bind a page whose view is still in the pager, which
     * FragmentStateAdapter refuses.
     */
    public void addPage(int page) {
        if (adapter != null) {
            adapter.pages.add(page);
            // Position of the page just appended: with 2 pages, the add makes 3 and position 2 is
            // notified.
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }

    public void setSinglePage(Integer page, OnboardingCallback callback) {
        List<Integer> pages = new ArrayList<>();
        pages.add(page);
        setPages(pages, callback);
    }

    public void setPages(List<Integer> pages, OnboardingCallback callback) {
        // Each call builds a fresh adapter, so pages already in the pager are replaced, not
        // merged.
        adapter = new OnboardingPagerAdapter(pages, callback);
        pager.setAdapter(adapter);
    }

    public void showWavesAnimation() {
        // Only INVISIBLE is switched to VISIBLE; a GONE animation stays gone.
        if (wavesAnimation.getVisibility() == View.INVISIBLE) {
            wavesAnimation.setVisibility(View.VISIBLE);
        }
    }
}
