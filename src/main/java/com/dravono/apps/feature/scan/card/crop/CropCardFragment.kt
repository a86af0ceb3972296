/*
 * Lets the user mark and straighten a captured business card before it moves on to OCR. Once the
 * view exists, the native image module is initialised. When it reports loaded, the card URI is
 * decoded on an IO thread and corner detection runs on the main thread, where view sizes are read,
 * and the resulting quad is handed to the CropOverlay. If loading or detection fails, inset
 * default corners are shown instead. The crop action masks everything outside the quad, warps it
 * to a 16:9 rectangle, trims transparent borders and saves a JPEG whose URI goes to the OCR
 * destination. All corner math is in the ImageView's coordinate space, with the picture scaled to
 * the view's width and centred vertically.
 */
package com.dravono.apps.feature.scan.card.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnLayout
import logging.Logger
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.widget.CropOverlay
import com.dravono.apps.feature.scan.jni.ImageJNI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import res.R

class CropCardFragment: DefaultStateFragment(), ToolbarProvider, ImageJNI.ModuleLoadCallback {

    /**
     * Arguments are parsed lazily on first access of args, so requireArguments is only called once
     * the fragment is in use.
     */
    private val argsLazy = lazy { CropCardFragmentArgs.fromBundle(requireArguments()) }
    private val args: CropCardFragmentArgs by argsLazy

    /**
     * Detects the card's corners in view coordinates. Because it reads measured view sizes, it
     * must run on the main thread after layout.
     */
    private fun autoCropBitmap(bitmap: Bitmap): List<PointF> {
        val imageView = requireView().findViewById<ImageView>(R.id.cardImage)

        // Scale the bitmap to the width of the image view
        val scaledHeight = imageView.measuredWidth * bitmap.height / bitmap.width
        // Multiplying before dividing keeps integer precision: a 4000x3000 photo in a 1080-wide
        // view becomes 1080x810, so the detector works in the same units as the overlay.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageView.measuredWidth, scaledHeight, true)

        val mat = Mat(scaledBitmap.height, scaledBitmap.width, CvType.CV_8UC4)
        val corners = ArrayList<PointF>()
        Utils.bitmapToMat(scaledBitmap, mat)
        // The Mat's native address goes to findCardCorner, and the points are read back separately
        // from shapeOfImage, so the two calls must stay in this order.
        ImageJNI.findCardCorner(mat.nativeObj)
        corners.addAll(ImageJNI.shapeOfImage())

        // The image is vertically centered in the image view
        val shiftedCorners = ArrayList<PointF>()
        // With a 1920-high view and an 810-high picture, offsetY is 555, which moves detected
        // points from picture space into view space.
        val offsetY = (imageView.measuredHeight - scaledBitmap.height) / 2
        for (corner in corners) {
            shiftedCorners.add(PointF(corner.x, corner.y + offsetY))
        }

        // Fewer than four detected points fall back to the default inset quad, and more than four
        // are cut to the first four.
        return normalizeCorners(scaledBitmap, shiftedCorners.toList())
    }

    /**
     * Empty input leaves both the overlay and the loading animation untouched. Coordinates are
     * truncated to whole pixels, and hiding lottieLayout marks detection as finished.
     */
    private fun onBitmapProcessed(corners: List<PointF>) {
        if (corners.isEmpty()) {
            return
        }

        val points = ArrayList<Point>(corners.size)

        for (corner in corners) {
            points.add(Point(corner.x.toInt(), corner.y.toInt()))
        }

        requireView().findViewById<CropOverlay>(R.id.cropOverlay).setCorners(points)
        requireView().findViewById<View>(R.id.lottieLayout).visibility = View.GONE
    }

    /**
     * Any failure while decoding or detecting falls back to default corners over the image already
     * set in onViewCreated.
     */
    private fun onBitmapProcessingError(error: Throwable) {
        Logger.e(error, "Error decoding the business card file input stream!")
        showOriginalImage()
    }

    private fun showOriginalImage() {
        val imageView = requireView().findViewById<ImageView>(R.id.cardImage)
        // The corners follow the picture as scaled to the view's width, known once it is laid out.
        imageView.doOnLayout {
            val drawable = imageView.drawable
            // The drawable is rendered at view width with proportional height, so the default quad
            // sits on the area the picture occupies on screen. The empty list always selects the
            // defaults.
            val scaledHeight = imageView.measuredWidth * drawable.intrinsicHeight / drawable.intrinsicWidth
            onBitmapProcessed(normalizeCorners(drawable.toBitmap(imageView.measuredWidth, scaledHeight), emptyList()))
        }
    }

