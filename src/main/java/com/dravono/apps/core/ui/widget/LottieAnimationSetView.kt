/*
 * Plays a list of Lottie asset files one after another in an endless loop. The list comes from a
 * styled text-array attribute or from set, and start copies it into animations and restarts at the
 * first item. playCurrentAnimation plays a cached composition at once, or loads the asset
 * asynchronously, caches it by file name and calls itself again so the second pass finds it in the
 * cache. Because the view is its own animator listener, each item's end advances currentIndex and
 * plays the next item, and the listener is told the index at each start and end.
 */
package com.dravono.apps.core.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.Cancellable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import resources.Styleables

class LottieAnimationSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), Animator.AnimatorListener {

    interface Listener {
        fun onItemStart(index: Int)
        fun onItemEnd(index: Int)
    }

    /**
     * Filled only by start; playCurrentAnimation and onAnimationEnd need start to have run first.
     */
    private lateinit var animations: List<String>
    var set: List<CharSequence>? = null
    private var currentIndex = 0
    var listener: Listener? = null
    private var compositionTask: Cancellable? = null
    /**
     * Keyed by asset file name and never cleared, so each file is loaded at most once per view
     * while it stays cached.
     */
    private val compositionCache = HashMap<String, LottieComposition>()

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, Styleables.LottieAnimationSetView, defStyleAttr, 0)
        try {
            set = typedArray.getTextArray(Styleables.set)?.toList()
        } finally {
            typedArray.recycle()
        }
    }

    private fun playCurrentAnimation() {
        val toPlay = animations[currentIndex]
        val composition = compositionCache[toPlay]
        when (composition) {
            null -> {
                // Only one load is kept pending: a new load cancels the previous one before it
                // starts.
                compositionTask?.cancel()
                compositionTask = LottieComposition.Factory.fromAssetFileName(context, toPlay) {
                    onCompositionLoaded(toPlay, this, it)
                }
            }
            else -> {
                setComposition(composition)
                playAnimation()
            }
        }
    }

    private fun onCompositionLoaded(
        toPlay: String,
        lottieSet: LottieAnimationSetView,
        it: LottieComposition?
    ) {
        // A null composition means the asset could not be loaded, and it is thrown as an
        // IllegalStateException naming the file.
        val composition = it ?: throw IllegalStateException("Can't load animation at $toPlay")
        lottieSet.compositionCache[toPlay] = composition
        lottieSet.playCurrentAnimation()
    }

    fun start() {
        val currentSet = set
        // A null or empty set cannot be played, so start throws before any state changes.
        if (currentSet == null || currentSet.isEmpty()) {
            throw IllegalStateException("You have to define lottie set!")
        }

        animations = currentSet.map { it.toString() }
        // Re-register so this view is attached as animator listener only once
        removeAnimatorListener(this)
        addAnimatorListener(this)
        currentIndex = 0
        playCurrentAnimation()
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        listener?.onItemEnd(currentIndex)
        // Wraps around to loop; with three items, the end of index 2 makes currentIndex 3, which
        // resets it to 0.
        if (++currentIndex >= animations.size) {
            currentIndex = 0
        }
        playCurrentAnimation()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        listener?.onItemStart(currentIndex)
    }
}
