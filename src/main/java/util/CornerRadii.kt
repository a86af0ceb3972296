package util

/**
 * Utility functions for dealing with corner radii of rounded rectangles.
 */
object CornerRadii {

    /**
     * Creates a [FloatArray] of corner radii, with the horizontal and vertical
     * dimensions of each corner radius configured as a single value.
     * Corners that are not given take [radius].
     */
    fun cornerRadii(
        radius: Float,
        topLeft: Float = radius, topRight: Float = radius,
        bottomRight: Float = radius, bottomLeft: Float = radius
    ): FloatArray {
        // With radius 4 and topLeft 8 this gives 8,8,4,4,4,4,4,4.
        return pairedRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Creates a [FloatArray] of corner radii, with the horizontal and vertical
     * dimensions of each corner radius written as a pair of the same value.
     */
    fun pairedRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): FloatArray {
        // Order is top-left, top-right, bottom-right, bottom-left, each as an x then y pair.
        return eightFloats(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }

    /**
     * Creates a [FloatArray] with 8 values.
     */
    fun eightFloats(
        r0: Float, r1: Float,
        r2: Float, r3: Float,
        r4: Float, r5: Float,
        r6: Float, r7: Float
    ): FloatArray {
        // The order of the arguments is kept in the array.
        return floatArrayOf(r0, r1, r2, r3, r4, r5, r6, r7)
    }
}