    /**
     * Centres the picture's box in the view, clamping negative offsets to 0. For example, a
     * 1080x1920 view and a 1080x608 bitmap give top 656, left 0, bottom 1264 and right 1080, so
     * the defaults are (40,696), (1040,696), (1040,1224) and (40,1224).
     */
    private fun normalizeCorners(bitmap: Bitmap, corners: List<PointF>): List<PointF> {
        val imageView = requireView().findViewById<ImageView>(R.id.cardImage)

        var top = (imageView.measuredHeight - bitmap.height) / 2
        if (top < 0) {
            top = 0
        }
        var left = (imageView.measuredWidth - bitmap.width) / 2
        if (left < 0) {
            left = 0
        }
        val bottom = bitmap.height + top
        val right = bitmap.width + left

        // Default corners, inset by 40px from the bitmap edges
        val defaultCorners = ArrayList<PointF>()
        defaultCorners.add(PointF(left + 40f, top + 40f))
        defaultCorners.add(PointF(right - 40f, top + 40f))
        defaultCorners.add(PointF(right - 40f, bottom - 40f))
        defaultCorners.add(PointF(left + 40f, bottom - 40f))

        // Exactly four corners pass through, more than four keep the first four, and zero to three
        // use the defaults.
        return when (corners.size) {
            4 -> corners
            !in 0..4 -> corners.subList(0, 4)
            else -> defaultCorners
        }
    }

    /**
     * createBitmap with the matrix sizes the result to the rotated bounds, so a 90 or -90 turn
     * swaps width and height. Positive degrees turn clockwise on Android's y-down canvas.
     */
    private fun rotateImage(degrees: Int) {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())

