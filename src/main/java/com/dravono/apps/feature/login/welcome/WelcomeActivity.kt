/*
 * Hosts the welcome screen: a ViewPager2 of onboarding pages with an indicator, plus sign-in,
 * legal-terms and guest buttons. On each page selection, the animation listener moves from the old
 * fragment to the new one and the new fragment's animation starts. When that animation ends,
 * onAnimationFinished moves to the next page, wrapping after the last, so the pages cycle while
 * the user is idle. The view model's state only decides whether the guest button shows.
 */
package com.dravono.apps.feature.login.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginNavigator
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_welcome.*

class WelcomeActivity : BaseMvvmActivity<WelcomeViewState, WelcomeViewModel>(),
  OnboardingPageFragment.OnAnimationFinishedListener {

  private val adapter by lazy { OnboardingPagerAdapter(this) }
  // This is the page whose fragment holds the listener. It is read before being overwritten so the
  // old page can be detached. It starts at 0, the pager's first item.
  private var currentPage: Int = 0
  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // Detaching first keeps a page that is no longer selected from advancing the pager when its
      // animation ends.
      val prevFragment = adapter.getFragment(currentPage)
      prevFragment?.setAnimationListener(null)

      currentPage = position
      // If the fragment doesn't exist yet, getFragment returns null, and the page neither gets the
      // listener nor plays.
      val newFragment = adapter.getFragment(currentPage)
      newFragment?.setAnimationListener(this@WelcomeActivity)
      newFragment?.playAnimation()
    }
  }

  @Inject
  lateinit var navigator: LoginNavigator

  override fun onLoggedOut(isManual: Boolean) {}

  private fun openLogin() {
    val intent = LoginWebViewActivity.createIntent(this, config, null, false)
    startActivity(intent)
  }

  private fun openLegalPage() {
    val url = getString(R.string.url_legal)
    val intent = WebViewActivity.createIntent(applicationContext, url, getString(R.string.about))
    startActivity(intent)
  }

  private fun navigateToMain() {
    // Guest mode is started on the repository before home opens.
    viewModel.markWelcomeSeen()
    startActivity(navigator.createHomeIntent(this))
  }

  override fun renderStateView(state: WelcomeViewState) {
    // Animate the layout change
    TransitionManager.beginDelayedTransition(constraintLayout)
    guestButton.visibility = if (state.isGuestModeEnabled) View.VISIBLE else View.GONE
  }

  override fun onAnimationFinished() {
    // Auto-advance is skipped while the user drags or the pager settles. With 3 pages, item 1 goes
    // to 2, and item 2 wraps to 0.
    if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
    pager.currentItem = if (pager.currentItem < adapter.itemCount - 1) pager.currentItem + 1 else 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_welcome)
    pager.adapter = adapter
    // A limit equal to the page count keeps every page fragment alive, so getFragment can find
    // pages that are off screen.
    pager.offscreenPageLimit = adapter.itemCount
    pager.registerOnPageChangeCallback(pageChangeListener)
    pageIndicator.setViewPager(pager)

    // Setup actions
    signInButton.setOnClickListener(::onSignInClick)
    termsText.setOnClickListener(::onTermsClick)
    guestButton.setOnClickListener(::onGuestClick)
  }

  private fun onSignInClick(view: View) {
    openLogin()
  }

  private fun onTermsClick(view: View) {
    openLegalPage()
  }

  private fun onGuestClick(view: View) {
    navigateToMain()
  }

  override fun createViewModel(): WelcomeViewModel {
    val factory = viewModelFactory
    return ViewModelProviders.of(this, factory).get(WelcomeViewModel::class.java)
  }

  companion object {
    fun createIntent(context: Context) =
      Intent(context, WelcomeActivity::class.java).apply {
        // CLEAR_TASK with NEW_TASK makes the welcome screen the task's only activity, so Back
        // cannot return to earlier screens.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
  }
}
