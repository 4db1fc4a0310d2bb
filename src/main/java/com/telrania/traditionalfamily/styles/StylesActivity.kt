/*
 * Shows a photo fitted to the screen as the background of a FrameLayout and lets the user place,
 * transform, fade, flip, repaint, erase and delete image stickers over it, then export the result.
 * onCreate reads the image path from the launching intent and builds three rows. The parent row
 * picks a StyleCatalog group, the category row lists names and icons for the current
 * categoryIndex, and the sub-category grid lists images whose taps add stickers. selectedSticker
 * is the shared state that the flip, delete, alpha, paint and erase actions all act on. Paint and
 * erase go through the presenter. Its ProcessorView overrides launch editor activities whose
 * results replace the selected sticker's bitmap, show or hide a progress dialog, or broadcast the
 * exported path and close the screen.
 */
package com.telrania.traditionalfamily.styles

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.gesture.ActionBarSizer
import app.gesture.StyleCatalog
import app.gesture.TransformTouchListener
import app.category.adapter.ImageAdapter
import app.category.adapter.ParentCategoryAdapter
import app.dialog.LoadingDialog
import app.image.BitmapLoader
import app.styles.AdClosedListener
import app.styles.AdDisplayAction
import app.styles.AddStickerAction
import app.styles.BackPressClickListener
import app.styles.CancelDialogListener
import app.styles.DeleteStickerClickListener
import app.styles.DismissActivityListener
import app.styles.EraseStickerClickListener
import app.styles.ExportCanvasClickListener
import app.styles.FlipStickerClickListener
import app.styles.HideViewClickListener
import app.styles.ImageProcessor
import app.styles.PaintStickerClickListener
import app.styles.SeekBarAlphaListener
import app.styles.ShowSubCategoryAction
import app.styles.StickerSelectCallback

import com.telrania.traditionalfamily.R
import com.telrania.traditionalfamily.activities.EraseCropActivity
import com.telrania.traditionalfamily.activities.MainActivity
import com.telrania.traditionalfamily.activities.StickerPaintActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * MVP - View Class
 */
class StylesActivity : AppCompatActivity(), ImageProcessor.ProcessorView {

    /**
     * Top row listing StyleCatalog.genderNames, whose adapter is set once in initParentCategory.
     */
    private lateinit var rvParentCategory: RecyclerView
    /**
     * Middle row whose adapter is rebuilt on every showCategories call for the current
     * categoryIndex.
     */
    lateinit var rvCategory: RecyclerView
    private lateinit var categoryAdapter: ParentCategoryAdapter
    lateinit var rvSubCategory: RecyclerView
    private lateinit var subCategoryAdapter: ImageAdapter
    lateinit var bitmapResizer: BitmapLoader
    /**
     * First index into StyleCatalog.categoryNames, categoryIcons and styleImages; starts at 0, so
     * the first catalog group is shown until it is changed through the companion setter.
     */
    var categoryIndex: Int = 0
    var subCategoryIndex: Int = 0
    private lateinit var flStickers: FrameLayout
    /**
     * Null when no sticker is selected; every sticker action checks it or uses ?. before acting.
     */
    var selectedSticker: ImageView? = null
    private lateinit var llStickerAction: LinearLayout
    lateinit var llSbAlpha: LinearLayout
    private lateinit var sbAlpha: SeekBar
    private lateinit var progressDialog: LoadingDialog

    /**
     * Created and loaded in loadInterstitialAd, and reached by other classes only through the
     * companion getter.
     */
    lateinit var interstitialAd: InterstitialAd

    /**
     * Placeholder until onCreate replaces both colors with resource colors, which happens before
     * any adapter receives them.
     */
    private var primaryColor: Int = Color.BLUE
    private var blackColor: Int = Color.BLACK

    /**
     * Built during construction with this activity as its view; onDestroy cancels its task.
     */
    private val presenter: ImageProcessor = ImageProcessor(this)

