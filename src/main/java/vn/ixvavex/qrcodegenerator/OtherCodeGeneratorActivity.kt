/*
 * Lets the user type content and render it as a barcode in the format named by the "format" intent
 * extra. onCreate reads the intent extras, picks a BaseBarcodeView subclass with a matching
 * keyboard type and input filters, and places that view in codeLayout. It then wires the buttons,
 * editor action, a posted runnable, the ad banner and back handling. validateInput renders the
 * current text through codeView and stores the outcome in valid. Because codeView is lateinit,
 * onCreate must assign it before validateInput runs.
 */
package vn.ixvavex.qrcodegenerator

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback

import vn.ixvavex.qrcodegenerator.databinding.ActivityOtherCodeGeneratorBinding

import app.ui2.BaseAdActivity
import app.ui2.GeneratorClickListener
import app.ui2.EditorDoneListener
import app.ui2.ActivityPostRunnable

import barcode.Code128BarcodeView
import barcode.Code39BarcodeView
import barcode.Code93View
import barcode.Ean13View
import barcode.Ean8View
import barcode.ItfView
import barcode.BaseBarcodeView
import barcode.Pdf417View
import barcode.UpcABarcodeView
import barcode.UpcEBarcodeView
import barcode.CodabarBarcodeView
import barcode.DataMatrixView
import barcode.AztecBarcodeView
import barcode.QrCodeView

import app.util.DismissClickListener

import com.google.zxing.BarcodeFormat

import ads.AdSettings

import billing.PremiumManager

class OtherCodeGeneratorActivity : BaseAdActivity() {

    /**
     * Null until onCreate runs; afterwards it is the chosen format, or QR_CODE when the extra is
     * absent or matches none of the listed cases.
     */
    @JvmField var format: BarcodeFormat? = null
    lateinit var codeView: BaseBarcodeView
    /**
     * Holds the result of the most recent render, and stays false until validateInput has run at
     * least once.
     */
    @JvmField var valid: Boolean = false
    @JvmField var dbId: String? = null
    /**
     * Read only when the "content" extra is present; otherwise it stays null.
     */
    @JvmField var thumbnail: String? = null

    lateinit var binding: ActivityOtherCodeGeneratorBinding

    /**
     * Looked up inside codeView after it is added to the layout; it is null if codeView has no
     * child with R.id.exportView.
     */
    var exportView: View? = null

    fun validateInput() {
        // Renders the entered content; false means it is not valid for this format
        valid = codeView.render(binding.edtConent.getText().toString())
        if (valid) {
            // The background turns white only on success, and a failed render leaves it as it was.
            binding.codeLayout.setBackgroundColor(Color.WHITE)
        } else {
            val errorMessage = codeView.getErrorMessage()
            val builder = AlertDialog.Builder(this)
            builder.setMessage(errorMessage)
            builder.setPositiveButton(R.string.ok, DismissClickListener(1))
            builder.create().show()
        }

        // The keyboard is hidden on both paths, after any error dialog has been shown.
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.edtConent.getWindowToken(), 0)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The binding must be inflated before any other binding access, including the access in
        // validateInput.
        binding = ActivityOtherCodeGeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dbId = getIntent().getStringExtra("db_id")
        val formatName = getIntent().getStringExtra("format")
        // valueOf throws IllegalArgumentException for a name that is not a BarcodeFormat constant.
        // A missing extra gives a null format, which gets a QR code in the else branch below.
        format = if (formatName != null) BarcodeFormat.valueOf(formatName) else null

        if (getIntent().hasExtra("content")) {
            val content = getIntent().getStringExtra("content")
            binding.edtConent.setText(content)
            // hasExtra can be true while getStringExtra still returns null, for example when the
            // stored value is not a String, so the length is taken only for non-null content.
            if (content != null) {
                // Places the cursor after the last character, so content "12345" gives selection
                // index 5.
                binding.edtConent.setSelection(content.length)
            }
            thumbnail = getIntent().getStringExtra("thumbnail")
        }

