package contact

import android.content.Intent
import app.ui.inforow.ContactDetail
import com.dravono.apps.feature.bravano.ContactType

/**
 * One way to reach an exhibitor, shown as an info row: its icon tells the kind, and a tap starts
 * the intent when there is one (a call, the map).
 */
data class ContactItem(
    val contact: String,
    val type: ContactType,
    val intent: Intent? = null
) : ContactDetail {
    override val iconRes: Int get() = type.icon
    override val text: String get() = contact
    override val iconTint: Int? get() = null
    override val textDirection: Int? get() = null
    override val forceLink: Intent? get() = intent
}
