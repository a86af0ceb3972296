/*
 * Checks how RegularMessageCreator picks a message type from a file fragment and a text. A file
 * takes precedence over any text, and the file's content type decides between an image message and
 * a file message. Text alone gives a text message, and neither gives null.
 */
package app.chat.messages

import app.chat.message.Bot
import app.chat.message.FileMessage
import app.chat.message.ImageMessage
import app.chat.message.MessageInfo
import app.chat.message.MessagePosition
import app.chat.message.MessageStatus
import app.chat.message.TextMessage
import com.dravono.apps.android.chatapi.fragment.FileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZonedDateTime

class RegularMessageCreatorTest {

    /**
     * Shared metadata passed unchanged to every create call, so only the fragment and the text
     * differ between cases.
     */
    private val info = MessageInfo("m1", Bot("b", "Bot", null), ZonedDateTime.now(), MessageStatus.RECEIVED,
        MessagePosition.SINGLE, emptyList(), null)

    @Test
    fun aFileWinsOverTextAndImagesAreToldApartByContentType() {
        val creator = RegularMessageCreator()

        // Text is passed here too, yet the image fragment decides the result.
        val image = creator.create(FileFragment(id = "f", name = "a.png", contentType = "image/png", downloadUrl = "u"), "text", info, emptyList())
        assertEquals("u", (image as ImageMessage).imageUrl)

        val file = creator.create(FileFragment(id = "f", name = "a.pdf", contentType = "application/pdf", downloadUrl = "u"), null, info, emptyList())
        assertEquals("application/pdf", (file as FileMessage).mimeType)

        assertTrue(creator.create(null, "hello", info, emptyList()) is TextMessage)
        // No file and no text: nothing to show
        assertNull(creator.create(null, "", info, emptyList()))
    }
}