        // Pick the barcode view and input constraints for the requested format
        when (format) {
            BarcodeFormat.EAN_13 -> {
                codeView = Ean13View(this)
                binding.tvHeaderTitle.setText(R.string.ean_13)
                // The LengthFilter caps typed length at the format's digit count, here 13.
                binding.edtConent.setInputType(InputType.TYPE_CLASS_NUMBER)
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(13)))
            }

            BarcodeFormat.EAN_8 -> {
                codeView = Ean8View(this)
                binding.tvHeaderTitle.setText(R.string.ean_8)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_NUMBER)
                // Caps input at 8 digits for EAN-8.
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(8)))
            }

            BarcodeFormat.UPC_A -> {
                codeView = UpcABarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.upc_a)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_NUMBER)
                // Caps input at 12 digits for UPC-A.
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(12)))
            }

            BarcodeFormat.UPC_E -> {
                codeView = UpcEBarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.upc_e)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_NUMBER)
                // Caps input at 8 digits for UPC-E.
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(8)))
            }

            BarcodeFormat.CODE_128 -> {
                codeView = Code128BarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.code128)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
                // Code 128 takes free text here, capped at 80 characters.
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(80)))
            }

            BarcodeFormat.ITF -> {
                codeView = ItfView(this)
                binding.tvHeaderTitle.setText(R.string.itf)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_NUMBER)
                // ITF restricts the keyboard to numbers and caps input at 80 digits.
                binding.edtConent.setFilters(arrayOf(InputFilter.LengthFilter(80)))
            }

            BarcodeFormat.CODE_39 -> {
                codeView = Code39BarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.code39)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
                // AllCaps turns typed lowercase letters into capitals, so "abc" is entered as
                // "ABC" before rendering.
                binding.edtConent.setFilters(
                    arrayOf<InputFilter>(
                        InputFilter.LengthFilter(80),
                        InputFilter.AllCaps()
                    )
                )
            }

            BarcodeFormat.CODE_93 -> {
                codeView = Code93View(this)
                binding.tvHeaderTitle.setText(R.string.code93)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
                // setFilters replaces the whole filter list, so Code 93 gets capitalisation but no
                // length cap.
                binding.edtConent.setFilters(arrayOf<InputFilter>(InputFilter.AllCaps()))
            }

            BarcodeFormat.CODABAR -> {
                codeView = CodabarBarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.codabar)
                // This branch and the three that follow set no filters, so whatever filters the
                // layout declares remain in place.
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
            }

            BarcodeFormat.PDF_417 -> {
                codeView = Pdf417View(this)
                binding.tvHeaderTitle.setText(R.string.pdf417)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
            }
            BarcodeFormat.DATA_MATRIX -> {
                codeView = DataMatrixView(this)
                binding.tvHeaderTitle.setText(R.string.data_matrix)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
            }
            BarcodeFormat.AZTEC -> {
                codeView = AztecBarcodeView(this)
                binding.tvHeaderTitle.setText(R.string.aztec)
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
            }
            else -> {
                // No format (or QR_CODE): a plain QR code, as in CodeViewerActivity.
                format = BarcodeFormat.QR_CODE
                codeView = QrCodeView(this)
                // This branch sets no header title, so the header keeps the layout's own text.
                binding.edtConent.setInputType(InputType.TYPE_CLASS_TEXT)
            }
        }

        // Clears anything codeLayout already holds, so it contains only the chosen code view.
        binding.codeLayout.removeAllViews()
        binding.codeLayout.addView(codeView)
        exportView = codeView.findViewById(R.id.exportView)

        binding.edtConent.requestFocus()
        binding.btnGenerator.setOnClickListener(GeneratorClickListener(this, 0))
        binding.edtConent.setOnEditorActionListener(EditorDoneListener(this))
        binding.imvBack.setOnClickListener(GeneratorClickListener(this, 1))
        binding.btnFinish.setOnClickListener(GeneratorClickListener(this, 2))
        // post queues the runnable on the view's message queue, so it runs after onCreate returns,
        // not during it.
        binding.codeLayout.post(ActivityPostRunnable(this, 0))

        // The banner is attached only for users who are not premium.
        if (!PremiumManager.isPremium(this)) {
            attachBanner(binding.adBannerContainer)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is enabled from the start and simply closes the activity.
                finish()
            }
        })

        // loadAd runs for every user, premium or not.
        AdSettings.getInstance().loadAd(this)
    }
}
