/*
 * Shows each ContactDetail as a row of two sections that share the item's icon: one for the old
 * value in the fixed PeopleColors.accent color, and one for the new value in the current scheme's
 * primary color. onCreateViewHolder inflates item_contact_detail into a DualSectionBinding.
 * onBindViewHolder hands the holder's bind the item at that position along with the adapter's
 * coloring.
 */
package com.dravono.apps.feature.people.mask

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.datetime.getColorCompat
import app.datetime.viewHolderContext
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.people.binding.DualSectionBinding
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.R

class ContactDetailAdapter :
  BaseListAdapter<ContactDetail, ContactDetailAdapter.ContactDetailViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ContactDetailViewHolder(
      DualSectionBinding.bind(parent.inflateView(R.layout.item_contact_detail))
    )

  override fun onBindViewHolder(holder: ContactDetailViewHolder, position: Int) {
    holder.bind(items[position], coloring)

  }

  /**
   * The notebook section always shows the old data and the title section always shows the new
   * data.
   */
  inner class ContactDetailViewHolder(binding: DualSectionBinding) : BaseViewHolder<ContactDetail>(binding.root) {
    private val oldIcon = binding.notebookSection.image
    private val oldText = binding.notebookSection.text

    private val oldDataBinding = binding.notebookSection

    private val newIcon = binding.titleSection.image
    private val newText = binding.titleSection.text

    private val newDataBinding = binding.titleSection

    override fun bind(item: ContactDetail, coloring: ColorScheme) {
      super.bind(item, coloring)
      oldIcon.setImageResource(item.icon)
      newIcon.setImageResource(item.icon)

      newText.text = item.newData
      oldText.text = item.oldData

      // A null value hides its section, and visibility is set on every bind because a recycled row
      // would otherwise keep the previous item's state.
      newDataBinding.root.isVisible = item.newData != null
      oldDataBinding.root.isVisible = item.oldData != null

      oldIcon.imageTintList = viewHolderContext.getColorCompat(PeopleColors.accent).toColorStateList()
      oldText.setTextColor(viewHolderContext.getColorCompat(PeopleColors.accent))
      newIcon.imageTintList = coloring.primaryColor.toColorStateList()
      newText.setTextColor(coloring.primaryColor)

      // Only the old text gets a link color, and it also uses the accent.
      oldText.setLinkTextColor(viewHolderContext.getColorCompat(PeopleColors.accent))
    }
  }

}
