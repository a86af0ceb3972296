/*
 * Binds one exhibitor card for the list, grid or detailed layout and turns the bookmark button's
 * events into adapter calls. The three factories inflate different bindings but each passes the
 * info renderer and a SparkButton, and the detailed and card variants pass showSeparator true,
 * which hides the type text. Taps and bookmark events send the holder's current adapterPosition,
 * and the adapter resolves it back to an Exhibitor before it notifies its listener.
 */
package exhibitor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.datetime.getLayoutInflater
import app.ui.adapter.BaseViewHolder
import app.ui.exhibitor.ExhibitorInfoBinder
import com.dravono.apps.core.ui.utils.SparkButton
import databinding.ExhibitorIconBinding
import databinding.ExhibitorItemBinding
import databinding.GridExhibitorInfoBinding
import app.events.ImageLoadListener
import theme.ColorScheme

class ExhibitorCardViewHolder(view: View,
                              private val exhibitorDataRenderer: ExhibitorInfoBinder,
                              private  val iconButton: SparkButton,
                              private val adapter: BravanoAdapter,
                              private val showSeparator: Boolean = false) : BaseViewHolder<Exhibitor>(view) {

    companion object ViewHolderFactory {

        fun createDetailed(parent: ViewGroup, adapter: BravanoAdapter): ExhibitorCardViewHolder {
            val binding = GridExhibitorInfoBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ExhibitorCardViewHolder(binding.root,
                    binding.exhibitorInfoView.renderer,
                    binding.exhibitorInfoView.binding.button,
                    adapter,
                    showSeparator = true)
        }

        fun createCard(parent: ViewGroup, adapter: BravanoAdapter): ExhibitorCardViewHolder {
            val binding = ExhibitorItemBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ExhibitorCardViewHolder(binding.root,
                    binding.exhibitorInfoView.renderer,
                    binding.exhibitorInfoView.binding.button,
                    adapter,
                    showSeparator = true)
        }

        fun createList(parent: ViewGroup, adapter: BravanoAdapter): ExhibitorCardViewHolder {
            // The list layout uses its own icon view as the bookmark button rather than the info
            // view's button.
            val binding = ExhibitorIconBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ExhibitorCardViewHolder(binding.root,
                    binding.exhibitorInfoView.renderer,
                    binding.icon,
                    adapter,
                    showSeparator = false)
        }
    }

    init {
        itemView.clipToOutline = true
        view.setOnClickListener {
            // The position is read when the tap happens, and the adapter returns early when that
            // position does not hold an Exhibitor.
            adapter.onItemClick(adapterPosition)
        }
    }

    override fun bind(item: Exhibitor, coloring: ColorScheme) {
        super.bind(item, coloring)
        exhibitorDataRenderer.bindInfo(item.name, item.group, item.booth, item.image)
        exhibitorDataRenderer.applyColoring(coloring)
        if (showSeparator) {
            exhibitorDataRenderer.hideTypeText()
        }

        bindIcon(item.isBookmarked, coloring)
        // Start passes on both checked and unchecked states, while end passes on only unchecked
        // ones. If start and end both fire for one uncheck, the adapter gets false twice, whereas
        // a check reaches it once, from start.
        iconButton.setEventListener(object : ImageLoadListener {
            override fun onEventStart(view: ImageView, isTriggeredByLike: Boolean) {
                setBookmarked(isTriggeredByLike)
            }

            override fun onEventEnd(view: ImageView, isTriggeredByLike: Boolean) {
                // Only an unchecked state is reported here
                if (!isTriggeredByLike) {
                    setBookmarked(isTriggeredByLike)
                }

            }

            override fun onEventCancel(view: ImageView, isTriggeredByLike: Boolean) {
            }

        })
    }

    private fun bindIcon(bookmarked: Boolean, coloring: ColorScheme) {
        iconButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        iconButton.setActiveImageTint(coloring.secondaryColor)

        iconButton.setChecked(bookmarked)
    }

    private fun setBookmarked(bookmarked: Boolean) {
        // The adapter ignores sticky header positions and non-exhibitor items, then hands the
        // exhibitor and the new state to its listener.
        adapter.setBookmarked(adapterPosition, bookmarked)
    }
}