    //-----------------------------Styling-----------------------------\\
    @SuppressLint("ClickableViewAccessibility")
    fun addSticker(stickerBitmap: Bitmap, tag: String) {
        //Check number of elements of this tag
        val stickerCount = flStickers.childCount

        //Limit same type of options
        var countStickerOfType = 0
        // Ends as the index of the last child carrying this tag, so the replace path below reuses
        // the most recently added sticker of the type.
        var stickerIndexOfType = 0
        for (index in 0 until stickerCount) {
            // The cast holds because addSticker is the only code here that adds children, and it
            // adds only ImageViews.
            val ivFlSticker = flStickers.getChildAt(index) as ImageView
            if (ivFlSticker.tag.toString().equals(tag, ignoreCase = true)) {
                countStickerOfType++
                stickerIndexOfType = index
            }
        }
        // Decides between replacing an existing sticker of this tag and adding a new one; tags in
        // neither group below always add a new sticker.
        var typeExits = false
        // For Specific Categories number of single style is limited
        when (tag) {
            "0", "1", "2", "5", "6", "10", "11", "13", "15", "17" -> {
                run { typeExits = countStickerOfType == 1 }
            }
            "3", "4", "7", "8", "9" -> {
                run { typeExits = countStickerOfType >= 2 }
            }
        }
        // For Specific Categories number of single style is limited
        if (typeExits) {
            // Replacing keeps the view's position, transform and alpha; selectSticker moves the
            // highlight and syncs the seekbar.
            selectedSticker = flStickers.getChildAt(stickerIndexOfType) as ImageView
            selectedSticker!!.setImageBitmap(stickerBitmap)
            selectSticker(selectedSticker!!)
        } else {
            // A new sticker gets the highlight background and a touch listener that transforms it,
            // with selection reported through StickerSelectCallback.
            selectedSticker = ImageView(this)
            selectedSticker!!.setImageBitmap(stickerBitmap)
            selectedSticker!!.tag = tag
            selectedSticker!!.setBackgroundResource(R.drawable.shape_sticker_background)
            selectedSticker!!.setOnTouchListener(TransformTouchListener(StickerSelectCallback(this)))
            selectedSticker!!.setPadding(5, 5, 5, 5)

            // Sized to the bitmap's pixel dimensions and centered on the canvas, so every new
            // sticker starts in the middle.
            val layoutParams = FrameLayout.LayoutParams(stickerBitmap.width, stickerBitmap.height)
            layoutParams.gravity = Gravity.CENTER
            flStickers.addView(selectedSticker, layoutParams)

            if (llStickerAction.visibility == View.GONE) {
                llStickerAction.visibility = View.VISIBLE
            }

            // The view just added is the last child, so this re-reads the same sticker.
            selectedSticker = flStickers.getChildAt(flStickers.childCount - 1) as ImageView

            if (llSbAlpha.visibility == View.GONE) {
                llSbAlpha.visibility = View.VISIBLE
            }

            // The seekbar mirrors the sticker's imageAlpha, which runs from 0 to 255.
            sbAlpha.progress = selectedSticker!!.imageAlpha
        }

    }

    /**
     * Clears the highlight from every child and puts it only on iv, so exactly one sticker is
     * marked after this call.
     */
    fun selectSticker(iv: ImageView) {
        for (index in 0 until flStickers.childCount) {
            flStickers.getChildAt(index).setBackgroundResource(0)
        }
        selectedSticker = iv
        selectedSticker!!.setBackgroundResource(R.drawable.shape_sticker_background)

        if (llStickerAction.visibility == View.GONE) {
            llStickerAction.visibility = View.VISIBLE
        }

        if (llSbAlpha.visibility == View.GONE) {
            llSbAlpha.visibility = View.VISIBLE
        }

        sbAlpha.progress = selectedSticker!!.imageAlpha
    }

