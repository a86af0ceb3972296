/*
 * Shows a dialog with a title, a message and an action button whose texts come from the fragment
 * arguments, above a looping Lottie animation. newInstance packs the three strings into the
 * arguments bundle under fixed keys, and onViewCreated reads them back. The dialog therefore needs
 * arguments, as newInstance sets them, or requireArguments throws. Both buttons dismiss the
 * dialog, and the action button then also calls actionCallback when one is set.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import app.errors.IntentFactory
import app.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.dravono.apps.core.ui.base.BaseDialogFragment
import config.Config as AppConfig2

class AnimatedMessageDialog : BaseDialogFragment() {
    lateinit var analytics: IntentFactory

    lateinit var tracker: AppConfig2

    /**
     * A plain field, so a fragment recreated by the system starts with it null and the caller has
     * to assign it again.
     */
    var actionCallback: ActionCallback? = null

    fun interface ActionCallback {
        fun onAction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.animated_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.dismissButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener {
            dismiss()
            actionCallback?.onAction()
        }
        // A repeat count of -1 makes the animation loop indefinitely once it starts playing.
        requireView().findViewById<LottieAnimationView>(R.id.animationView).repeatCount = -1
        // The composition loads asynchronously; if the view is gone by the time it arrives, the
        // composition is not applied.
        LottieComposition.Factory.fromAssetFileName(context, getString(R.string.animation_file_name)) {
            if (it != null && this.view != null) {
                this.view!!.findViewById<LottieAnimationView>(R.id.animationView)
                    .setComposition(it)
                this.view!!.findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
            }
        }

        // getString returns null for a missing key, and a null text leaves the view blank.
        requireView().findViewById<TextView>(R.id.titleView).text =
            requireArguments().getString("key_title")
        requireView().findViewById<TextView>(R.id.messageView).text =
            requireArguments().getString("key_message")

        requireView().findViewById<Button>(R.id.actionButton).text =
            requireArguments().getString("key_action_button")


    }

    companion object {
        fun newInstance(title: String, message: String, actionButtonText: String): AnimatedMessageDialog =
            AnimatedMessageDialog().apply {
                arguments = bundleOf("key_title" to title, "key_message" to message, "key_action_button" to actionButtonText)
            }
    }
}
