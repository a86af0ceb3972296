/*
 * Turns a list of QuestionType items into two kinds of row: question rows bound through
 * QuestionViewHolder with the given click callbacks, and shimmer placeholder rows for LoadingItem.
 * getItemViewType picks the view type from the item's class, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts it back, so all three must stay in step.
 */
package com.dravono.apps.feature.chat.chatroom.question

import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.chat.ChatLayouts
import app.datetime.inflateView

class QuestionAdapter(
  private val callbacks: QuestionViewHolder.ClickCallbacks
) : BaseListAdapter<QuestionType, RecyclerView.ViewHolder>() {

  private companion object {
    const val VIEW_TYPE_QUESTION = 0
    const val VIEW_TYPE_LOADING = -1
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // Any view type other than 0 or -1 throws, so a new item kind needs a branch here as well.
    return when (viewType) {
      VIEW_TYPE_LOADING -> {
        ShimmerViewHolder(parent.inflateView(ChatLayouts.questionItemShimmer))
      }
      VIEW_TYPE_QUESTION -> QuestionViewHolder.create(parent, callbacks)
      else -> throw IllegalArgumentException("Unsupported viewType=${viewType}")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    when (item) {
      is Question -> (holder as QuestionViewHolder).bind(item.question, coloring)
      is LoadingItem -> (holder as ShimmerViewHolder).bind(coloring)
    }
  }

  /**
   * This when has no else branch, so the compiler requires Question and LoadingItem to cover every
   * QuestionType.
   */
  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is Question -> VIEW_TYPE_QUESTION
    is LoadingItem -> VIEW_TYPE_LOADING
  }
}
