/*
 * Shows tweets in a RecyclerView. onCreateViewHolder inflates the tweet item layout into a
 * TweetViewHolder, and onBindViewHolder passes it the tweet at that position along with the
 * adapter's coloring. The holder colors hashtags, mentions and links in the tweet text, and fills
 * in the author name, screen name, avatar, optional media image and relative posting time. Taps
 * are reported through dispatchItemClick.
 */
package tweet

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.datetime.formatRelativeTime
import app.datetime.inflateView as inflate
import app.datetime.getViewHolderContext
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.resources.ColorIds as ColorResource
import app.resources.Id
import app.resources.Layout
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.data.model.twitter.Tweet
import de.hdodenhof.circleimageview.CircleImageView

class TweetAdapter(context: Context): BaseListAdapter<Tweet, RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder builds only TweetViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TweetViewHolder).bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(Layout.tweetItem)
        return TweetViewHolder(view)
    }

    /**
     * Looks up its views once when created, so each bind only writes into views it already holds.
     */
    inner class TweetViewHolder(view: View): BaseViewHolder<Tweet>(view) {
        private val tweetContentTextView: TextView = view.findViewById(Id.text)
        private val userProfileImageView: CircleImageView = view.findViewById(Id.photo)
        private val userScreenNameTextView: TextView = view.findViewById(Id.screenName)
        private val userNameTextView: TextView = view.findViewById(Id.name)
        private val timePostedTextView: TextView = view.findViewById(Id.agoTime)
        private val userProfilePlaceholderView: TextView = view.findViewById(Id.photoPlaceholder)
        private val tweetImageView: ImageView = view.findViewById(Id.tweetImage)
        /**
         * The patterns are compiled once per holder, and a match such as #kotlin stops at a word
         * boundary, so trailing punctuation is not colored.
         */
        private val hashTagPattern: Regex = "#\\w+\\b".toRegex()
        private val mentionPattern: Regex = "@\\w+\\b".toRegex()
        /**
         * A link needs one of the listed schemes followed by ://, and its last character must come
         * from a set without '.', ',', '?', '!' or ';', so a sentence-ending period is not colored
         * as part of the URL.
         */
        private val linkPattern: Regex =
            "(https?|ftp|file|http)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]".toRegex()

        init {
            itemView.setOnClickListener {
                // Reads the position when the click happens rather than when the holder is bound,
                // so the reported position follows items that have moved.
                dispatchItemClick(adapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: Tweet, coloring: ColorScheme) {
            super.bind(item, coloring)
            // Spans go on a copy of the text. range.last + 1 turns the regex's inclusive range
            // into setSpan's exclusive end, so '#hi' at the start gets a span from 0 to 3.
            val builder = SpannableString(item.text)
            hashTagPattern.findAll(item.text).forEach {
                builder.setSpan(
                    ForegroundColorSpan(coloring.accentColor),
                    it.range.first,
                    it.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            mentionPattern.findAll(item.text).forEach {
                builder.setSpan(
                    ForegroundColorSpan(coloring.accentColor),
                    it.range.first,
                    it.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            linkPattern.findAll(item.text).forEach {
                // Links use the colorAccent resource rather than the scheme's accent color, which
                // matches the link text color set below.
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(getViewHolderContext(), ColorResource.colorAccent)),
                    it.range.first,
                    it.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            tweetContentTextView.text = builder
            tweetContentTextView.setLinkTextColor(ContextCompat.getColor(getViewHolderContext(), ColorResource.colorAccent))
            userNameTextView.setTextColor(coloring.primaryColor.toColorStateList())
            userScreenNameTextView.text = " @${item.user.screenName}"
            userNameTextView.text = item.user.name
            // If the name is empty, firstOrNull yields null and the placeholder shows no initial.
            userProfilePlaceholderView.text = item.user.name.firstOrNull()?.toString()
            userProfileImageView.loadImage(item.user.profileImageUrlHttps)
            // The image is hidden when there is no media and shown when there is, so a recycled
            // holder always matches the current tweet.
            if (item.entities.media.isNullOrEmpty()) {
                tweetImageView.visibility = View.GONE
            } else {
                tweetImageView.visibility = View.VISIBLE
                tweetImageView.loadImage(item.entities.media.first().mediaUrlHttps)
            }
            timePostedTextView.text = item.createdAt.formatRelativeTime(getViewHolderContext())
        }
    }
}
