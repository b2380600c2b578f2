/*
 * Runs the screen where a user builds a styled QR code: it picks a content editor for the
 * requested content type, previews the code inside a chosen frame, and on finish exports the
 * result and records it in history. qrDecorOptions holds the user's decoration choices. The
 * renderer's options object is rebuilt from it through immutable copy calls, and the companion
 * colour helpers then call refreshQrPreview. onCreate restores any saved decoration JSON, then
 * calls initStyleOptions before applyFrame, because applyFrame and updateBackground read and
 * replace options. On finish the export view becomes a cached PNG, which is shared through a
 * FileProvider URI and inserted or updated in the history database depending on dbId.
 */
package vn.ixvavex.qrcodegenerator

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.github.alexzhirkevich.customqrgenerator.style.Color
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.GsonBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.MessageFormat
import ads.AdSettings
import app.billing.BillingManager
import billing.PremiumManager
import app.util.ContentType
import app.util.DismissClickListener
import app.util.HistoryDatabase
import vn.ixvavex.qrcodegenerator.databinding.ActivityEditorBinding
import app.qrcode.editor.BackgroundShape
import app.qrcode.editor.FrameEditorView
import app.qrcode.editor.ContactEditor
import app.qrcode.editor.CryptoEditor
import app.qrcode.editor.LogoEditorView
import app.qrcode.editor.EmailEditor
import app.qrcode.editor.EventContentView
import app.qrcode.editor.FrameCatalog
import app.qrcode.editor.QrContentView
import app.qrcode.editor.SmsContentView
import app.qrcode.editor.PhoneContentView
import app.qrcode.editor.TextContentView
import app.qrcode.editor.UrlContentView
import app.qrcode.editor.WifiContentView
import app.util.HistoryImageSaver
import app.ui2.BaseAdActivity
import app.ui2.BillingListener
import app.ui2.EditorContentListener
import app.ui2.EditorResultListener
import app.ui2.EditorStepRunnable
import app.runner.TaskRunner
import app.ui2.EditorOptionCallback
import app.ui2.OptionsJsonDeserializer
import app.ui2.OptionsJsonSerializer
import app.ui2.ToolPanelSelectListener
import app.qrcode.util.applyGradient
import app.qrcode.util.captureViewBitmap
import app.qrcode.util.eyeColorOf as createEyeColorBrush
import app.qrcode.util.eyeFrameColorOf as createEyeFrameBrush
import app.qrcode.util.primaryColorOf as createPrimaryBrush
import vn.ixvavex.qrcodegenerator.model.ColorType
import vn.ixvavex.qrcodegenerator.model.EventDateTime
import vn.ixvavex.qrcodegenerator.model.History
import vn.ixvavex.qrcodegenerator.model.Frame
import vn.ixvavex.qrcodegenerator.model.QrDecorOptions
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory
import vn.ixvavex.qrcodegenerator.model.ScanResult
import vn.ixvavex.qrcodegenerator.model.UriResult
import vn.ixvavex.qrcodegenerator.model.ViewStateData

class EditorActivity : BaseAdActivity(), View.OnClickListener {
    lateinit var binding: ActivityEditorBinding

    @JvmField
    var qrFrameView: FrameEditorView? = null
    @JvmField
    var logoEditorView: LogoEditorView? = null
    @JvmField
    var frameView: ImageView? = null
    /**
     * These three views, like frameView and exportView, are looked up again by applyFrame from
     * each newly inflated frame layout, so references taken before a frame change point at views
     * no longer on screen.
     */
    var backgroundLayerView: ImageView? = null
    var qrCodeView: ImageView? = null
    var frameLabelView: TextView? = null
    /**
     * Set in onCreate from the "qrType" extra. While null, initQrContent falls through to a plain
     * TextContentView.
     */
    var scanType: ContentType? = null
    /**
     * Null means finishing creates a new history entry. Otherwise finishing updates the entry with
     * this id.
     */
    var dbId: String? = null
    /**
     * File name of the history thumbnail. It comes from the "thumbnail" extra or the scan result,
     * and a first save replaces it.
     */
    var thumbnailName: String? = null
    @JvmField
    var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Created only for users who are not premium.
     */
    @JvmField
    var adLoader: BillingManager? = null
    /**
     * The view captured to a bitmap on finish. It must exist in every frame layout.
     */
    var exportView: View? = null
    /**
     * While null, getUnlockPremiumText falls back to the string resource.
     */
    @JvmField
    var premiumInfo: ProductDetails? = null

