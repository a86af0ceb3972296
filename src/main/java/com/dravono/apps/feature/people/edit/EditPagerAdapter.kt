/*
 * Supplies the pages of a profile-editing pager: two fixed leading pages, one page per custom
 * section, then two fixed trailing pages. The kind of each page is worked out from its position
 * against the current custom-section list, and each page fragment gets the titles of its
 * neighbouring pages. Live fragments are tracked by position through weak references, so a caller
 * can reach their presenters without keeping them alive.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.edit.fragment.EditBioFragment
import com.dravono.apps.feature.people.edit.fragment.EditContactFragment
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment
import com.dravono.apps.feature.people.edit.fragment.HasPresenter
import java.lang.ref.WeakReference

class EditPagerAdapter(private val context: Context, fm: FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {

    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only pages the pager
     * currently keeps. An entry can still read null once its fragment is garbage collected.
     */
    private val fragmentReferences = SparseArray<WeakReference<HasPresenter>>()
    private var customSections: List<String> = emptyList()

    /**
     * Custom sections occupy positions 2 through size+1. With sections ["A","B"], position 3 gives
     * "B" and position 4 gives null.
     */
    private fun getCustomSection(position: Int): String? =
        if (customSections.isNotEmpty() && position in 2 until customSections.size + 2) {
            customSections[position - 2]
        } else {
            null
        }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentReferences.remove(position)
    }

    /**
     * Four fixed pages plus one per custom section; with two sections the count is 6.
     */
    override fun getCount(): Int = customSections.size + 4

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every page fragment must implement HasPresenter, or this cast throws.
        val instantiatedFragment = super.instantiateItem(container, position) as HasPresenter

        fragmentReferences.put(position, WeakReference(instantiatedFragment))

        return instantiatedFragment
    }

    /**
     * Each page gets the titles of the previous and next pages. The first page has no previous
     * page and the last has no next page, so null is passed there. With two sections, position 4
     * is social media and receives the titles of positions 3 and 5.
     */
    override fun getItem(position: Int): Fragment = when (val customSection = getCustomSection(position)) {
        null -> when (position) {
            0 -> EditGeneralInfoFragment.newInstance(null, getPageTitle(position + 1))
            1 -> EditBioFragment.newInstance(getPageTitle(position - 1), getPageTitle(position + 1))
            customSections.size + 2 -> EditSocialMediaFragment.newInstance(
                getPageTitle(customSections.size + 1),
                getPageTitle(customSections.size + 3)
            )

            customSections.size + 3 -> EditContactFragment.newInstance(
                getPageTitle(customSections.size + 2),
                null
            )

            else -> throw IllegalArgumentException("Unsupported page number: $position, custom sections size: ${customSections.size}")
        }

        else -> EditCustomFieldsFragment.newInstance(
            customSection,
            getPageTitle(position - 1),
            getPageTitle(position + 1)
        )
    }

    fun getFragmentAt(position: Int): HasPresenter? = fragmentReferences[position]?.get()

    /**
     * Positions outside 0..size+3 fall through to an empty title.
     */
    override fun getPageTitle(position: Int): String = getCustomSection(position) ?: when (position) {
        0 -> context.getString(R.string.profile_edition_main_informations)
        1 -> context.getString(R.string.about_me)
        customSections.size + 2 -> context.getString(R.string.profile_edition_social_media)
        customSections.size + 3 -> context.getString(R.string.profile_edition_contact_details)
        else -> ""
    }

    /**
     * notifyDataSetChanged makes the pager reread getCount. The trailing pages move to new
     * positions whenever the list size changes.
     */
    fun setCustomSections(value: List<String>) {
        this.customSections = value
        notifyDataSetChanged()
    }
}
