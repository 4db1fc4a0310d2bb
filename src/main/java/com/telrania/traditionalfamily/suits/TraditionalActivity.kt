/*
 * Builds a suit photo editor: a suit image with photo frame slots placed at scaled reference
 * points, style stickers the user can move, select, flip, fade, paint, erase or delete, and a save
 * that captures the whole composed frame. onCreate finds the views, fills the lists and attaches
 * listener objects from app.suits.listeners, which reach back through the companion's static
 * accessors and public fields such as adSource, styleModeIndex and pendingImageView. Picked photos
 * are checked and sent to FreeCropActivity, and a path arriving on the local NOTIFY broadcast is
 * drawn into pendingImageView. ImageSavePresenter does the loading and saving and answers through
 * the ImageSaveView methods, and showResultPath broadcasts the saved path and finishes.
 */
package com.telrania.traditionalfamily.suits

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrania.traditionalfamily.R
import com.telrania.traditionalfamily.activities.EraseCropActivity
import com.telrania.traditionalfamily.activities.FreeCropActivity
import com.telrania.traditionalfamily.activities.MainActivity
import com.telrania.traditionalfamily.activities.StickerPaintActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import com.esafirm.imagepicker.features.ImagePicker

import app.image.BitmapLoader
import app.dialog.LoadingDialog
import app.model.QuadText
import app.gesture.ActionBarSizer
import app.gesture.NetworkStateChecker
import app.gesture.StyleCatalog
import app.gesture.TransformTouchListener
import app.category.adapter.ImageAdapter
import app.category.adapter.ParentCategoryAdapter
import app.suits.listeners.ImageSavePresenter
import app.suits.adapters.SuitsAdapter
import app.suits.listeners.*

class TraditionalActivity : AppCompatActivity(), ImageSavePresenter.ImageSaveView {

    // Created in initSuitsImage and handed to listeners through getBitmapResizer.
    private lateinit var mBitmapResizer: BitmapLoader
    private lateinit var mProgressDialog: LoadingDialog
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Which button showed the interstitial: 0 frames, 1 styles. AdClosedListener reads it when the
     * ad closes.
     */
    var adSource = 0
    // The view the next photo goes into, whether from the NOTIFY broadcast or from initSuitsImage.
    // Listeners switch it through setPendingImageView.
    var pendingImageView: ImageView? = null

    // Both slots start null and get a view from the first placeFrame call with a matching tag.
    // After that the same view is re-added each time frames are laid out again, so a photo already
    // set in it stays.
    private var frameOneView: ImageView? = null
    private var frameTwoView: ImageView? = null

    //list of styles category
    private lateinit var mRvStylesCategory: RecyclerView

    //adapter of styles category
    private lateinit var mRvStylesCategoryAdapter: ParentCategoryAdapter

    //images of styles list
    private lateinit var mRvStylesSubCategory: RecyclerView

    //adapter of styles
    private lateinit var mRvStylesSubCategoryAdapter: ImageAdapter

    //list of suits
    private lateinit var mRvSuits: RecyclerView

    //adapter of suits
    private lateinit var mRvSuitsAdapter: SuitsAdapter
    // Row index into the StyleCatalog arrays, used by loadStylesCategory and
    // showStylesSubCategory. It defaults to 0 until a listener sets it.
    var styleModeIndex = 0
    var styleCategoryIndex = 0

    //frame with save image
    private lateinit var mFlSave: FrameLayout

    //frame with add added objects
    private lateinit var mFlAdd: FrameLayout

    //image view with suits
    private lateinit var mImageSuits: ImageView

    //frame with for stickes
    private lateinit var mFlStickers: FrameLayout

    //sticker object
    var selectedSticker: ImageView? = null
    // Read-only views of private layouts, so listener classes can reach them.
    val addFrame: FrameLayout get() = mFlAdd
    val stickerActionLayout: LinearLayout get() = mLlStickerAction
    val alphaLayout: LinearLayout get() = mLlSbAlpha
    val alphaSeekBar: SeekBar get() = mSbAlpha
    // Kotlin's getOrPut treats a stored null like a missing key, so an id that findViewById could
    // not resolve is looked up again on the next call.
    private val viewCache = HashMap<Int, View?>()
    // Picasso keeps targets weakly, so the one loading is held here.
    private var bitmapTarget: Target? = null

    //controls for stickers
    private lateinit var mLlStickerAction: LinearLayout
    // Alpha controls. The seek bar progress is loaded from the selected view's imageAlpha each
    // time a sticker is selected or added.
    private lateinit var mLlSbAlpha: LinearLayout
    private lateinit var mSbAlpha: SeekBar


