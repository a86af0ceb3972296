/*
 * Shows tags as buttons tinted with the color scheme's primary color and passes the tapped tag to
 * the listener given at construction.
 */
package com.dravono.apps.android.ui.contacts

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactTag
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.android.ecomondo.R

class TagContactsAdapter(private val listener: (ContactTag) -> Unit) : BaseListAdapter<ContactTag, TagContactsAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(parent.inflateView(R.layout.item_tag_contact))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.tagButton.text = item.name
        holder.itemView.context
        val primaryColor = coloring.primaryColor
        // The coloring in effect when a row is bound is the one applied, so a scheme set after
        // binding only shows once rows are bound again.
        holder.tagButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
    }

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tagButton = view.findViewById<Button>(R.id.tagButton)

        init {
            tagButton.setOnClickListener {
                // While the list changes, adapterPosition can be -1 or past the end. getOrNull
                // turns that into null, and the tap is ignored.
                val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                listener.invoke(item)
            }
        }
    }
}