        val imageView = requireView().findViewById<ImageView>(R.id.cardImage)
        val bitmap = imageView.drawable.toBitmap()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        val rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        imageView.setImageBitmap(rotatedBitmap)
    }

    /**
     * Writes the shown bitmap as a quality-100 JPEG to a new temp file and returns its file URI
     * string. Errors while compressing or closing return null, but failures creating the file or
     * opening the stream happen outside the try and propagate to the caller.
     */
    private fun saveToTempFile(bitmap: Bitmap): String? {
        requireView().findViewById<ImageView>(R.id.cardImage).setImageBitmap(bitmap)
        val file = File.createTempFile("card", ".jpg")
        val stream = FileOutputStream(file)
        val fileUri = Uri.fromFile(file).toString()
        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            fileUri
        } catch (e: Exception) {
            Logger.e(e, "Error writing bitmap into file!")
            null
        }
    }

    /**
     * Points are read as top-left, top-right, bottom-right and bottom-left. The target rectangle
     * is anchored at the first point, its width is the horizontal span of the top edge, and its
     * height is 9/16 of that width. For example, tl (100,300) and tr (900,320) give 800x450, so
     * the targets are (100,300), (900,300), (900,750) and (100,750). Any other point count returns
     * the input unchanged.
     */
    private fun perspectiveWarp(points: List<Point>, bitmap: Bitmap): Bitmap {
        if (points.size != 4) {
            return bitmap
        }

        val newCardWidth = points[1].x - points[0].x
        val newCardHeight = newCardWidth * 9 / 16

        val tl = points[0]
        val tr = Point()
        tr.x = tl.x + newCardWidth
        tr.y = tl.y
        val br = Point()
        br.x = tl.x + newCardWidth
        br.y = tl.y + newCardHeight
        val bl = Point()
        bl.x = tl.x
        bl.y = tl.y + newCardHeight

        val src = floatArrayOf(
            points[0].x.toFloat(),
            points[0].y.toFloat(),
            points[1].x.toFloat(),
            points[1].y.toFloat(),
            points[2].x.toFloat(),
            points[2].y.toFloat(),
            points[3].x.toFloat(),
            points[3].y.toFloat()
        )
        val dst = FloatArray(8)
        dst[0] = tl.x.toFloat()
        dst[1] = tl.y.toFloat()
        dst[2] = tr.x.toFloat()
        dst[3] = tr.y.toFloat()
        dst[4] = br.x.toFloat()
        dst[5] = br.y.toFloat()
        dst[6] = bl.x.toFloat()
        dst[7] = bl.y.toFloat()

        val matrix = Matrix()
        // With four point pairs, setPolyToPoly builds a full perspective mapping of each source
        // corner onto its target.
        matrix.setPolyToPoly(src, 0, dst, 0, 4)

        // The result is sized to the transformed bounds of the whole bitmap, so transparent areas
        // remain around the card for cropToContent to trim.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Order matters here. Masking first clears everything outside the quad, the warp then
     * straightens it, and trimming relies on that transparency to cut down to the card.
     */
    private fun cropAndSaveCard(): String? {
        val corners: List<Point> = requireView().findViewById<CropOverlay>(R.id.cropOverlay).sortedCorners

        val maskedBitmap = maskOutsideQuad(corners)
        val finalBitmap = cropToContent(perspectiveWarp(corners, maskedBitmap))

        requireView().findViewById<ImageView>(R.id.cardImage).setImageBitmap(finalBitmap)
        requireView().findViewById<View>(R.id.cropOverlay).visibility = View.GONE

        //Write the bitmap into a temporary file and return its uri.
        return saveToTempFile(finalBitmap)
    }

    /**
     * Builds a view-sized bitmap that keeps the picture inside the quad and clears it outside.
     * Four paths, each spanning one image edge and the matching quad edge, are filled with the
     * crop_mask colour. The bands above and below the picture are never drawn and stay
     * transparent.
     */
    private fun maskOutsideQuad(corners: List<Point>): Bitmap {
        val imageView = requireView().findViewById<ImageView>(R.id.cardImage)
        val originalBitmap = imageView.drawable.toBitmap()

        // With any count other than four, the drawable's own-size bitmap is returned, unmasked and
        // not scaled to the view.
        if (corners.size != 4) {
            return originalBitmap
        }

        // Scale the image
        val imageViewHeight = imageView.measuredWidth * originalBitmap.height / originalBitmap.width
        // Scaled the same way as in autoCropBitmap, so overlay coordinates line up with picture
        // pixels.
        val bitmap = imageView.drawable.toBitmap(imageView.measuredWidth, imageViewHeight)
            .copy(Bitmap.Config.ARGB_8888, true)

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.color =
            ContextCompat.getColor(requireContext(), R.color.crop_mask)
        // SRC_OUT keeps the source only where the destination is transparent. The mask paths land
        // on an empty canvas and show in full, while the picture drawn last with this paint is
        // weighted by one minus the mask's alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        paint.style = Paint.Style.FILL

        val newBitmap = Bitmap.createBitmap(
            imageView.measuredWidth,
            imageView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(newBitmap)
        // Uses the same vertical centring as autoCropBitmap: a 1920-high view and a 607-high
        // picture give 960 - 303 = 657.
        val paddingTopAndBottom = (imageView.measuredHeight / 2) - (imageViewHeight / 2)
        val pathLeft = Path()
        pathLeft.moveTo(0f, paddingTopAndBottom.toFloat())
        pathLeft.lineTo(corners[0].x.toFloat(), corners[0].y.toFloat())
        pathLeft.lineTo(corners[3].x.toFloat(), corners[3].y.toFloat())
        pathLeft.lineTo(0f, (paddingTopAndBottom + imageViewHeight).toFloat())
        pathLeft.lineTo(0f, paddingTopAndBottom.toFloat())
        canvas.drawPath(pathLeft, paint)

        val pathTop = Path()
        pathTop.moveTo(0f, paddingTopAndBottom.toFloat())
        pathTop.lineTo(bitmap.width.toFloat(), paddingTopAndBottom.toFloat())
        pathTop.lineTo(corners[1].x.toFloat(), corners[1].y.toFloat())
        pathTop.lineTo(corners[0].x.toFloat(), corners[0].y.toFloat())
        pathTop.lineTo(0f, paddingTopAndBottom.toFloat())
        canvas.drawPath(pathTop, paint)

        val pathRight = Path()
        pathRight.moveTo(bitmap.width.toFloat(), paddingTopAndBottom.toFloat())
        pathRight.lineTo(bitmap.width.toFloat(), (paddingTopAndBottom + imageViewHeight).toFloat())
        pathRight.lineTo(corners[2].x.toFloat(), corners[2].y.toFloat())
        pathRight.lineTo(corners[1].x.toFloat(), corners[1].y.toFloat())
        pathRight.lineTo(bitmap.width.toFloat(), paddingTopAndBottom.toFloat())
        canvas.drawPath(pathRight, paint)

        val pathBottom = Path()
        pathBottom.moveTo(bitmap.width.toFloat(), (paddingTopAndBottom + imageViewHeight).toFloat())
        pathBottom.lineTo(0f, (paddingTopAndBottom + imageViewHeight).toFloat())
        pathBottom.lineTo(corners[3].x.toFloat(), corners[3].y.toFloat())
        pathBottom.lineTo(corners[2].x.toFloat(), corners[2].y.toFloat())
        pathBottom.lineTo(bitmap.width.toFloat(), (paddingTopAndBottom + imageViewHeight).toFloat())

        canvas.drawPath(pathBottom, paint)

        // Inside the quad the destination is still transparent, so the picture appears unchanged
        // there. Under the mask it is cleared to the degree the mask is opaque.
        canvas.drawBitmap(bitmap, 0f, paddingTopAndBottom.toFloat(), paint)

        return newBitmap
    }

    /**
     * Trims to the bounding box of pixels whose ARGB value is not exactly 0. It scans the left,
     * top, right and bottom edges in turn and stops each scan at its first hit. For example,
     * content only in columns 10..809 and rows 5..454 gives an 800x450 crop. A fully transparent
     * bitmap keeps the initial full bounds, and in the worst case getPixel reads every pixel per
     * scan.
     */
    private fun cropToContent(bitmap: Bitmap): Bitmap {
        var minX = 0
        var minY = 0
        var maxX = bitmap.width - 1
        var maxY = bitmap.height - 1

        // Find min x
        findMinX@ for (x in 0 until bitmap.width) {
            for (y in 0 until bitmap.height) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    minX = x
                    break@findMinX
                }
            }
        }

        // Find min y
        findMinY@ for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    minY = y
                    break@findMinY
                }
            }
        }

        // Find max x
        findMaxX@ for (x in bitmap.width - 1 downTo 0) {
            for (y in 0 until bitmap.height) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    maxX = x
                    break@findMaxX
                }
            }
        }

        // Find max y
        findMaxY@ for (y in bitmap.height - 1 downTo 0) {
            for (x in 0 until bitmap.width) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    maxY = y
                    break@findMaxY
                }
            }
        }

        // Create a new bitmap with dimensions based on the bounds
        val resizedBitmap = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)

        return resizedBitmap
    }

    /**
     * Runs once the native module is ready; a null descriptor ends here with only the loading view
     * shown. Decoding runs on an IO thread. autoCropBitmap is mapped after observeOn, so it reads
     * view sizes on the main thread, and any exception it throws reaches onBitmapProcessingError.
     */
    override fun onLoaded() {

        //Decode the card file
        val descriptor = requireContext().contentResolver.openFileDescriptor(Uri.parse(args.cardUri), "r")
        descriptor?.let {

            val disposable = Single.fromCallable {
                BitmapFactory.decodeStream(FileInputStream(descriptor.fileDescriptor))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { autoCropBitmap(it) }
                .subscribeBy(::onBitmapProcessingError, ::onBitmapProcessed)

            disposable.disposeOnDestroy()

        }
    }

    /**
     * Without the native module, no detection is attempted and the default corners are shown over
     * the unmodified picture.
     */
    override fun onLoadFailed() {
        Logger.e("Error loading the opencv library!")
        showOriginalImage()
    }

    override fun shouldDisableBackButton(): Boolean {
        // Because inclusive is false, cropBackDestination itself stays on the back stack.
        findNavController().popBackStack(R.id.cropBackDestination, false)
        return true
    }

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enables the options menu so that menu_crop_card and its crop action reach the handlers
        // below.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_crop_card, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_crop_card, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handler() binds to the calling thread's looper, so cropping and saving run on the main
        // thread 200 ms after the dialog is shown, which gives the dialog time to appear first. On
        // success the dialog is left to navigation; on a null URI it is dismissed and the user
        // stays here.
        return if (item.itemId == R.id.actionCrop) {
            //Show a progress dialog, then crop and save the card after a short delay.
            val progressDialog = MessageDialogFragment.newMinimalInstance()
            progressDialog.show(childFragmentManager, null)
            Handler().postDelayed({
                val cardUri = cropAndSaveCard()
                if (cardUri != null) {
                    // Forwards the saved crop together with the event id and the original card URI
                    // taken from the arguments.
                    val eventDetails = CropFragmentDirections.actionFromCropToOcr(cardUri, args.eventId, false, args.originalCardUri)
                    findNavController().navigate(eventDetails)
                } else {
                    progressDialog.dismiss()
                }
            }, 200)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = ""

        //Show the card that has been captured
        requireView().findViewById<ImageView>(R.id.cardImage).setImageURI(Uri.parse(args.cardUri))
        // The image is set before initialisation, so the fallback paths and the crop find a
        // drawable. init reports back through onLoaded or onLoadFailed.
        ImageJNI.init(this)

        requireView().findViewById<FloatingActionButton>(R.id.rotateRightButton).setOnClickListener {
            // Rotation changes only the shown picture, and the crop later reads the rotated
            // drawable.
            rotateImage(90)
        }

        requireView().findViewById<FloatingActionButton>(R.id.rotateLeftButton).setOnClickListener {
            rotateImage(-90)
        }
    }
}
