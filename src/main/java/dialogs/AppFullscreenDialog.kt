/*
 * Shows a full-screen panel built from the app info layout. Once the view exists, it puts the
 * app's name in the text view and dismisses itself when the close button is tapped.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.context.applicationName
import com.dravono.apps.android.ecomondo.R

/**
 * A full-screen dialog about the app, with its name, closed by its button.
 */
class AppFullscreenDialog : DialogFragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is set here, not in onCreateView, because the views must be inflated before
        // findViewById can find them; requireContext throws if the fragment is detached.
        view.findViewById<TextView>(R.id.appInfoText).text = requireContext().applicationName()
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }
}
