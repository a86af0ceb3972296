/*
 * Shows a file message as its file name inside the shared bubble and colours the text from the
 * scheme for incoming messages. Tapping a received or sent file reports it through onItemTap. Any
 * other status falls back to the base handling, which retries a failed send or toggles the time.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.chat.message.FileMessage
import app.chat.message.MessageStatus
import theme.ColorScheme

class StatusTextHolder private constructor(
    itemView: View,
    override val callbacks: StatusCallbacks
) : BaseMessageHolder<FileMessage>(itemView) {

    interface StatusCallbacks : MessageCallbacks {
        fun onItemTap(message: FileMessage)
    }

    private val textView: TextView = itemView.findViewById(ChatResourceIds.messageText)

    override fun bind(item: FileMessage, coloring: ColorScheme) {
        super.bind(item, coloring)
        textView.text = item.fileName
        if (item.status.isIncoming()) {
            textView.setTextColor(coloring.textColor)
        }
    }

    /**
     * Only finished messages are reported as taps; for example, a SENDING file in the middle of a
     * group toggles its time instead.
     */
    override fun handleItemClick(item: FileMessage) {
        if (item.status !in arrayOf(MessageStatus.RECEIVED, MessageStatus.SENT)) {
            super.handleItemClick(item)
            return
        }

        callbacks.onItemTap(item)
    }

    companion object {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: StatusCallbacks): StatusTextHolder {
            val layout = if (isIncoming) ChatLayouts.incomingFileMessage else ChatLayouts.outgoingFileMessage
            return StatusTextHolder(BaseMessageHolder.inflate(parent, layout, isIncoming), callbacks)
        }
    }
}