    /**
     * Callback from presenter
     */
    override fun showAltImage(path: String) {
        //Start Sticker paint view
        startActivityForResult(
            Intent(this, StickerPaintActivity::class.java)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, path),
            1
        )
    }

    /**
     * Callback from presenter
     */
    override fun hideProgress() {
        // Dismissing only when showing makes a repeat call harmless.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Callback from presenter
     */
    override fun showImage(path: String) {
        // Sends the result path as a local broadcast with this action, so only receivers
        // registered through LocalBroadcastManager in this process get it. The activity closes
        // right after.
        val intent = Intent("android.intent.action.NOTIFY_DONE")
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    /**
     * The parameter shadows the field: this.categoryIndex picks the catalog group and the
     * parameter picks a category within it. For example, field 1 and argument 3 load
     * styleImages[1][3].
     */
    fun showSubCategory(categoryIndex: Int) {
        if (rvSubCategory.visibility == View.GONE) {
            rvSubCategory.visibility = View.VISIBLE
        }
        // Resets the grid to the top so a newly chosen list does not open at the previous scroll
        // offset.
        rvSubCategory.scrollToPosition(0)

        subCategoryAdapter.setImages(StyleCatalog.styleImages[this.categoryIndex][categoryIndex])
    }

    /**
     * Callback from presenter
     */
    override fun showOtherImage(path: String) {
        // Request code 2 is matched in onActivityResult; the extra flags the erase screen for
        // sticker mode.
        startActivityForResult(
            Intent(this, EraseCropActivity::class.java)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, path)
                .putExtra("android.intent.extra.STICKER_MODE", true),
            2
        )
    }

    /**
     * Callback from presenter
     */
    override fun showProgress(progressMessage: String) {
        // Dismissing first lets a new message replace one already on screen.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        progressDialog.setMessage(progressMessage)
        progressDialog.show()
    }

    /**
     * Callback from presenter
     */
    override fun showError(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Mirrors the selected sticker by animating rotationY to 0 or 180 over 250 ms; with no
     * selection it does nothing.
     */
    fun flipSticker() {
        selectedSticker?.let {
            val rotation: Float
            // An exact match works once an animation has finished at 180. A tap mid-flip reads a
            // value such as 90, which is not 180, so it heads to 180.
            if (it.rotationY == 180f) rotation = 0f else rotation = 180f

            it.animate().rotationY(rotation).setDuration(250).start()
        }
    }

    /**
     * Hides the alpha panel and rebuilds the category adapter from the names and icons of the
     * current categoryIndex, so a changed index takes effect only on the next call.
     */
    fun showCategories() {
        if (rvCategory.visibility == View.GONE) {
            rvCategory.visibility = View.VISIBLE
        }
        llSbAlpha.visibility = View.GONE
        categoryAdapter =
            ParentCategoryAdapter(layoutInflater, this, primaryColor, blackColor, Color.WHITE,
                StyleCatalog.categoryNames[this.categoryIndex],
                StyleCatalog.categoryIcons[this.categoryIndex],
                ShowSubCategoryAction(
                    this
                )
            )
        rvCategory.adapter = categoryAdapter
    }

    private fun loadInterstitialAd() {
        // Built on the application context; the listener is attached after loadAd is called.
        interstitialAd = InterstitialAd(applicationContext)
        interstitialAd.adUnitId = resources.getString(R.string.ad_mob_sticker_full)
        interstitialAd.loadAd(AdRequest.Builder().build())
        interstitialAd.adListener = AdClosedListener(this)
    }

    //-----------------------------Base Methods-----------------------------\\
    private fun initStickerView() {
        flStickers = findViewById(R.id.fl_stickers)
        bitmapResizer = BitmapLoader()

        val canvasWidth = resources.displayMetrics.widthPixels
        // Leaves room for two action-bar heights; for example, a 1920 px screen with a 168 px bar
        // gives 1920 - 336 = 1584 px.
        val canvasHeight = resources.displayMetrics.heightPixels - ActionBarSizer.INSTANCE.getActionBarHeight(this) * 2

        // Throws if the activity is started without the image path extra.
        val imagePath = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)!!

        //Get Resized bitmap
        val bitmap = bitmapResizer.decodeFileFitted(imagePath, canvasWidth, canvasHeight)

        //Setup background which is bitmap itself
        val layoutParams = FrameLayout.LayoutParams(bitmap.width, bitmap.height)
        layoutParams.gravity = Gravity.CENTER
        flStickers.layoutParams = layoutParams
        flStickers.background = BitmapDrawable(resources, bitmap)
    }

    private fun initStickerActions() {
        llStickerAction = findViewById(R.id.cl_sticker_action)
        // The action bar stays hidden until addSticker or selectSticker shows it.
        llStickerAction.visibility = View.GONE

        llSbAlpha = findViewById(R.id.ll_sb_alpha)
        sbAlpha = findViewById(R.id.sb_alpha)

        // The seekbar is the only control here that changes sticker transparency, and it does so
        // through SeekBarAlphaListener.
        sbAlpha.setOnSeekBarChangeListener(SeekBarAlphaListener(this))

        findViewById<ImageView>(R.id.image_sb_back).setOnClickListener(HideViewClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_delete).setOnClickListener(
            DeleteStickerClickListener(
                this
            )
        )
        findViewById<ImageView>(R.id.iv_sticker_flip).setOnClickListener(FlipStickerClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_paint).setOnClickListener(PaintStickerClickListener(this))
        findViewById<ImageView>(R.id.iv_sticker_erase).setOnClickListener(EraseStickerClickListener(this))
    }

    /**
     * Must run after initStickerActions, because showCategories sets llSbAlpha's visibility.
     */
    private fun initCategoryRecycler() {
        rvCategory = findViewById(R.id.rv_styles_category)
        rvCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        showCategories()
    }

    /**
     * Both editor results are handled the same way: the returned file is decoded into the selected
     * sticker, and a failed decode gives null, which clears the image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null && selectedSticker != null) {
                selectedSticker!!.setImageBitmap(
                    BitmapFactory.decodeFile(data.getStringExtra(MainActivity.IMAGE_PATH_EXTRA))
                )
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && selectedSticker != null) {
                selectedSticker!!.setImageBitmap(
                    BitmapFactory.decodeFile(data.getStringExtra(MainActivity.IMAGE_PATH_EXTRA))
                )
            }
        }
    }

    /**
     * The first back press closes an open sub-category grid; otherwise the user must confirm
     * before leaving.
     */
    override fun onBackPressed() {
        if (rvSubCategory.visibility == View.VISIBLE) {
            rvSubCategory.visibility = View.GONE
        } else {
            AlertDialog.Builder(this)
                .setTitle("Exit!")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Exit", DismissActivityListener(this))
                .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                .create()
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_styles)

        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)
        blackColor = ContextCompat.getColor(this, R.color.black)

        // The order matters: initCategoryRecycler calls showCategories, which needs llSbAlpha from
        // initStickerActions and the colors set above.
        initStickerView()
        initStickerActions()
        initParentCategory()
        initCategoryRecycler()
        initSubCategory()

        // Hidden here even though showCategories made it visible; it stays hidden until
        // showCategories runs again.
        rvCategory.visibility = View.GONE

        findViewById<ImageView>(R.id.image_back).setOnClickListener(BackPressClickListener(this))
        findViewById<ImageView>(R.id.image_done).setOnClickListener(ExportCanvasClickListener(this))

        // Created after the views, so showProgress and hideProgress must not be called before
        // onCreate finishes.
        progressDialog = LoadingDialog(this)
        progressDialog.setCancelable(false)

        loadInterstitialAd()
    }

    override fun onDestroy() {
        // Detaches all three adapters and cancels the presenter task before the activity is torn
        // down.
        rvParentCategory.adapter = null
        rvCategory.adapter = null
        rvSubCategory.adapter = null
        presenter.cancelTask()
        super.onDestroy()
    }

    private fun initParentCategory() {
        rvParentCategory = findViewById(R.id.rv_styles_parent_category)
        rvParentCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Its item actions go to AdDisplayAction, unlike the category row, whose actions go to
        // ShowSubCategoryAction.
        rvParentCategory.adapter =
            ParentCategoryAdapter(layoutInflater, this, primaryColor, blackColor, Color.WHITE,
                StyleCatalog.genderNames, StyleCatalog.genderIcons, AdDisplayAction(this)
            )
    }

    private fun initSubCategory() {
        rvSubCategory = findViewById(R.id.rv_styles_sub_category)
        // A three-column grid whose item taps are handled by AddStickerAction.
        rvSubCategory.layoutManager = GridLayoutManager(this, 3)

        subCategoryAdapter = ImageAdapter(this, AddStickerAction(this))
        rvSubCategory.adapter = subCategoryAdapter
    }

    /**
     * Removes the selected sticker and then selects the last remaining child, if there is one,
     * which makes the action bar visible again; with no children left, the alpha panel is hidden
     * too.
     */
    fun removeSelectedSticker() {
        if (selectedSticker != null) {
            flStickers.removeView(selectedSticker!!)
            selectedSticker = null
            llStickerAction.visibility = View.GONE
        }

        if (flStickers.childCount > 0) {
            selectSticker(flStickers.getChildAt(flStickers.childCount - 1) as ImageView)
        } else {
            selectedSticker = null

            if (llSbAlpha.visibility == View.VISIBLE) {
                llSbAlpha.visibility = View.GONE
            }
        }
    }

    /**
     * Works only when the sticker's drawable is a BitmapDrawable, which holds for bitmaps set
     * through setImageBitmap; the presenter receives the bitmap, and showOtherImage opens the
     * erase screen for a path.
     */
    fun openStickerErase() {
        if (selectedSticker != null) {
            val bitmap = (selectedSticker!!.drawable as BitmapDrawable).bitmap
            bitmap?.let { presenter.saveOtherImage(bitmap, this) }
        }
    }

    /**
     * Same pattern as openStickerErase, but through saveAlternateImage, with showAltImage opening
     * the paint screen.
     */
    fun openStickerPaint() {
        if (selectedSticker != null) {
            val bitmap = (selectedSticker!!.drawable as BitmapDrawable).bitmap
            bitmap?.let { presenter.saveAlternateImage(bitmap, this) }
        }
    }

    /**
     * Renders the frame, including the photo background and all stickers, into a bitmap through
     * the drawing cache and passes it to the presenter.
     */
    fun exportCanvas() {
        flStickers.isDrawingCacheEnabled = true

        // Removes the selection highlights so they are not drawn into the export; they are not
        // restored afterwards.
        for (index in 0 until flStickers.childCount) {
            flStickers.getChildAt(index).setBackgroundResource(0)
        }

        // The snapshot is taken while the cache is still enabled; it is disabled only after the
        // presenter call.
        val bitmap = Bitmap.createBitmap(flStickers.drawingCache)
        presenter.saveMainImage(this, bitmap)

        flStickers.isDrawingCacheEnabled = false
    }

    /**
     * Static accessors for the Java listeners in app.styles; each takes the activity first.
     */
    companion object {
        @JvmStatic fun getInterstitialAd(a: StylesActivity) = a.interstitialAd
        @JvmStatic fun getRvCategory(a: StylesActivity) = a.rvCategory
        @JvmStatic fun getRvSubCategory(a: StylesActivity) = a.rvSubCategory
        @JvmStatic fun getLlSbAlpha(a: StylesActivity) = a.llSbAlpha
        @JvmStatic fun getBitmapResizer(a: StylesActivity) = a.bitmapResizer
        @JvmStatic fun getSelectedSticker(a: StylesActivity) = a.selectedSticker
        @JvmStatic fun getCategoryIndex(a: StylesActivity) = a.categoryIndex
        @JvmStatic fun setCategoryIndex(a: StylesActivity, i: Int) { a.categoryIndex = i }
        @JvmStatic fun getSubCategoryIndex(a: StylesActivity) = a.subCategoryIndex
        @JvmStatic fun setSubCategoryIndex(a: StylesActivity, i: Int) { a.subCategoryIndex = i }
        @JvmStatic fun showCategories(a: StylesActivity) = a.showCategories()
        @JvmStatic fun showSubCategory(a: StylesActivity, i: Int) = a.showSubCategory(i)
        @JvmStatic fun addSticker(a: StylesActivity, b: Bitmap, tag: String) = a.addSticker(b, tag)
        @JvmStatic fun flipSticker(a: StylesActivity) = a.flipSticker()
        @JvmStatic fun removeSelectedSticker(a: StylesActivity) = a.removeSelectedSticker()
        @JvmStatic fun openStickerErase(a: StylesActivity) = a.openStickerErase()
        @JvmStatic fun openStickerPaint(a: StylesActivity) = a.openStickerPaint()
        @JvmStatic fun exportCanvas(a: StylesActivity) = a.exportCanvas()
    }
}
