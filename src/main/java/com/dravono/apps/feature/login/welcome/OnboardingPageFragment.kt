/*
 * Shows one pager page in one of two modes, chosen by its arguments. With a page number,
 * SignupPages creates and binds the view, and onResume sets the host's skip button. Without one,
 * the fragment inflates the welcome layout, fills the title and description, and loads a Lottie
 * animation from assets. The fragment listens to its own animator and forwards only the end of
 * each playback to whatever OnAnimationFinishedListener is currently set. The host restarts
 * playback with playAnimation.
 */
package com.dravono.apps.feature.login.welcome

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieComposition
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.feature.login.R
import com.dravono.apps.legacy.phone.OnboardingActivity
import signup.onboarding.SignupPages
import kotlinx.android.synthetic.main.fragment_welcome_pager.*

class OnboardingPageFragment : DefaultStateFragment(), Animator.AnimatorListener {

  // Being lazy, this is read only on the welcome path. The !! throws if the fragment was built
  // without a Lottie file name, so only the three-argument newInstance may lead here.
  private val lottieFile: String by lazy { requireArguments().getString(KEY_LOTTIE_ANIMATION)!! }

  /** The host of a sign-up page (legacy.phone.OnboardingActivity), which the page's card calls. */
  var callback: OnboardingActivity.OnboardingCallback? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The mere presence of KEY_PAGE selects sign-up mode; its value is not checked at this point.
    if (arguments?.containsKey(KEY_PAGE) == true) return SignupPages.createPageView(inflater, container)
    return inflater.inflate(R.layout.fragment_welcome_pager, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (arguments?.containsKey(KEY_PAGE) == true) {
      // Returning early skips the title, description and Lottie setup below, which rely on the
      // synthetic views of fragment_welcome_pager.
      SignupPages.bindPage(view, requireArguments().getInt(KEY_PAGE), requireActivity())
      return
    }
    titleText.text = requireArguments().getString(KEY_TITLE_ARG)
    descriptionText.text = requireArguments().getString(KEY_DESCRIPTION_ARG)
    // Listen for the end of the animation
    lottieView.addAnimatorListener(this)
    // Load the animation from the assets
    LottieComposition.Factory.fromAssetFileName(context, lottieFile) {
      onCompositionLoaded(it)
    }
  }

  /** The host's skip button is the name card's Save (step 9): the other sign-up pages show without it. */
  override fun onResume() {
    super.onResume()
    // Welcome-mode pages have no KEY_PAGE and return here, leaving the skip button alone. Sign-up
    // pages need an OnboardingActivity host, or the cast below throws.
    val page = arguments?.takeIf { it.containsKey(KEY_PAGE) }?.getInt(KEY_PAGE) ?: return
    (requireActivity() as OnboardingActivity).setSkipVisibility(if (page == 9) View.VISIBLE else View.GONE)
  }

  @MainThread
  private fun onCompositionLoaded(composition: LottieComposition?) {
    // The safe call skips the update when the view no longer exists by the time loading finishes.
    // A null composition is ignored.
    composition?.let { lottieView?.setComposition(it) }
  }

  fun playAnimation() {
    // Resetting progress first makes playback restart from the first frame, even if the animation
    // had ended or was midway.
    lottieView.progress = 0f
    val playTime = lottieView.duration
    // Start the animation
    lottieView.playAnimation()
  }

  fun setAnimationListener(listener: OnAnimationFinishedListener?) {
    onAnimationFinishedListener = listener
  }

  override fun onAnimationRepeat(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {
    // Only a natural end notifies the listener; cancel, repeat and start do nothing, so a
    // cancelled animation never advances the pager.
    onAnimationFinishedListener?.onAnimationFinished()
  }

  override fun onAnimationCancel(animator: Animator) {}

  override fun onAnimationStart(animator: Animator) {}

  // Nothing clears this field automatically; the host detaches it by passing null.
  private var onAnimationFinishedListener: OnAnimationFinishedListener? = null

  interface OnAnimationFinishedListener {
    fun onAnimationFinished()
  }

  companion object {
    /**
     * KEY_PAGE separates the sign-up mode from the three welcome-mode keys.
     */
    const val KEY_LOTTIE_ANIMATION = "lottie"
    const val KEY_TITLE_ARG = "title"
    const val KEY_DESCRIPTION_ARG = "description"
    const val KEY_PAGE = "page"

    /** A page of the sign-up (legacy.phone.SignupOnboardingActivity): the card of that step. */
    @JvmStatic
    fun newInstance(page: Int) = OnboardingPageFragment().apply { arguments = bundleOf(KEY_PAGE to page) }

    fun newInstance(lottieFile: String, title: String, description: String) =
      OnboardingPageFragment().apply {
        arguments = bundleOf(
          KEY_LOTTIE_ANIMATION to lottieFile,
          KEY_TITLE_ARG to title,
          KEY_DESCRIPTION_ARG to description
        )
      }
  }
}
