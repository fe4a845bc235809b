/*
 * Shows one or more images full screen in a swipeable pager: either a list of web URLs or a single
 * local Uri. It can also let the user cut a fixed, centred square out of what is on screen.
 * onCreate computes the square's corners from the screen size, reads the launch extras and fills
 * the pager through ImageAdapter. In crop mode it also lays a CropOverlayView over the layout and
 * wires the save button. Each page holds a FullScreenImageView that loads its bitmap with Glide
 * and applies drag and pinch-zoom through its image matrix. Saving a crop renders the layout, cuts
 * the square out, writes it as PNG and returns its Uri as the result; outside crop mode, a menu
 * item writes the current page's bitmap to the shared Pictures folder as JPEG.
 */
package prilatia.net.optixapp.feed.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.sqrt
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.PhotoUtil

/**
 * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so that a
 * granted write permission retries saveImage.
 */
private const val PERMISSION_WRITE_STORAGE_REQUEST = 1001

class FullscreenImageActivity : GenericActivity() {

    companion object {
        /**
         * Request code used by the two Uri-based start variants; callers match it in
         * onActivityResult to read the "cropped_image_uri" extra.
         */
        const val CROP_RESULT = 16

        /**
         * Opens a gallery of web image URLs at the given page. It uses startActivity, so no
         * cropped Uri comes back to the caller even when showCrop is true.
         */
        @JvmStatic
        fun start(context: Context, imageUrls: ArrayList<String>, position: Int, showCrop: Boolean) {
            val intent = Intent(context, FullscreenImageActivity::class.java)
            intent.putExtra("image_urls", imageUrls)
            intent.putExtra("position", position)
            intent.putExtra("show_crop", showCrop)
            context.startActivity(intent)
        }

        /**
         * Opens a single local image for a result, so the caller receives CROP_RESULT with the
         * cropped file's Uri when the save button is pressed. If imageUri is null, the pager falls
         * back to the URL list, which is empty on this path, so no page is shown.
         */
        fun start(activity: Activity, imageUri: Uri?, showCrop: Boolean) {
            val intent = Intent(activity, FullscreenImageActivity::class.java)
            intent.putExtra("image_uri", imageUri)
            intent.putExtra("show_crop", showCrop)
            activity.startActivityForResult(intent, CROP_RESULT)
        }

        /**
         * Same as the Activity overload, for callers typed as FragmentActivity; the result returns
         * to that activity under CROP_RESULT.
         */
        fun start(activity: FragmentActivity, imageUri: Uri?, showCrop: Boolean) {
            val intent = Intent(activity, FullscreenImageActivity::class.java)
            intent.putExtra("image_uri", imageUri)
            intent.putExtra("show_crop", showCrop)
            activity.startActivityForResult(intent, CROP_RESULT)
        }
    }