    /**
     * The editor chosen by initQrContent. While its errorResId is nonzero, onClick shows that
     * error instead of finishing.
     */
    @JvmField
    var qrEditor: QrContentView? = null

    /**
     * Must be assigned by initStyleOptions before updateBackground, applyFrame or the companion
     * helpers read it. Changes replace it with copies rather than mutating it.
     */
    lateinit var options: QrVectorOptions

    @JvmField
    var qrDecorOptions = QrDecorOptions()

    /**
     * Mutates the shared GradientDrawable in place, so the cast fails if the background drawable
     * is of another type. The final copy still swaps in a new options object holding that
     * drawable.
     */
    fun updateBackground() {
        val drawable = options.background.drawable as GradientDrawable
        when (qrDecorOptions.backgroundType) {
            BackgroundShape.SQUARE -> {
                backgroundLayerView?.visibility = View.INVISIBLE
                drawable.cornerRadius = 0f
                drawable.setColor(qrDecorOptions.backgroundColor)
            }

            BackgroundShape.ROUNDED -> {
                backgroundLayerView?.visibility = View.INVISIBLE
                // Converts the stored dp radius to pixels. For example, 16 dp at a density of 2.75
                // gives 44 px.
                drawable.cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, qrDecorOptions.backgroundBorderRadius.toFloat(),
                    resources.displayMetrics
                )
                drawable.setColor(qrDecorOptions.backgroundColor)
            }

            BackgroundShape.TRANSPARENT -> {
                backgroundLayerView?.visibility = View.INVISIBLE
                // The corner radius is left as it was. Only the fill becomes fully transparent.
                drawable.setColor(Color(0x00000000))
            }

            BackgroundShape.FILL -> {
                // Only FILL shows the extra layer view. It is tinted with the same colour as the
                // drawable fill.
                backgroundLayerView?.visibility = View.VISIBLE
                backgroundLayerView?.setColorFilter(qrDecorOptions.backgroundColor)
                drawable.cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, qrDecorOptions.backgroundBorderRadius.toFloat(),
                    resources.displayMetrics
                )
                drawable.setColor(qrDecorOptions.backgroundColor)
                drawable.setColor(qrDecorOptions.backgroundColor)
            }

