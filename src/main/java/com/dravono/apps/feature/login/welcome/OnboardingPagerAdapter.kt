/*
 * Builds one welcome page per index from three parallel string-array resources, and checks at
 * construction that the arrays are the same length. getFragment reads FragmentStateAdapter's
 * private mFragments map through reflection, so the activity can reach a page fragment the adapter
 * has already created.
 */
package com.dravono.apps.feature.login.welcome

import androidx.collection.LongSparseArray
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.feature.login.R

class OnboardingPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
  private val fileNameArray = activity.resources.getStringArray(R.array.onboarding_lottie_animation_array)
  private val titleArray = activity.resources.getStringArray(R.array.title_onboarding_array)
  private val descriptionArray = activity.resources.getStringArray(R.array.explanation_onboarding_array)

  init {
    // A mismatch fails at construction, so createFragment can never index past the end of a
    // shorter array.
    if (fileNameArray.size != titleArray.size || titleArray.size != descriptionArray.size) {
      throw IllegalStateException("Illegal size of lottie animations defined for the welcome screen!")
    }
  }

  override fun getItemCount(): Int = fileNameArray.size

  override fun createFragment(position: Int): OnboardingPageFragment {
    return OnboardingPageFragment.newInstance(fileNameArray[position],
      titleArray[position], descriptionArray[position])
  }

  // Reads the fragments kept by FragmentStateAdapter through reflection
  fun getFragment(position: Int): OnboardingPageFragment? {
    // This looks up the private field by name on the direct superclass, FragmentStateAdapter.
    val mFragments = ((OnboardingPagerAdapter::class.java.superclass
      ?.getDeclaredField("mFragments") ?: return null))
    mFragments.isAccessible = true
      val mFragmentsSparseArray = mFragments[this] as LongSparseArray<*>
    // The map is keyed by item id, which FragmentStateAdapter by default makes equal to the
    // position. A page not created yet yields null.
    val itemId = getItemId(position)
    val fragment = mFragmentsSparseArray.get(itemId)
    return fragment as? OnboardingPageFragment
  }
}