    //selected menu icon and text
    private var selectedColorImage: ImageView? = null
    private var selectedColorText: TextView? = null

    //highlight color
    private var highlightColor: Int = Color.BLUE

    //base color
    private var baseColor: Int = Color.BLACK
    // Given this activity as its view, so its results come back through the show*, hideProgress
    // and showError overrides.
    private val imageExporter = ImageSavePresenter(this)

    //notify image receiver
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        // Runs only while registered, from onCreate to onDestroy. An intent without the path extra
        // is ignored.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val imagePath = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)
                if (imagePath != null) {
                    Log.e("image came", "came")
                    setupPhotoView(imagePath)
                }
            }
        }
    }

    // The order matters: the colours are read before initStylesCategoryList passes them to the
    // category adapter, and initStickerControls runs first because loadStylesCategory hides
    // mLlSbAlpha. The progress dialog exists before loadFrames, which may call showProgress.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traditional)
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mBroadcastReceiver, IntentFilter("android.intent.action.NOTIFY"))
        highlightColor = ContextCompat.getColor(this, R.color.colorPrimary)
        baseColor = ContextCompat.getColor(this, R.color.black)
        findViewById<ImageView>(R.id.image_hide).visibility = View.GONE
        initSuitsImage()
        initStickerControls()
        initStylesCategoryList()
        initStylesSubCategoryList()
        initSuitsList()
        // loadStylesCategory made the category list visible during setup, so it is hidden here
        // until the styles button opens it.
        mRvStylesCategory.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_frames).setOnClickListener(MoreFramesClickListener(this))
        findViewById<ImageView>(R.id.image_hide).setOnClickListener(HideOverlayClickListener(this))
        findViewById<LinearLayout>(R.id.ll_styles).setOnClickListener(StylesClickListener(this))
        findViewById<ImageView>(R.id.done_image).setColorFilter(baseColor)
        findViewById<TextView>(R.id.text_done).setTextColor(baseColor)
        findViewById<LinearLayout>(R.id.ll_done).setOnClickListener(DoneClickListener(this))
        mProgressDialog = LoadingDialog(this)
        mProgressDialog.setCancelable(false)
        imageExporter.loadFrames()
        setupInterstitialAd()
        setupFrameClicks()
    }

    // DialogChoiceListener gets the index of the chosen item, 0 to 4, in the order of this array.
    fun showStylesModeDialog() {
        val builder = AlertDialog.Builder(this)
        // the last item only closes the dialog
        builder.setItems(arrayOf("Men", "Women", "Kid Boy", "Kid Girl", "Cancel"), DialogChoiceListener(this))
        builder.setTitle("Select Styles Mode")
        builder.create().show()
    }

    /**
     * findViewById that remembers each view it found, for the listeners.
     */
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    // Sizes the save frame to the suit bitmap, for example 1080x778, and centres it, so the
    // captured image matches the suit rather than the screen.
    fun setSaveFrameSize(width: Int, height: Int) {
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.CENTER
        mFlSave.layoutParams = params
    }

    fun setSuitsBitmap(bitmap: Bitmap) {
        mImageSuits.setImageBitmap(bitmap)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addOrReplaceSticker(bitmap: Bitmap, key: String) {
        findViewById<ImageView>(R.id.image_hide).visibility = View.GONE
        var existingIndex = 0
        var existingCount = 0
        for (i in 0 until mFlStickers.childCount) {
            // The cast holds because this method is the only code shown that adds to mFlStickers,
            // and it always adds ImageViews.
            val child = mFlStickers.getChildAt(i) as ImageView
            if (child.tag.toString().equals(key, ignoreCase = true)) {
                existingCount++
                existingIndex = i
            }
        }

        // these style keys replace the existing sticker instead of adding another one
        val isSingle = when (key) {
            "0", "1", "3", "7", "8", "9", "10", "11", "12", "13", "15", "17", "19" -> existingCount == 1
            "6" -> existingCount >= 2
            else -> false
        }

        // Replacing keeps the sticker's position, scale and alpha and changes only its pixels.
        if (isSingle) {
            val existingView = mFlStickers.getChildAt(existingIndex) as ImageView
            existingView.setImageBitmap(bitmap)
            selectSticker(existingView)
        } else {
            val stickerView = ImageView(this)
            stickerView.setImageBitmap(bitmap)
            stickerView.setBackgroundResource(R.drawable.shape_sticker_background)
            stickerView.tag = key
            // Touching a sticker both moves it and selects it, through StickerSelectCallback.
            stickerView.setOnTouchListener(TransformTouchListener(StickerSelectCallback(this)))
            stickerView.setPadding(5, 5, 5, 5)
            // The bitmap's pixel size becomes the view size, so stickers with larger bitmaps start
            // larger.
            val layoutParams = FrameLayout.LayoutParams(bitmap.width, bitmap.height)
            layoutParams.gravity = Gravity.CENTER
            mFlStickers.addView(stickerView, layoutParams)
            if (mLlStickerAction.visibility == View.GONE) {
                mLlStickerAction.visibility = View.VISIBLE
            }
            // Unlike selectSticker, this does not clear the other stickers' selection backgrounds,
            // so earlier stickers can still show theirs.
            selectedSticker = stickerView
            if (mLlSbAlpha.visibility == View.GONE) {
                mLlSbAlpha.visibility = View.VISIBLE
            }
            mSbAlpha.progress = selectedSticker!!.imageAlpha
        }
    }



    // Screen-based bounds for getResizedBitmap. The 100 defaults apply only until initSuitsImage
    // replaces them.
    private var viewWidth = 100
    private var viewHeight = 100

    // Size of the suit bitmap as shown, which placeFrame uses to scale the reference points. It
    // comes from the bitmap here or from setImageWidth and setImageHeight in listeners.
    private var imageWidth = 100F
    private var imageHeight = 100F

    // One row per kid layout index, each holding (x, y) points. Rows 0 and 1 have four points and
    // rows 2 and 3 have three, which matches the loop bounds in showKidFrames.
    private var kidPositions = arrayOf(
        arrayOf(
            floatArrayOf(159F, 284F),
            floatArrayOf(335F, 107F),
            floatArrayOf(536F, 142F),
            floatArrayOf(719F, 284F)
        ),
        arrayOf(
            floatArrayOf(134F, 256F),
            floatArrayOf(335F, 107F),
            floatArrayOf(536F, 143F),
            floatArrayOf(719F, 284F)
        ),
        arrayOf(
            floatArrayOf(203F, 261F),
            floatArrayOf(404F, 107F),
            floatArrayOf(604F, 142F)
        ),
        arrayOf(
            floatArrayOf(258F, 107F),
            floatArrayOf(458F, 142F),
            floatArrayOf(641F, 289F)
        )
    )

    // Removes all frames, shows or hides the two kid buttons for the layout, then places one frame
    // per reference point with tag kidIndex followed by the point index, such as "20", "21" and
    // "22" for index 2. An index outside 0 to 3 matches no branch, so only the removal happens.
    fun showKidFrames(kidIndex: Int) {
        mFlAdd.removeAllViews()
        when (kidIndex) {
            3 -> {
                findViewById<ImageView>(R.id.iv_kid_one).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_kid_two).visibility = View.VISIBLE
                for (i in 0..2) {
                    placeFrame(
                        kidPositions[kidIndex][i][0],
                        kidPositions[kidIndex][i][1],
                        kidIndex.toString() + "" + i
                    )
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_kid_one).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_kid_two).visibility = View.GONE
                for (i in 0..2) {
                    placeFrame(
                        kidPositions[kidIndex][i][0],
                        kidPositions[kidIndex][i][1],
                        kidIndex.toString() + "" + i
                    )
                }
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_kid_one).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_kid_two).visibility = View.VISIBLE
                for (i in 0..3) {
                    placeFrame(
                        kidPositions[kidIndex][i][0],
                        kidPositions[kidIndex][i][1],
                        kidIndex.toString() + "" + i
                    )
                }
            }
            0 -> {
                findViewById<ImageView>(R.id.iv_kid_one).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_kid_two).visibility = View.VISIBLE
                for (i in 0..3) {
                    placeFrame(
                        kidPositions[kidIndex][i][0],
                        kidPositions[kidIndex][i][1],
                        kidIndex.toString() + "" + i
                    )
                }
            }
        }
    }

    // The tag only picks a frame slot and is logged. Every new view is tagged "removed", which
    // saveFinalImage uses to blank frames that never got a photo. The point is the frame's centre:
    // with a 425x306 bitmap the scale is 0.5 on both axes, so point (159, 284) gives x = mFlAdd.x
    // + 79.5 - 100 and y = mFlAdd.y + 142 - 100, and the 200x200 view sits centred on it.
    fun placeFrame(left: Float, top: Float, tag: String) {
        val imageHide = findViewById<ImageView>(R.id.image_hide)
        imageHide.visibility = View.GONE
        Log.e("tag", tag)
        // positions are given for an 850x612 reference image
        val scaleX = imageWidth / 850F
        val scaleY = imageHeight / 612F
        // Half of the 200-pixel frame size, to centre the frame on the point.
        val distance = 100F
        val newFrame = ImageView(this)
        newFrame.tag = "removed"
        // Point 1 of layouts 0 to 2 and point 0 of layout 3 share the first slot. On the first
        // call the new view is stored and then added below. Later calls re-add the stored view,
        // which showKidFrames has already detached with removeAllViews, and return.
        if (tag == "01" || tag == "11" || tag == "21" || tag == "30") {
            if (frameOneView != null) {
                val frame =
                    FrameLayout.LayoutParams(200, 200)
                mFlAdd.addView(frameOneView!!, frame)
                frameOneView!!.x = mFlAdd.x + left * scaleX - distance
                frameOneView!!.y = mFlAdd.y + top * scaleY - distance
                return
            } else {
                frameOneView = newFrame
            }
        }
        // The second slot follows the same rule for point 2 of layouts 0 to 2 and point 1 of
        // layout 3.
        if (tag == "02" || tag == "12" || tag == "22" || tag == "31") {
            if (frameTwoView != null) {
                val frame =
                    FrameLayout.LayoutParams(200, 200)
                mFlAdd.addView(frameTwoView!!, frame)
                frameTwoView!!.x = mFlAdd.x + left * scaleX - distance
                frameTwoView!!.y = mFlAdd.y + top * scaleY - distance
                return
            } else {
                frameTwoView = newFrame
            }
        }
        val param =
            FrameLayout.LayoutParams(200, 200)
        mFlAdd.addView(newFrame, param)
        newFrame.x = mFlAdd.x + left * scaleX - distance
        newFrame.y = mFlAdd.y + top * scaleY - distance
    }

    // Clears the selection background on every sticker, gives it to iv, shows the action and alpha
    // bars, and loads iv's alpha into the seek bar so it edits this sticker.
    fun selectSticker(iv: ImageView) {
        for (i in 0 until mFlStickers.childCount) {
            mFlStickers.getChildAt(i).setBackgroundResource(0)
        }
        selectedSticker = iv
        selectedSticker!!.setBackgroundResource(R.drawable.shape_sticker_background)
        if (mLlStickerAction.visibility == View.GONE) {
            mLlStickerAction.visibility = View.VISIBLE
        }
        if (mLlSbAlpha.visibility == View.GONE) {
            mLlSbAlpha.visibility = View.VISIBLE
        }
        mSbAlpha.progress = selectedSticker!!.imageAlpha
    }

    // Each call replaces bitmapTarget, so only the latest request is held. An earlier target still
    // loading is left without a strong reference.
    fun loadBitmap(url: String, onLoaded: (Bitmap) -> Unit) {
        bitmapTarget = BitmapTargetCallback(onLoaded)
        Picasso.with(this).load(url).into(bitmapTarget)
    }

    fun requestAppPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    // Returns false at the first permission not granted. An empty array returns true.
    fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    // Shows the grid from its top with the images of category position in the current style mode,
    // and shows image_hide so the overlay can be closed.
    fun showStylesSubCategory(position: Int) {
        if (mRvStylesSubCategory.visibility == View.GONE) {
            mRvStylesSubCategory.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.image_hide).visibility = View.VISIBLE
        mRvStylesSubCategory.scrollToPosition(0)
        mRvStylesSubCategoryAdapter.setImages(StyleCatalog.styleImages[styleModeIndex][position])
    }

    // The decoded resource is fitted to viewWidth and viewHeight, so initSuitsImage must set these
    // before the first call.
    fun getResizedBitmap(resId: Int): Bitmap {
        return BitmapLoader().decodeResourceFitted(resources, resId, viewWidth, viewHeight)
    }

    /**
     * Puts the picked photo into pendingImageView and does nothing when that is null. The view is
     * tagged "added" so saving keeps it. Touching the photo moves it and makes it the target of the
     * alpha bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupPhotoView(path: String) {
        pendingImageView?.tag = "added"
        pendingImageView?.setImageBitmap(BitmapFactory.decodeFile(path))
        pendingImageView?.scaleX = 2F
        pendingImageView?.scaleY = 2F
        pendingImageView?.setOnTouchListener(TransformTouchListener(PhotoSelectCallback(this)))
    }

    // Any path whose last three characters are "gif" in any case is rejected, so "a.GIF" fails at
    // once. Otherwise only the bounds are decoded, with no pixels loaded, and a file that cannot
    // be decoded leaves the sizes at zero or below and fails.
    fun isValidImage(path: String): Boolean {
        if (path.substring(path.length - 3).equals("gif", ignoreCase = true)) {
            return false
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    fun openFreeCrop(path: String) {
        // The flag is set before the crop screen starts. showErasePath and onDestroy clear it.
        isFreeCropPending = true
        startActivity(Intent(this, FreeCropActivity::class.java).putExtra(MainActivity.IMAGE_PATH_EXTRA, path))
    }

    // Shows the message only when there is no connection, and stays silent otherwise.
    fun toastIfNoNetwork(message: String) {
        if (!NetworkStateChecker().isNetworkConnected(this)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Animates over 250 ms to 0 when rotationY is exactly 180 and to 180 for any other value, so a
    // tap during a running flip reads a value in between and heads to 180.
    fun flipSticker() {
        if (selectedSticker != null) {
            selectedSticker!!.animate()
                .rotationY(if (selectedSticker!!.rotationY == 180F) 0F else 180F)
                .setDuration(250L)
                .start()
        }
    }

    // Builds a new adapter each time, so changing styleModeIndex and calling this again shows that
    // mode's category names and icons. The alpha bar is hidden while categories are shown.
    fun loadStylesCategory() {
        if (mRvStylesCategory.visibility == View.GONE) {
            mRvStylesCategory.visibility = View.VISIBLE
        }
        mLlSbAlpha.visibility = View.GONE
        mRvStylesCategoryAdapter = ParentCategoryAdapter(
            layoutInflater,
            this,
            highlightColor,
            baseColor,
            -1,
            StyleCatalog.categoryNames[styleModeIndex],
            StyleCatalog.categoryIcons[styleModeIndex],
            StyleCategorySelectListener(this)::selectCategory
        )
        mRvStylesCategory.adapter = mRvStylesCategoryAdapter
    }

    // The request code 3 here must match the code onRequestPermissionsResult checks.
    fun checkStoragePermission() {
        if (hasPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"))) {
            startImagePicker()
        } else {
            requestAppPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 3)
        }
    }

    // Leaves the sticker action bar as it is.
    fun hideAllMenus() {
        mRvStylesCategory.visibility = View.GONE
        mRvStylesSubCategory.visibility = View.GONE
        findViewById<ImageView>(R.id.image_hide).visibility = View.GONE
        mRvSuits.visibility = View.GONE
        mLlSbAlpha.visibility = View.GONE
    }

    // The ad starts loading at once. AdClosedListener uses adSource to decide what to do once the
    // ad is closed.
    fun setupInterstitialAd() {
        mInterstitialAd = InterstitialAd(applicationContext)
        mInterstitialAd.adUnitId = resources.getString(R.string.ad_mob_sticker_full)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = AdClosedListener(this)
    }

    fun setupFrameClicks() {
        findViewById<ImageView>(R.id.iv_kid_one).setOnClickListener(TraditionalFirstChildClickListener(this))
        findViewById<ImageView>(R.id.iv_men).setOnClickListener(FrameOneClickListener(this))
        findViewById<ImageView>(R.id.iv_women).setOnClickListener(FrameTwoClickListener(this))
        findViewById<ImageView>(R.id.iv_kid_two).setOnClickListener(TraditionalLastChildClickListener(this))
    }

    // viewHeight is the screen height minus two action bar heights, for example 1920 - 2*168 =
    // 1584. A missing IMAGE_TYPE extra defaults to 1, which lays out kid index 0.
    fun initSuitsImage() {
        mFlSave = findViewById(R.id.fl_save)
        mFlAdd = findViewById(R.id.fl_add)
        mImageSuits = findViewById(R.id.image_suits)
        mBitmapResizer = BitmapLoader()
        val imageType = intent.getIntExtra("android.intent.extra.IMAGE_TYPE", 1)
        viewWidth = resources.displayMetrics.widthPixels
        viewHeight = resources.displayMetrics.heightPixels - ActionBarSizer.INSTANCE.getActionBarHeight(this) * 2
        val imageUrl = intent.getStringExtra("android.intent.extra.IMAGE_URL")
        val path = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)
        // With both a URL and a photo path, the suit image loads through Picasso and
        // FrameBitmapLambda handles the bitmap with the type and path. Otherwise a local resource
        // is decoded at once.
        if (imageUrl != null && path != null) {
            for (i in 0 until 2) {
                loadBitmap(imageUrl, FrameBitmapLambda(this, imageType, path)::onBitmapReady)
            }
        } else {
            val bitmap = getResizedBitmap(
                intent.getIntExtra("android.intent.extra.IMAGE_RES", R.drawable.image_suits_local_01)
            )
            setSuitsBitmap(bitmap)
            setSaveFrameSize(bitmap.width, bitmap.height)
            // placeFrame scales by these values, so they are set before showKidFrames.
            imageWidth = bitmap.width.toFloat()
            imageHeight = bitmap.height.toFloat()
            showKidFrames(imageType - 1)
            // Without a photo path the suit opens with its frames empty.
            if (frameOneView != null && path != null) {
                pendingImageView = frameOneView
                setupPhotoView(path)
            }
        }
    }

    // Delete is handled here directly. Flip, paint and erase go through listener objects that call
    // back into the activity.
    fun initStickerControls() {
        mFlStickers = findViewById(R.id.fl_stickers)
        mLlStickerAction = findViewById(R.id.cl_sticker_action)
        mLlSbAlpha = findViewById(R.id.ll_sb_alpha)
        mSbAlpha = findViewById(R.id.sb_alpha)
        mSbAlpha.setOnSeekBarChangeListener(AlphaSeekBarListener(this))
        findViewById<ImageView>(R.id.image_sb_back).setOnClickListener(HideViewClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_delete).setOnClickListener { deleteSticker() }
        findViewById<ImageView>(R.id.iv_sticker_flip).setOnClickListener(StickerFlipClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_paint).setOnClickListener(StickerPaintClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_erase).setOnClickListener(StickerEraseClickListener(this))
    }

    fun initStylesCategoryList() {
        mRvStylesCategory = findViewById(R.id.rv_styles_category)
        mRvStylesCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        loadStylesCategory()
    }

    fun initStylesSubCategoryList() {
        mRvStylesSubCategory = findViewById(R.id.rv_styles_sub_category)
        mRvStylesSubCategory.layoutManager = GridLayoutManager(this, 3)
        // The second argument is a function reference, so taps in the grid call
        // ShowFrameImageCallback.showFrameImage.
        mRvStylesSubCategoryAdapter = ImageAdapter(this, ShowFrameImageCallback(this)::showFrameImage)
        mRvStylesSubCategory.adapter = mRvStylesSubCategoryAdapter
    }

    fun initSuitsList() {
        mRvSuits = findViewById(R.id.rv_suits)
        mRvSuits.layoutManager = GridLayoutManager(this, 2)
        mRvSuitsAdapter = SuitsAdapter(this, FrameLoadCallback(this)::onFrameResult)
        mRvSuits.adapter = mRvSuitsAdapter
    }

    // The cast holds for stickers from addOrReplaceSticker, which always set a bitmap. Nothing
    // happens when no sticker is selected.
    fun openStickerErase() {
        if (selectedSticker != null) {
            val bmap = (selectedSticker!!.drawable as BitmapDrawable).bitmap
            if (bmap != null) {
                imageExporter.saveForErase(bmap, this)
            }
        }
    }

    fun openStickerPaint() {
        if (selectedSticker != null) {
            val bmap = (selectedSticker!!.drawable as BitmapDrawable).bitmap
            if (bmap != null) {
                imageExporter.saveForPaint(bmap, this)
            }
        }
    }

    // Picks one image, with folders and no camera. The result comes back through onActivityResult,
    // where ImagePicker.shouldHandle recognises it.
    fun startImagePicker() {
        ImagePicker.create(this).folderMode(true).showCamera(false).theme(R.style.AppTheme).single().start()
    }

    // Selection backgrounds and empty frames are cleared first so they do not appear in the
    // capture. The bitmap is made from the drawing cache while caching is still on.
    fun saveFinalImage() {
        mFlSave.isDrawingCacheEnabled = true
        for (i in 0..mFlStickers.childCount - 1) {
            mFlStickers.getChildAt(i).setBackgroundResource(0)
        }
        // empty frame placeholders must not show in the saved image
        for (i in 0..mFlAdd.childCount - 1) {
            val iv = mFlAdd.getChildAt(i)
            if (iv.tag == "removed") {
                (iv as ImageView).setImageResource(0)
            }
        }
        val bitmap = Bitmap.createBitmap(mFlSave.drawingCache)
        imageExporter.saveResult(this, bitmap)
        mFlSave.isDrawingCacheEnabled = false
    }

    // Puts the previous choice back to baseColor and tints the new icon and text with
    // highlightColor. The first call has nothing to reset.
    fun selectColor(colorImage: ImageView, colorText: TextView) {
        if (selectedColorImage != null) {
            selectedColorImage!!.setBackgroundResource(0)
            selectedColorImage!!.setColorFilter(baseColor)
        }
        if (selectedColorText != null) selectedColorText!!.setTextColor(baseColor)
        colorImage.setColorFilter(highlightColor)
        colorText.setTextColor(highlightColor)
        selectedColorImage = colorImage
        selectedColorText = colorText
    }

    // After removing the selection, the last child, which is drawn on top, becomes selected and
    // the action bar shows again. When no stickers remain, the alpha bar is hidden.
    fun deleteSticker() {
        if (selectedSticker != null) {
            mFlStickers.removeView(selectedSticker as View)
            selectedSticker = null
            mLlStickerAction.visibility = View.GONE
        }
        if (mFlStickers.childCount > 0) {
            val iv = mFlStickers.getChildAt(mFlStickers.childCount - 1)
            selectSticker(iv as ImageView)
        } else {
            selectedSticker = null
            if (mLlSbAlpha.visibility == View.VISIBLE) {
                mLlSbAlpha.visibility = View.GONE
            }
        }
    }

    // Any exception while reading the picked image, including a missing path, shows the same
    // "Unsupported image" toast as a failed check.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            try {
                val image = ImagePicker.getFirstImageOrNull(data)
                val path = image.path
                if (isValidImage(path!!)) {
                    openFreeCrop(image.path!!)
                } else {
                    showError("Unsupported image")
                }
            } catch (e: Exception) {
                showError("Unsupported image")
            }
        }
        // Code 1 comes from showPaintPath and code 2 from showErasePath. Both replace the
        // selected sticker's bitmap with the returned file.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val imagePath = data.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)
            selectedSticker?.setImageBitmap(BitmapFactory.decodeFile(imagePath))
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            val imagePath = data.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)
            selectedSticker?.setImageBitmap(BitmapFactory.decodeFile(imagePath))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 3 matches checkStoragePermission. A denial does nothing.
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImagePicker()
        }
    }

    // Request code 1 ties the paint result to the branch in onActivityResult that replaces the
    // selected sticker's bitmap.
    override fun showPaintPath(path: String) {
        startActivityForResult(
            Intent(this, StickerPaintActivity::class.java)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, path), 1
        )
    }

    // Dismissing first lets a dialog that is already showing be shown again with the new message.
    override fun showProgress(message: String) {
        if (mProgressDialog.isShowing) mProgressDialog.dismiss()
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        if (mProgressDialog.isShowing) mProgressDialog.dismiss()
    }

    // Sends the saved path as a local NOTIFY_DONE broadcast and closes this screen.
    override fun showResultPath(path: String) {
        val intent = Intent("android.intent.action.NOTIFY_DONE")
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    // Request code 2 routes the result to the sticker-replacing branch in onActivityResult, and
    // the extra opens the erase screen in sticker mode.
    override fun showErasePath(path: String) {
        isFreeCropPending = false
        startActivityForResult(
            Intent(this, EraseCropActivity::class.java)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, path)
                .putExtra("android.intent.extra.STICKER_MODE", true), 2
        )
    }

    override fun showFrames(pojoList: List<QuadText>) {
        mRvSuitsAdapter.setSuitsList(pojoList)
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // Back closes the suits list first, then the style grid. Only when both are hidden does it ask
    // before exiting.
    override fun onBackPressed() {
        if (mRvSuits.visibility == View.VISIBLE) {
            mRvSuits.visibility = View.GONE
        } else if (mRvStylesSubCategory.visibility == View.VISIBLE) {
            mRvStylesSubCategory.visibility = View.GONE
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Exit!")
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setMessage("Do you really want to exit?")
            builder.setCancelable(false)
            builder.setPositiveButton("Exit", ExitDialogOkListener(this))
            builder.setNegativeButton("Cancel", DialogCancelListener.INSTANCE)
            val dialog = builder.create()
            dialog.show()
        }
    }

    // Unregisters the receiver, detaches the list adapters, cancels any save in progress and
    // clears the free-crop flag before the activity is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        mRvStylesCategory.adapter = null
        mRvStylesSubCategory.adapter = null
        mRvSuits.adapter = null
        imageExporter.cancelSave()
        isFreeCropPending = false
        super.onDestroy()
    }

    // Lives in the companion, so isFreeCropPending is shared by every instance in the process.
    // Only code in this class can set it.
    companion object {
        var isFreeCropPending = false
            private set

        // Static accessors for the listeners in app.suits.listeners, each taking the activity first.
        @JvmStatic fun getInterstitialAd(a: TraditionalActivity) = a.mInterstitialAd
        @JvmStatic fun getAdSource(a: TraditionalActivity) = a.adSource
        @JvmStatic fun setAdSource(a: TraditionalActivity, source: Int) { a.adSource = source }
        @JvmStatic fun getStyleModeIndex(a: TraditionalActivity) = a.styleModeIndex
        @JvmStatic fun setStyleModeIndex(a: TraditionalActivity, index: Int) { a.styleModeIndex = index }
        @JvmStatic fun getStyleCategoryIndex(a: TraditionalActivity) = a.styleCategoryIndex
        @JvmStatic fun setStyleCategoryIndex(a: TraditionalActivity, index: Int) { a.styleCategoryIndex = index }
        @JvmStatic fun getSuitsList(a: TraditionalActivity) = a.mRvSuits
        @JvmStatic fun getSubCategoryList(a: TraditionalActivity) = a.mRvStylesSubCategory
        @JvmStatic fun getAlphaLayout(a: TraditionalActivity) = a.mLlSbAlpha
        @JvmStatic fun getSelectedSticker(a: TraditionalActivity) = a.selectedSticker
        @JvmStatic fun getPendingImageView(a: TraditionalActivity) = a.pendingImageView
        @JvmStatic fun setPendingImageView(a: TraditionalActivity, view: ImageView?) { a.pendingImageView = view }
        @JvmStatic fun getFrameOneView(a: TraditionalActivity) = a.frameOneView
        @JvmStatic fun getFrameTwoView(a: TraditionalActivity) = a.frameTwoView
        @JvmStatic fun getHighlightColor(a: TraditionalActivity) = a.highlightColor
        @JvmStatic fun getBitmapResizer(a: TraditionalActivity) = a.mBitmapResizer
        @JvmStatic fun getViewWidth(a: TraditionalActivity) = a.viewWidth
        @JvmStatic fun getViewHeight(a: TraditionalActivity) = a.viewHeight
        @JvmStatic fun setImageWidth(a: TraditionalActivity, width: Float) { a.imageWidth = width }
        @JvmStatic fun setImageHeight(a: TraditionalActivity, height: Float) { a.imageHeight = height }
        @JvmStatic fun showStyleModeDialogFor(a: TraditionalActivity) = a.showStylesModeDialog()
        @JvmStatic fun setupStylesCategoryFor(a: TraditionalActivity) = a.loadStylesCategory()
        @JvmStatic fun loadStyleSubCategoryFor(a: TraditionalActivity, position: Int) = a.showStylesSubCategory(position)
        @JvmStatic fun showNetworkWarningFor(a: TraditionalActivity, message: String) = a.toastIfNoNetwork(message)
        @JvmStatic fun setSuitsBitmapFor(a: TraditionalActivity, bitmap: Bitmap) = a.setSuitsBitmap(bitmap)
        @JvmStatic fun createSuitBitmapFor(a: TraditionalActivity, resId: Int) = a.getResizedBitmap(resId)
        @JvmStatic fun loadImageIntoFor(a: TraditionalActivity, url: String, onLoaded: (Bitmap) -> Unit) = a.loadBitmap(url, onLoaded)
        @JvmStatic fun setSaveFrameSizeFor(a: TraditionalActivity, width: Int, height: Int) = a.setSaveFrameSize(width, height)
        @JvmStatic fun showKidFramesFor(a: TraditionalActivity, index: Int) = a.showKidFrames(index)
        @JvmStatic fun setupPhotoViewFor(a: TraditionalActivity, path: String) = a.setupPhotoView(path)
        @JvmStatic fun checkStoragePermissionFor(a: TraditionalActivity) = a.checkStoragePermission()
        @JvmStatic fun openImagePickerFor(a: TraditionalActivity) = a.startImagePicker()
        @JvmStatic fun addOrReplaceStickerFor(a: TraditionalActivity, bitmap: Bitmap, key: String) = a.addOrReplaceSticker(bitmap, key)
        @JvmStatic fun selectColorFor(a: TraditionalActivity, image: ImageView, text: TextView) = a.selectColor(image, text)
        @JvmStatic fun deleteStickerFor(a: TraditionalActivity) = a.deleteSticker()
        @JvmStatic fun flipSticker(a: TraditionalActivity) = a.flipSticker()
        @JvmStatic fun openStickerPaintFor(a: TraditionalActivity) = a.openStickerPaint()
        @JvmStatic fun openStickerEraseFor(a: TraditionalActivity) = a.openStickerErase()
        @JvmStatic fun saveFinalImageFor(a: TraditionalActivity) = a.saveFinalImage()
    }
}
