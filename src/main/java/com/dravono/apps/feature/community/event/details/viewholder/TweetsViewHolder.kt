/*
 * Shows a hashtag's tweets in a nested list with loading, failure and empty states, plus buttons
 * to retry, tweet and see more. bind switches visibility by state and rewires every listener with
 * the current hashtag. It also hands the tweets and coloring to a TweetAdapter that is created
 * once per holder. Tapping a tweet opens its status page on Twitter through an ACTION_VIEW intent.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BaseViewHolder
import app.binding2.ConstraintDetailBinding
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.getLayoutInflater
import app.home.items.TwitterSection
import resources.StringRes
import theme.ColorScheme
import tweet.TweetAdapter

class TweetsViewHolder private constructor(
    binding: ConstraintDetailBinding,
    private val callbacks: CommunityContentListener
) :
    BaseViewHolder<TwitterSection>(binding.root) {
    private val loader = binding.loader
    private val recyclerView = binding.list
    private val seeMoreButton = binding.underlinedButton
    private val retryButton = binding.secondaryButton
    private val errorText = binding.title
    private val tweetButton = binding.primaryButton

    /**
     * Created and attached to the nested list once, when the holder is built; bind only updates
     * its coloring, items and click handler.
     */
    private val adapter = TweetAdapter(context = context).also {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = it
    }

    private fun onRetryClick(view: View) {
        // the event page fetches the tweets in onDismiss (its onRetry is the timezone switch's)
        callbacks.onDismiss()
    }

    private fun onTweetButtonClick(tag: String, view: View) {
        callbacks.onLinkClicked(tag)
    }

    private fun onSeeMoreClick(tag: String, view: View) {
        callbacks.onUrlClicked(tag)
    }

    override fun bind(item: TwitterSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        val hashtag = item.hashtag

        loader.setColoring(coloring)
        // While loading, only the loader shows. Afterwards the list and see-more button show. A
        // failure adds error text and retry, an empty result shows the same error text without
        // retry, and loaded tweets show neither. The tweet button's visibility is never changed
        // here.
        if (item.isLoading) {
            loader.show()
            seeMoreButton.visibility = View.GONE
            recyclerView.visibility = View.GONE
            errorText.visibility = View.GONE
            retryButton.visibility = View.GONE
        } else {
            loader.hide()
            seeMoreButton.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            if (item.didFail) {
                retryButton.visibility = View.VISIBLE
                errorText.visibility = View.VISIBLE
                errorText.text = context.getString(StringRes.tweetsError)
            } else if (item.tweets.isEmpty()) {
                retryButton.visibility = View.GONE
                errorText.visibility = View.VISIBLE
                errorText.text = context.getString(StringRes.tweetsError)
            } else {
                retryButton.visibility = View.GONE
                errorText.visibility = View.GONE
            }
        }

        // Listeners are reset on each bind so that the captured hashtag belongs to the current
        // item.
        retryButton.setOnClickListener { onRetryClick(it) }
        tweetButton.setOnClickListener {
            onTweetButtonClick(
                hashtag,
                it
            )
        }
        seeMoreButton.setOnClickListener { onSeeMoreClick(hashtag, it) }
        seeMoreButton.applyTextColorState(coloring.accentColor)
        adapter.also { adapter ->
            adapter.coloring = coloring
            // Runs in every state, so while loading the adapter still receives the section's
            // tweets behind the hidden list.
            adapter.setItems(item.tweets)
            // The status link is built from the tweet's screen name and string id, and
            // startActivity runs with no options bundle.
            adapter.itemClickListener = { tweet, _ ->
                val uri =
                    Uri.parse("https://twitter.com/${tweet.user.screenName}/status/${tweet.idStr}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: CommunityContentListener
        ): TweetsViewHolder {
            val binding = ConstraintDetailBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            )
            return TweetsViewHolder(binding, callbacks)
        }
    }
}
