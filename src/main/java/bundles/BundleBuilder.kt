package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds a fragment's arguments from key and value pairs.
 */
object BundleBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