            else -> {}
        }
        // Runs for every shape, including the else branch that leaves the drawable untouched.
        options = options.copy(background = options.background.copy(drawable = drawable))
    }

    /**
     * Rebuilds the preview for a frame and brings background type, radius and padding in line with
     * that frame's defaults. It does not call refreshQrPreview itself.
     */
    fun applyFrame(frame: Frame) {
        qrDecorOptions.frameId = frame.id

        // Clears the previous frame first so the preview holds only one frame layout.
        binding.previewLayout.removeAllViews()
        val previewView = layoutInflater.inflate(frame.layoutId, null)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.previewLayout.addView(previewView, layoutParams)

        frameLabelView = previewView.findViewById(R.id.tvLabel)
        frameView = previewView.findViewById(R.id.frame)
        qrCodeView = previewView.findViewById(R.id.imvQRCode)
        exportView = previewView.findViewById(R.id.exportView)
        backgroundLayerView = previewView.findViewById(R.id.layer_background)
        // Frames marked noLabelDefault drop only the untouched default label. A custom label is
        // kept and shown.
        if (frame.noLabelDefault && qrDecorOptions.frameLabel == "Scan me") {
            qrDecorOptions.frameLabel = ""
            // The label panel is updated only while it is attached, so an editor panel that is off
            // screen is left alone.
            if (qrFrameView != null && qrFrameView!!.isAttachedToWindow) {
                qrFrameView?.frameLabel = qrDecorOptions.frameLabel
            }
            frameLabelView?.text = ""
            frameLabelView?.visibility = View.GONE
        } else {
            // Going from a no-label frame, where the label became empty, to a normal frame
            // restores "Scan me".
            if (qrDecorOptions.frameLabel.isEmpty()) {
                qrDecorOptions.frameLabel = "Scan me"
            }
            if (qrFrameView != null && qrFrameView!!.isAttachedToWindow) {
                qrFrameView?.frameLabel = qrDecorOptions.frameLabel
            }
            frameLabelView?.text = qrDecorOptions.frameLabel
            frameLabelView?.visibility = View.VISIBLE
        }
        frameLabelView?.typeface = ResourcesCompat.getFont(this@EditorActivity, qrDecorOptions.frameLabelFontId)
        frameLabelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, qrDecorOptions.frameLabelTextSize.toFloat())
        frameLabelView?.setTextColor(qrDecorOptions.frameLabelColor)
        // A tap on the label opens the frame and label panel (menu 2).
        frameLabelView?.setOnClickListener { (binding.layoutEditMenu.getChildAt(2) as CheckBox).isChecked = true }
        updateFrameColor()

        qrDecorOptions.backgroundTypes = frame.backgroundTypes
        // The background is rebuilt only when the type or radius differs, which avoids a redundant
        // updateBackground when the values already match.
        if (qrDecorOptions.backgroundType != frame.defaultBackgroundType ||
            qrDecorOptions.backgroundBorderRadius != frame.backgroundRoundedRadius
        ) {
            qrDecorOptions.backgroundType = frame.defaultBackgroundType
            qrDecorOptions.backgroundBorderRadius = frame.backgroundRoundedRadius
            updateBackground()
        }

        if (qrDecorOptions.backgroundPadding != frame.defaultPadding) {
            qrDecorOptions.backgroundPadding = frame.defaultPadding

            // Padding reaches the renderer only through this copy, and only when it changed.
            options = options.copy(padding = qrDecorOptions.backgroundPadding)
        }
    }

    /**
     * Builds a fresh options object and discards any earlier copies with their colours and
     * background.
     */
    fun initStyleOptions() {
        options = createQrVectorOptions(EditorOptionCallback(this, 4))
    }

    /**
     * Does nothing before a frame has been applied, because qrCodeView is still null. Posting
     * defers the task until the view's message queue runs it.
     */
    fun refreshQrPreview() {
        val view = qrCodeView
        if (view != null) {
            view.post(TaskRunner(this, 14, view))
        }
    }

    /**
     * Without a loaded product offer this uses the string resource. Otherwise it shows the
     * formatted price, as the Create tab does.
     */
    fun getUnlockPremiumText(): String {
        return if (premiumInfo != null && premiumInfo!!.oneTimePurchaseOfferDetails != null) {
            MessageFormat.format(
                "Unlock premium for {0}",
                (premiumInfo!!.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
            )
        } else getString(R.string.unlock_premium)
    }

    /**
     * SRC_IN keeps the frame image's alpha shape and paints it in the solid colour.
     */
    fun updateFrameColor() {
        if (qrDecorOptions.frameColorType == ColorType.SOLID) {
            frameView?.setColorFilter(qrDecorOptions.frameSolidColor, PorterDuff.Mode.SRC_IN)
        } else {
            // The old tint is cleared first so it cannot cover the gradient applied next.
            frameView?.colorFilter = null
            val view = frameView
            if (view != null) {
                applyGradient(
                    qrDecorOptions.frameDrawableResId,
                    qrDecorOptions.frameGradientStartColor,
                    qrDecorOptions.frameGradientEndColor,
                    view,
                    qrDecorOptions.frameGradientType
                )
            }
        }
    }

    /**
     * Picks the editor for scanType, loads any scan result into it, then places it in the bottom
     * sheet.
     */
    fun initQrContent() {
        var scanResult: ScanResult? = null
        // Android 13 and later use the typed getSerializableExtra overload. Older versions need
        // the deprecated call plus a type check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult = intent.getSerializableExtra("data", ScanResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            val extra = intent.getSerializableExtra("data")
            if (extra is ScanResult) {
                scanResult = extra
            }
        }
        when (scanType) {
            // Each branch sets an initial error resource, so finishing is refused until the
            // editor's state changes it.
            ContentType.CRYPTO -> {
                qrEditor = CryptoEditor(this)
                qrEditor!!.errorResId = R.string.error_bitcoin_address
            }

            ContentType.EMAIL -> {
                qrEditor = EmailEditor(this)
                qrEditor!!.errorResId = R.string.error_require_email
            }

            ContentType.EVENT -> {
                val editor = EventContentView(this)
                editor.startDateTime = EventDateTime(EventDateTime.Type.START)
                editor.endDateTime = EventDateTime(EventDateTime.Type.END)
                editor.errorResId = R.string.error_require_event_title
                qrEditor = editor
            }

            ContentType.PHONE -> {
                qrEditor = PhoneContentView(this)
                qrEditor!!.errorResId = R.string.error_require_phone_number
            }

            ContentType.SMS -> {
                qrEditor = SmsContentView(this)
                qrEditor!!.errorResId = R.string.error_require_phone_number
            }

            ContentType.TEXT -> {
                // Prefill the text editor from the clipboard when it holds text
                var text: String? = null
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboard.hasPrimaryClip()) {
                    // Reading the clip can throw, and a failure is treated as no text.
                    try {
                        text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                    } catch (ex: Exception) {
                        text = null
                    }
                }
                if (text != null) {
                    // This constructor is used whenever clip text was read, even if it is empty.
                    // Only non-empty text is put in the field, with the cursor at its end.
                    val editor = TextContentView(this, 0)
                    if (!text.isEmpty()) {
                        editor.textField.setText(text)
                        editor.textField.setSelection(text.length)
                    }
                    qrEditor = editor
                } else qrEditor = TextContentView(this)
            }

            // Builds a UriResult from the "url" extra, which replaces any "data" extra. A missing
            // extra leaves its fields null. No error resource is set here.
            ContentType.URI -> {
                val uri = intent.getStringExtra("url")
                val editor = UrlContentView(this)
                if (uri != null && !uri.isEmpty()) {
                    editor.urlField.setText(uri)
                    editor.urlField.setSelection(uri.length)
                }
                qrEditor = editor
                val result = UriResult()
                result.textDisplay = uri
                result.rawText = uri
                result.uri = uri
                result.shortTitle = uri
                scanResult = result
            }

            ContentType.URL -> {
                qrEditor = UrlContentView(this)
                qrEditor!!.errorResId = R.string.error_require_website_addr
            }

            ContentType.VCARD -> {
                qrEditor = ContactEditor(this)
                qrEditor!!.errorResId = R.string.error_require_contact_name
            }

            ContentType.WIFI -> {
                qrEditor = WifiContentView(this)
                qrEditor!!.errorResId = R.string.error_require_network_name
            }

            else -> qrEditor = TextContentView(this)
        }

        // With a scan result, its image name and content are loaded, and the editor's qrContent
        // becomes the content to encode before the preview refreshes.
        if (scanResult != null) {
            thumbnailName = scanResult.scannedImageName
            qrEditor?.setData(scanResult)
            val qrData = qrEditor?.qrContent
            if (qrData != null) {
                qrDecorOptions.contentData = qrData
                refreshQrPreview()
            }
        }
        // The editor receives the same qrDecorOptions instance that finishing serializes.
        qrEditor?.setQrData(qrDecorOptions)
        qrEditor?.setContentChangeListener(EditorContentListener(this))

        // The bottom sheet holds exactly one editor.
        binding.layoutEditor.removeAllViews()
        binding.layoutEditor.addView(qrEditor)
        qrEditor?.post(EditorStepRunnable(this, 2))
    }

    /**
     * Only CheckBox children are touched. Passing the menu layout itself, as the bottom sheet
     * callback does, unchecks all of them.
     */
    fun uncheckOtherMenus(currentMenu: View) {
        val childCount = binding.layoutEditMenu.childCount
        for (i in 0..<childCount) {
            val child = binding.layoutEditMenu.getChildAt(i)
            if ((child is CheckBox) && child != currentMenu) {
                child.setChecked(false)
            }
        }
    }

    /**
     * Both launchers are registered as field initializers, because registerForActivityResult has
     * to be called before the activity reaches the started state.
     */
    @JvmField
    val logoPickLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), EditorResultListener(this, 0)
    )

    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EditorResultListener(this, 1)
    )

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btnFinish) {
            // A visible progress bar means a QR image is still being generated, so the capture
            // would be incomplete.
            if (binding.progress.visibility == View.VISIBLE) {
                Toast.makeText(
                    this@EditorActivity,
                    R.string.wait_qr_generating,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            if (qrEditor == null) return
            if (qrEditor!!.errorResId != 0) {
                val builder = AlertDialog.Builder(this@EditorActivity)
                builder.setMessage(qrEditor!!.errorResId)
                builder.setPositiveButton(R.string.ok, DismissClickListener(0))
                builder.create().show()
                return
            }
            // The frame layout must have an exportView; the !! throws otherwise.
            val bitmap = captureViewBitmap(exportView!!)
            // Each finish overwrites the same cache file.
            val cachePath = File(cacheDir, "shared_image.png")
            var contentUri: Uri? = null
            try {
                val stream: OutputStream = FileOutputStream(cachePath)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                // The authority packageName + ".provider" must match the FileProvider declared for
                // this app.
                contentUri = FileProvider.getUriForFile(
                    this@EditorActivity, packageName + ".provider", cachePath
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // If writing the PNG threw, contentUri stays null, and neither the result screen nor
            // the history save happens.
            if (contentUri != null) {
                val imageWidth = bitmap.width
                val imageHeight = bitmap.height

                val intent = Intent(this@EditorActivity, CreationCompletedActivity::class.java)
                intent.putExtra("imageUri", contentUri.toString())
                intent.putExtra("width", imageWidth)
                intent.putExtra("height", imageHeight)
                startActivity(intent)

                val settings = AdSettings.getInstance()
                settings.showAd(this@EditorActivity)

                // Editor state is saved before serializing so the JSON holds the latest field
                // values.
                if (qrEditor != null) qrEditor!!.saveStateFromViews()

                // These adapters pair with the deserializers registered in onCreate. ViewStateData
                // uses a hierarchy adapter here, so its subclasses are serialized as well.
                val gson = GsonBuilder()
                    .registerTypeHierarchyAdapter(ViewStateData::class.java, OptionsJsonSerializer(0))
                    .registerTypeAdapter(QrVectorLogoShape::class.java, OptionsJsonSerializer(1))
                    .create()
                val serializedData = gson.toJson(qrDecorOptions)

                // Parses the encoded content back into a typed result, the same way a scanned code
                // would be handled.
                val builder = ResultWrapperFactory.convert(
                    BarcodeFormat.QR_CODE, qrDecorOptions.contentData,
                    ResultParser.parseResult(
                        Result(
                            qrDecorOptions.contentData, null,
                            null, BarcodeFormat.QR_CODE
                        )
                    )
                )
                // Storing the new id in dbId means a second tap on finish updates this entry
                // instead of inserting a duplicate.
                if (dbId == null) {
                    val imageName = HistoryImageSaver.save(
                        this@EditorActivity, captureViewBitmap(
                            exportView!!
                        ), History.TYPE_CREATED
                    )
                    thumbnailName = imageName
                    builder!!.scannedImageName = imageName
                    dbId = HistoryDatabase.getInstance(this@EditorActivity).insertEntry(
                        this@EditorActivity,
                        History.TYPE_CREATED,
                        builder,
                        serializedData
                    )
                } else {
                    // Overwrites the existing thumbnail file under thumbnailName so the entry
                    // keeps its image name.
                    HistoryImageSaver.overwrite(
                        this@EditorActivity, captureViewBitmap(
                            exportView!!
                        ), thumbnailName, History.TYPE_CREATED
                    )
                    builder!!.scannedImageName = thumbnailName
                    HistoryDatabase.getInstance(this@EditorActivity).updateEntry(
                        this@EditorActivity,
                        dbId,
                        builder,
                        serializedData
                    )
                }
            }
        } else if (id == R.id.imvBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        bottomSheet = BottomSheetBehavior.from(
            binding.layoutEditor
        )
        // The callback is added once here and applies to whichever editor the sheet holds.
        bottomSheet!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet swiped away unchecks its menu, which clears the panel.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) uncheckOtherMenus(binding.layoutEditMenu)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // The first catalog frame is the default when no saved options are given.
        val frames = FrameCatalog.FRAMES
        var frame = frames[0]

        val qrType = intent.getStringExtra("qrType")
        val options = intent.getStringExtra("options")
        if (options != null) {
            // Restore the decoration options saved with a previous QR code
            val gson = GsonBuilder()
                .registerTypeAdapter(ViewStateData::class.java, OptionsJsonDeserializer(1))
                .registerTypeAdapter(QrVectorLogoShape::class.java, OptionsJsonDeserializer(0))
                .create()
            qrDecorOptions = gson.fromJson(options, QrDecorOptions::class.java)
            // The stored frameId is used as an index into FRAMES. The copy keeps the catalog entry
            // unchanged while its defaults are set to the saved values, so applyFrame keeps the
            // saved background and padding instead of resetting them.
            frame = frames[qrDecorOptions.frameId].copy()
            frame.defaultBackgroundType = (qrDecorOptions.backgroundType)
            frame.defaultPadding = (qrDecorOptions.backgroundPadding)
            frame.backgroundRoundedRadius = (qrDecorOptions.backgroundBorderRadius)
        }

        // Must run before applyFrame, which reads options.
        initStyleOptions()
        applyFrame(frame)
        if (qrType != null) {
            // valueOf throws IllegalArgumentException for a name that is not a ContentType
            // constant. PHONE, URI and the other unmatched types keep the Text title.
            scanType = ContentType.valueOf(qrType)
            var titleRes = R.string.text
            when (scanType) {
                ContentType.CRYPTO -> titleRes = R.string.cryptocurrency
                ContentType.EMAIL -> titleRes = R.string.email
                ContentType.EVENT -> titleRes = R.string.event
                ContentType.SMS -> titleRes = R.string.sms
                ContentType.URL -> titleRes = R.string.url
                ContentType.VCARD -> titleRes = R.string.vcard
                ContentType.WIFI -> titleRes = R.string.wifi
                else -> {}
            }
            binding.tvHeaderTitle.setText(titleRes)
        }
        dbId = intent.getStringExtra("db_id")
        thumbnailName = intent.getStringExtra("thumbnail")

        binding.btnFinish.setOnClickListener(this)
        binding.imvBack.setOnClickListener(this)

        if (!PremiumManager.isPremium(this)) {
            attachBanner(binding.adBannerContainer)
        }

        val childCount = binding.layoutEditMenu.childCount
        for (i in 0..<childCount) {
            val child = binding.layoutEditMenu.getChildAt(i)
            if (child is CheckBox) {
                // The listener is attached before index 0 is checked, so that check fires it and
                // opens the first panel.
                child.setOnCheckedChangeListener(ToolPanelSelectListener(this, i))
                if (i == 0) {
                    child.setChecked(true)
                }
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back closes the editor immediately without saving.
                override fun handleOnBackPressed() = finish()
            }
        )

        AdSettings.getInstance().loadAd(this)

        if (!PremiumManager.isPremium(this)) {
            adLoader = BillingManager(this, BillingListener(this, 0))
        }
    }

    /**
     * Each helper rebuilds one colour brush from qrDecorOptions, replaces options with a copy
     * holding it, and then refreshes the preview.
     */
    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun applyEyeColor(activity: EditorActivity) {
            // The eye colour goes into the ball slot of the colours.
            val brush = createEyeColorBrush(activity.qrDecorOptions)
            val colors = activity.options.colors.copy(ball = brush)
            activity.options = activity.options.copy(colors = colors)
            activity.refreshQrPreview()
        }

        @JvmStatic
        fun applyEyeFrameColor(activity: EditorActivity) {
            // The eye-frame colour goes into the frame slot of the colours.
            val brush = createEyeFrameBrush(activity.qrDecorOptions)
            val colors = activity.options.colors.copy(frame = brush)
            activity.options = activity.options.copy(colors = colors)
            activity.refreshQrPreview()
        }

        @JvmStatic
        fun applyPrimaryColor(activity: EditorActivity) {
            val current = activity.options.colors
            // The primary colour goes into the dark slot, which covers the code's modules.
            val brush = createPrimaryBrush(activity.qrDecorOptions)
            val colors = current.copy(dark = brush)
            activity.options = activity.options.copy(colors = colors)
            activity.refreshQrPreview()
        }
    }
}
