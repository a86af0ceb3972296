/*
 * Identifiable, serializable id and text pair used as single-select options.
 */
package app.customfield

import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable

data class TextValue(override val id: String, val text: String) : Identifiable, Serializable