    /**
     * Corners of the crop square in screen pixels, set in onCreate before any view uses them.
     * cropScreen and CropOverlayView read only the top-left and bottom-right corners.
     */
    lateinit var topLeftCropPoint: Point
    lateinit var topRightCropPoint: Point
    lateinit var bottomLeftCropPoint: Point
    lateinit var bottomRightCropPoint: Point
    /**
     * Read from the "show_crop" extra. It decides whether the overlay and save button appear and
     * whether the save menu is inflated.
     */
    var showCrop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_fullscreen_image)
        PrilatiaApplication.appComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            this.setHomeAsUpIndicator(R.drawable.ic_white_close2)
        }

        // The square is centred on the screen with a half-side of one third of the screen width,
        // so its side is two thirds of the width. For a 1080 x 2340 screen the centre is (540,
        // 1170) and the half-side is 360, so the corners run from (180, 810) to (900, 1530).
        val centerPt = Point(AppUtil.getScreenWidth(this) / 2, AppUtil.getScreenHeight(this) / 2)
        val width = AppUtil.getScreenWidth(this) / 3
        topLeftCropPoint = Point(centerPt.x - width, centerPt.y - width)
        topRightCropPoint = Point(centerPt.x + width, centerPt.y - width)
        bottomLeftCropPoint = Point(centerPt.x - width, centerPt.y + width)
        bottomRightCropPoint = Point(centerPt.x + width, centerPt.y + width)

        // Missing extras fall back to an empty list, page 0, a null Uri and no crop, which matches
        // what each start overload leaves out.
        val imageUrls: ArrayList<String> = intent.getStringArrayListExtra("image_urls") ?: arrayListOf()
        val position: Int = intent.getIntExtra("position", 0)
        val imageUri: Uri? = intent.getParcelableExtra("image_uri")
        showCrop = intent.getBooleanExtra("show_crop", false)

        // Passing false to setCurrentItem jumps straight to the requested page without a scroll
        // animation.
        findViewById<ViewPager>(R.id.imageAdapter).also { pager ->
            pager.adapter = ImageAdapter(this, imageUrls, imageUri)
            pager.setCurrentItem(position, false)
        }

        val imageLayout = findViewById<ViewGroup>(R.id.imageLayout)
        val saveButton = findViewById<Button>(R.id.save_button)

        if (showCrop) {
            // The overlay is sized to the full screen so that its shading bitmap and the crop
            // corners, both in screen coordinates, line up with the views beneath it.
            imageLayout.addView(
                CropOverlayView(this, topLeftCropPoint, bottomRightCropPoint),
                AppUtil.getScreenWidth(this),
                AppUtil.getScreenHeight(this)
            )

            saveButton.visibility = View.VISIBLE

            saveButton.setOnClickListener {
                // Captures what the layout currently shows, including the user's zoom and pan and
                // the overlay drawn on top, then writes the square to a file.
                val bitmap = cropScreen(imageLayout)
                val uri = saveBitmapToFile(bitmap)

                val intent = Intent()
                intent.putExtra("cropped_image_uri", uri)
                // When this activity is hosted inside another (parent is non-null), the result is
                // set on the parent instead.
                if (parent == null) setResult(Activity.RESULT_OK, intent)
                else parent.setResult(Activity.RESULT_OK, intent)

                this@FullscreenImageActivity.finish()
            }
        }
    }

    /**
     * Compresses the bitmap as lossless PNG, for which the quality value of 100 has no effect. The
     * file is created by PhotoUtil, and the method returns a file Uri built from it.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        val fileUri = Uri.fromFile(PhotoUtil.createFileInExternalPictureFilesDir(this, "cropped_temp_file"))
        val path = fileUri.path
        val fos = FileOutputStream(path)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
        return fileUri
    }

    /**
     * Draws the view at its measured size into a fresh ARGB bitmap, then copies out the square
     * using the corner points directly as bitmap offsets. The corners are screen coordinates, so
     * this matches the screen only when the view's origin is the screen's top-left, and
     * createBitmap throws if the square extends past the view. With corners (180, 810) and (900,
     * 1530), w and h are both 720.
     */
    fun cropScreen(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.draw(c)

        val x = topLeftCropPoint.x
        val y = topLeftCropPoint.y
        val w = bottomRightCropPoint.x - topLeftCropPoint.x
        val h = bottomRightCropPoint.y - topLeftCropPoint.y

        return Bitmap.createBitmap(bitmap, x, y, w, h)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // In crop mode no save menu is inflated, so the only ways out are the save button and the
        // close icon.
        if (!showCrop) {
            val actionMenuInflater = menuInflater
            actionMenuInflater.inflate(R.menu.action_menu_feed_image, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon set in onCreate. It finishes without setting a
        // result, so a caller waiting on CROP_RESULT gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        } else if (item.itemId == R.id.feed_fullscreen_image) {
            saveImage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Names the file "image-" plus the current local date string. On Android 10 and later it
     * inserts a MediaStore row under Pictures and writes through the content resolver, which needs
     * no storage permission. On older versions it writes a .jpg directly into the public Pictures
     * folder after checking the write permission.
     */
    private fun saveImage() {
        val currentLocalDate = AppUtil.getCurrentLocalDateString()
        val imageName = "image-$currentLocalDate"
        var fos: OutputStream? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator)
            }
            val imageUri: Uri? = this.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            fos = imageUri?.let { this.contentResolver.openOutputStream(it) }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 6 to 9, without the permission, the method asks for it and returns;
                // onRequestPermissionsResult calls saveImage again once it is granted.
                if (this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSION_WRITE_STORAGE_REQUEST
                    )
                    return
                }
            }
            val directoryPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator
            val dir = File(directoryPath)
            // Creates the Pictures folder if it is missing; mkdir creates only that last path
            // level.
            if (!dir.exists()) {
                dir.mkdir()
            }
            val imageFile = File(directoryPath, "$imageName.jpg")
            fos = FileOutputStream(imageFile)
        }

        var saved = false
        val pager = findViewById<ViewPager>(R.id.imageAdapter)
        // The adapter tags each page's image view with its position, so the current item number
        // finds the view on screen. What is saved is that view's downloaded bitmap, not the
        // screen-sized copy or the zoomed view.
        val fullScreenView = pager.findViewWithTag<FullScreenImageView>(pager.currentItem)
        // saved stays false while the bitmap has not loaded yet; compress writes JPEG at quality
        // 100.
        saved = fullScreenView.photoBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
        fos?.flush()
        fos?.close()

        if (saved) {
            Toast.makeText(this, "Image saved", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Failed to save image", Toast.LENGTH_LONG).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked because exactly one permission is requested.
        if (requestCode == PERMISSION_WRITE_STORAGE_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        }
    }


    /**
     * Pages over either the URL list or one local Uri. When a Uri is given it takes precedence,
     * and the pager has exactly one page whatever the list holds.
     */
    class ImageAdapter(context: Context, images: List<String>, imageUri: Uri?) : PagerAdapter() {

        val context: Context
        val images: List<String>
        val imageUri: Uri?

        init {
            this.context = context
            this.images = images
            this.imageUri = imageUri
        }

        override fun getCount(): Int = if (imageUri == null) images.size else 1

        /**
         * instantiateItem returns the page's root layout itself as the key object, so identity
         * with the view is the whole check.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean  = obj == view

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.include_fullscreen_image, container, false)
            val constraintLayout = view as ConstraintLayout
            val imageView = constraintLayout.findViewById<FullScreenImageView>(R.id.imageView)
            // This tag is how saveImage finds the view for the current page through
            // findViewWithTag.
            imageView.tag = position

            if (imageUri == null) {
                val imageUrl = images[position]
                // URLs that are empty, the literal text "null", or not http/https are skipped,
                // leaving a blank page instead of a load attempt.
                if (imageUrl.isNotEmpty() && "null" != imageUrl && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                    imageView.cropEnabled = false
                    imageView.loadImageAndSetAsBackground(imageUrl, null)
                }
            } else {
                // Local images turn on cropEnabled, which stops onTouchEvent from snapping back to
                // fit when zoomed out, so the user can shrink the image inside the crop square.
                imageView.cropEnabled = true
                imageView.loadImageAndSetAsBackground("", imageUri)
            }

            container.addView(constraintLayout)
            return constraintLayout
        }

        /**
         * Removes the layout that instantiateItem added; a page that is rebuilt later loads its
         * image again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as ConstraintLayout)
    }

    /**
     * Moves one image through its image matrix: one finger drags it, and two fingers pinch-zoom
     * around their midpoint. Each gesture step restarts from savedMatrix, captured when the
     * gesture began, so a move applies the total offset or scale since then rather than adding up
     * per event.
     */
    class FullScreenImageView : AppCompatImageView {
        //Pinch Zoom and Drag
        var NONE: Int = 0
            private set
        /**
         * The bitmap as Glide delivered it, before scaling to the screen width; saveImage writes
         * this one.
         */
        var photoBitmap: Bitmap? = null
        var savedMatrix = Matrix()
        var originalMatrix = Matrix()
        var cropEnabled = false

        /**
         * Glide loads the Uri when one is given, otherwise the URL string. The callback scales the
         * bitmap to the screen width, keeping its aspect ratio, and fits it centred in the screen
         * rectangle. For a 2000 x 1000 image on a 1080 x 2340 screen, the ratio is 2.0, the shown
         * bitmap is 1080 x 540, and the CENTER fit keeps scale 1 and shifts it down by 900.
         */
        fun loadImageAndSetAsBackground(url: String, uri: Uri?) {
            Glide.with(this)
                .asBitmap()
                .load(uri ?: url)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        photoBitmap = resource
                        val width = resource.width
                        val height = resource.height
                        val ratio = width / height.toFloat()
                        val desiredWidth = AppUtil.getScreenWidth(context)
                        val desiredHeight = ((desiredWidth / ratio).toInt())
                        val bm = Bitmap.createScaledBitmap(resource, desiredWidth, desiredHeight, true)
                        drawableRect = RectF(0f, 0f, desiredWidth.toFloat(), desiredHeight.toFloat())
                        viewRect = RectF(0f, 0f, AppUtil.getScreenWidth(context).toFloat(), AppUtil.getScreenHeight(context).toFloat())
                        // matrix is the view's own image matrix. originalMatrix keeps the fitted
                        // state, and currentMatrix is reset to it so that the next gesture starts
                        // from the fitted position.
                        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER)
                        originalMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER)
                        val drawable: Drawable = BitmapDrawable(resources, bm)
                        setImageDrawable(drawable)
                        currentMatrix.set(originalMatrix)
                        imageMatrix = originalMatrix
                    }
                    // No cleanup is done when Glide clears the load; the view keeps its drawable
                    // and photoBitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

        }

        val DRAG = 1 //we are in drag mode
        val ZOOM= 2 //we pinch zooming

        /**
         * Gesture state, one of NONE, DRAG or ZOOM; it is changed only in onTouchEvent.
         */
        var mode:Int = NONE
        var start: PointF = PointF() //we use this to record our fingers position
        var mid: PointF = PointF() //we use this to record fingers midpoint when pinch zooming
        var oldDist:Float = 1f // we use this to record distance between fingers when we started pinch zooming

        // Remember some things for zooming
        var drawableRect: RectF? = null
        var viewRect: RectF? = null
        var currentMatrix = Matrix()

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // The scale type is set to MATRIX on each touch so that the image matrix governs
            // drawing from the first gesture on.
            scaleType = ScaleType.MATRIX
            dumpEvent(event)

            when(event.action and MotionEvent.ACTION_MASK){
                MotionEvent.ACTION_DOWN     -> { //when the first finger touches down, we enter dragging mode
                    // Snapshot taken at touch down; every DRAG move rebuilds from it plus the
                    // offset from start. A touch at (100, 200) that moves to (130, 180) translates
                    // the snapshot by (30, -20).
                    savedMatrix.set(currentMatrix)
                    start.set(event.getX(), event.getY())
                    mode = DRAG
                }
                MotionEvent.ACTION_MOVE     -> {
                    //When dragging and pinchZooming, we change scale
                    if (mode == DRAG){
                        currentMatrix.set(savedMatrix)
                        val dx = event.x - start.x
                        val dy = event.y - start.y
                        currentMatrix.postTranslate(dx, dy)
                    } else if (mode == ZOOM){
                        val newDist = spacing(event)
                        // Spacing of 1 px or less is ignored, so the scale ratio cannot collapse
                        // toward zero. Fingers that start 200 px apart and are now 300 px apart
                        // give a scale of 1.5 around the midpoint saved at pointer down.
                        if (newDist > 1f){
                            currentMatrix.set(savedMatrix)
                            val scale = newDist / oldDist
                            currentMatrix.postScale(scale, scale, mid.x, mid.y)
                        }
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN    -> {         //when the second finger touches down, we enter pinch zooming mode
                    oldDist = spacing(event)
                    // A second finger landing within 5 px of the first is ignored, which keeps
                    // DRAG mode and avoids dividing by a tiny oldDist later.
                    if (oldDist > 5f) {
                        savedMatrix.set(currentMatrix)
                        midPoint(mid, event)
                        mode = ZOOM
                    }
                }
                // Lifting any finger ends the gesture; later MOVE events change nothing until a
                // new DOWN or POINTER_DOWN.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP       -> mode = NONE
            }

            val values = FloatArray(9)
            currentMatrix.getValues(values)
            val scaleX = values[Matrix.MSCALE_X]
            val scaleY = values[Matrix.MSCALE_Y]
            //When not zoomed in and not cropping, snap back to the image fitted in the view
            if (!cropEnabled && (scaleX <= 1 || scaleY <= 1) && drawableRect != null && viewRect != null) {
                currentMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER)
            }
            imageMatrix = currentMatrix
            return true // indicate event was handled
        }

        /**
         * Distance between the first two pointers; it is called only from POINTER_DOWN and
         * ZOOM-mode moves, where at least two pointers are down. Offsets of 3 and 4 give 5.
         */
        private fun spacing(event: MotionEvent): Float{
            val x:Float= (event.getX(0) - event.getX(1))
            val y:Float= (event.getY(0) - event.getY(1))

            return sqrt((x * x + y * y).toDouble()).toFloat()
        }

        /**
         * Averages the first two pointers' coordinates and writes the result into the given PointF
         * rather than returning a new one.
         */
        private fun midPoint(point: PointF, event: MotionEvent){
            val x = event.getX(0) + event.getX(1)
            val y = event.getY(0) + event.getY(1)
            point.set(x/2, y/2)
        }

        /** Build a description of an event, for debugging  */
        private fun dumpEvent(event: MotionEvent) {
            val names = arrayOf("DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?")
            val sb = StringBuilder()
            val action: Int = event.action
            val actionCode: Int = action and MotionEvent.ACTION_MASK
            sb.append("event ACTION_").append(names[actionCode])
            if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
                sb.append("(pid ").append(action shr MotionEvent.ACTION_POINTER_ID_SHIFT)
                sb.append(")")
            }
            sb.append("[")
            for (i in 0 until event.pointerCount) {
                sb.append("#").append(i)
                sb.append("(pid ").append(event.getPointerId(i))
                sb.append(")=").append(event.getX(i).toInt())
                sb.append(",").append(event.getY(i).toInt())
                if (i + 1 < event.pointerCount) sb.append(";")
            }
            sb.append("]")
        }
    }

    /**
     * A layout laid over the pager that, after drawing its children, draws a cached screen-sized
     * bitmap. That bitmap is a translucent black layer with the crop square cut clear and
     * outlined.
     */
    @SuppressLint("ViewConstructor")
    class CropOverlayView(context: Context?, val topLeftCropPoint: Point, val bottomRightCropPoint: Point) : LinearLayout(context) {
        var bitmap: Bitmap? = null // Only used for the shading

        override fun isInEditMode(): Boolean {
            return true
        }

        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)

            // The frame is built on the first draw and reused on every later draw, so it reflects
            // the corner points as they were at that moment.
            if (bitmap == null) createWindowFrame()
            canvas.drawBitmap(bitmap!!, 0f, 0f, null)
        }

        /**
         * Create the shaded frame around the crop area.
         */
        protected fun createWindowFrame() {
            bitmap = Bitmap.createBitmap(AppUtil.getScreenWidth(context), AppUtil.getScreenHeight(context), Bitmap.Config.ARGB_8888)
            val osCanvas = Canvas(bitmap!!)

            val outerRectangle = RectF(0f, 0f, AppUtil.getScreenWidth(context).toFloat(), AppUtil.getScreenHeight(context).toFloat())

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = ContextCompat.getColor(context, R.color.black)
            // An alpha of 99 out of 255 gives roughly 39 percent opaque black over the image.
            paint.alpha = 99
            osCanvas.drawRect(outerRectangle, paint)

            paint.color = Color.TRANSPARENT
            // With SRC_OUT the result keeps the source only where the destination is empty.
            // Drawing the transparent square therefore erases the shade under it, leaving that
            // area fully clear.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

            val interiorRectangle = RectF(topLeftCropPoint.x.toFloat(), topLeftCropPoint.y.toFloat(), bottomRightCropPoint.x.toFloat(), bottomRightCropPoint.y.toFloat())
            val interiorRectangleBorder = RectF(topLeftCropPoint.x.toFloat(), topLeftCropPoint.y.toFloat(), bottomRightCropPoint.x.toFloat(), bottomRightCropPoint.y.toFloat())
            osCanvas.drawRect(interiorRectangle, paint)

            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.color = ContextCompat.getColor(context, R.color.platinum)
            borderPaint.style = Paint.Style.STROKE
            // The outline is a hairline stroke, since the default stroke width is 0, in the
            // platinum colour, drawn around the cleared square.
            osCanvas.drawRect(interiorRectangleBorder, borderPaint)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
        }
    }
}
