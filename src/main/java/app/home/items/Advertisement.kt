/*
 * Sealed root for advertisement items; each must be identifiable and serializable.
 */
package app.home.items

import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable

sealed class Advertisement : Identifiable, Serializable
