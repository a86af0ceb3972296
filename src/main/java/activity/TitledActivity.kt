/*
 * Activity with its own text; header and details default to one shared string resource.
 */
package activity

import com.dravono.apps.android.ecomondo.R

interface TitledActivity : ActivityItem {
    val title: String
    val message: String
    override val header: Int get() = R.string.__empty_string
    override val details: Int get() = R.string.__empty_string
}
