/*
 * Shows a color-picking dialog built from one inflated layout: a saturation/value square, a
 * vertical hue strip and an optional alpha strip, each with a cursor view, plus a card that
 * previews the color. The HSV triple in hsv and the separate alpha value are the shared state.
 * showDialog seeds them from currentColor, onGlobalLayout places the cursors once sizes are
 * measured, and onTouch turns drags on the three views into new hsv or alpha values, moves the
 * matching cursor and repaints the preview. The companion keeps a most-recent-first list of picked
 * colors in shared preferences as a comma-separated string.
 */
package app.colorpicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mrudultora.colorpicker.ColorPickerView
import app.runner.TaskRunner
import vn.ixvavex.qrcodegenerator.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class ColorPickerPopup(
    val pickerContext: Context,
) : View(pickerContext), ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {

    /**
     * Inflated without a parent; every other view field below is looked up in it once, at
     * construction.
     */
    val dialogView: View = LayoutInflater.from(pickerContext).inflate(R.layout.layout_colorpicker_popup, null, false)
    private val saturationCursor: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.cursor_colorpicker)!!
    private val colorPickerView: ColorPickerView = dialogView.findViewById<ColorPickerView>(R.id.colorPickerView)!!
    private val pickerLayout: ConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.colorPickerRelLayout)!!
    private val hueImage: AppCompatImageView? = dialogView.findViewById(R.id.hueImageView)
    private val alphaImage: AppCompatImageView? = dialogView.findViewById(R.id.alphaImageView)
    private val hueCursor: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.cursor_hue)!!
    private val alphaCursor: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.cursor_alpha)!!
    private val alphaOverlay: View = dialogView.findViewById<View>(R.id.alpha_overlay)!!
    private val newColorCard: CardView = dialogView.findViewById<CardView>(R.id.newColorCardView)!!
    private var dialog: Dialog? = null
    @JvmField
    var currentColor = Int.MAX_VALUE // marks a color that has not been set yet
    // Receives the picked color on OK.
    @JvmField
    var colorChangeListener: ((Int) -> Unit)? = null
    // A tap on a recent color hands that color back as OK does.
    @JvmField
    val recentColorPicked: (Any?) -> Unit = { color ->
        currentColor = color as Int
        PaletteCloseListener(this, 0).onClick(dialogView)
    }
    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1, in the order
     * Color.HSVToColor expects; it starts at hue 1 with full saturation and value.
     */
    private val hsv = floatArrayOf(1f, 1f, 1f)
    var isAlphaEnabled = true
    /**
     * Setting the hue through this property also recolors the alpha strip, because that strip's
     * gradient starts at the current color; writes made straight into hsv skip this.
     */
    private var hue: Float
        get() = hsv[0]
        set(newHue) {
            hsv[0] = newHue
            if (isAlphaEnabled) updateAlphaOverlay()
        }
    private var saturation: Float
        get() = hsv[1]
        set(newSaturation) {
            hsv[1] = newSaturation
        }
    private var value: Float
        get() = hsv[2]
        set(newValue) {
            hsv[2] = newValue
        }
    /**
     * Kept apart from hsv because HSV has no alpha channel; 0 is transparent and 255 is opaque.
     */
    private var alpha = 255

    /**
     * Leaves currentColor as the opaque HSV color but returns it with alpha in the top byte, so
     * alpha 128 gives 0x80RRGGBB.
     */
    private fun getCurrentColor(): Int {
        currentColor = Color.HSVToColor(hsv)
        return (currentColor and 0x00FFFFFF) or (alpha shl 24)
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    private fun positionAlphaCursor() {
        val h = alphaImage!!.measuredHeight
        // Alpha 255 maps to the strip's top and 0 to its bottom; with a height of 200 and alpha
        // 51, y is 200 minus 40, so 160.
        val y = h - ((alpha * h).toFloat() / 255.0f)
        val params = alphaCursor.layoutParams as ConstraintLayout.LayoutParams
        // Child left and top include the layout's padding while margins are counted inside it, so
        // the padding is subtracted; half the cursor size is subtracted so the cursor centers on
        // the point.
        params.leftMargin = (((alphaImage.left - floor((alphaCursor.measuredWidth / 2f).toDouble())) - pickerLayout.paddingLeft)).toInt()
        params.topMargin = ((alphaImage.top + y - floor((alphaCursor.measuredHeight / 2f).toDouble())) - pickerLayout.paddingTop).toInt()
        alphaCursor.layoutParams = params
    }

    private fun positionSaturationCursor() {
        // Saturation runs left to right and value bottom to top, so in a 400 by 300 square,
        // saturation 0.25 and value 1 put the point at x 100, y 0.
        val x = saturation * colorPickerView.measuredWidth
        val y = (1 - value) * colorPickerView.measuredHeight
        val params = saturationCursor.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = (((colorPickerView.left + x) - ceil((saturationCursor.measuredWidth / 2f).toDouble())) - pickerLayout.paddingLeft).toInt()
        params.topMargin = ((colorPickerView.top + y) - ceil((saturationCursor.measuredHeight / 2f).toDouble()) - pickerLayout.paddingTop).toInt()
        saturationCursor.layoutParams = params
    }

    private fun positionHueCursor() {
        val h = hueImage!!.measuredHeight
        // Hue 360 sits at the top and 0 at the bottom; a 300 pixel strip with hue 120 gives y 300
        // minus 100, so 200.
        var y = h - ((hue * h) / 360.0f)

        // Hue 0 and 360 are the same red, so a hue of 0 is drawn at the top instead of at the
        // bottom edge.
        if (y == h.toFloat()) y = 0.1f
        val params = hueCursor.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = (((hueImage.left - ceil((hueCursor.measuredWidth / 2f).toDouble())) - pickerLayout.paddingLeft)).toInt()
        params.topMargin = ((hueImage.top + y - ceil((hueCursor.measuredHeight / 2f).toDouble())) - pickerLayout.paddingTop).toInt()
        hueCursor.layoutParams = params
    }

    fun showDialog() {
        // Without a color set by the caller, the dialog starts from the default hsv.
        if (currentColor == Int.MAX_VALUE) currentColor = Color.HSVToColor(hsv)
        if (!isAlphaEnabled) {
            alphaImage!!.visibility = GONE
            alphaOverlay.visibility = GONE
            alphaCursor.visibility = GONE
            // With alpha off, the top byte is forced to 0xFF so the color shown is opaque.
            currentColor = currentColor or 0xFF000000.toInt()
        } else alpha = Color.alpha(currentColor)
        // Alpha is read before this call because colorToHSV drops it; filling hsv directly
        // bypasses the hue setter, so the alpha gradient is painted later in onGlobalLayout.
        Color.colorToHSV(currentColor, hsv)
        newColorCard.setCardBackgroundColor(currentColor)
        colorPickerView.setHue(hue)
        // A new Dialog is built on every call, while dialogView is the same instance each time.
        dialog = Dialog(pickerContext)
        dialog?.setContentView(dialogView)
        dialog?.show()
        // Cursors can only be placed once layout has given the views measured sizes, which are 0
        // before then.
        dialogView.viewTreeObserver.addOnGlobalLayoutListener(this)
        colorPickerView.setOnTouchListener(this)
        hueImage!!.setOnTouchListener(this)
        alphaImage!!.setOnTouchListener(this)
    }

    override fun onGlobalLayout() {
        positionHueCursor()
        if (isAlphaEnabled) {
            positionAlphaCursor()
            updateAlphaOverlay()
        }
        positionSaturationCursor()
        // Removed after the first pass because changing cursor layout params triggers another
        // layout, which would otherwise place the cursors again on every pass.
        dialogView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Fills the alpha strip with a gradient from the current color to transparent.
     */
    private fun updateAlphaOverlay() {
        alphaOverlay.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.HSVToColor(hsv),
                Color.TRANSPARENT,
            ),
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning true on ACTION_DOWN is what lets the view receive the MOVE and UP events that
        // follow.
        if (view == colorPickerView && isDragAction(event)) {
            var x = event.x
            var y = event.y

            // Touches outside the view are clamped to its edges, so dragging past the square pins
            // the color at the border.
            if (x < 0f) x = 0.01f
            if (x > colorPickerView.measuredWidth) x = colorPickerView.measuredWidth.toFloat()
            if (y < 0f) y = 0.01f
            if (y > colorPickerView.measuredHeight) y = colorPickerView.measuredHeight.toFloat()

            // With a width of 400, x 100 gives saturation 0.25; with any height, y near 0 gives
            // value close to 1.
            saturation = ((1 / colorPickerView.measuredWidth.toFloat()) * x)
            value = (1 - ((1 / colorPickerView.measuredHeight.toFloat()) * y))

            positionSaturationCursor()
            newColorCard.setCardBackgroundColor(getCurrentColor())
            return true
        }
        if (hueImage != null && view === hueImage && isDragAction(event)) {
            var y = event.y
            if (y < 0f) y = 0.01f
            if (y > hueImage.measuredHeight) y = hueImage.measuredHeight - 0.01f
            // On a 360 pixel strip, y 90 gives hue 270; y exactly 0 gives 360, which is stored as
            // 0.
            val newHue = 360f - ((360f / hueImage.measuredHeight) * y)
            hue = if (newHue != 360f) newHue else 0f

            colorPickerView.setHue(hue)
            newColorCard.setCardBackgroundColor(getCurrentColor())

            positionHueCursor()
            updateAlphaOverlay()
            return true
        }
        if (isAlphaEnabled && alphaImage != null && view === alphaImage && isDragAction(event)) {
            var y = event.y
            if (y < 0f) y = 0.01f
            if (y > alphaImage.measuredHeight) y = (alphaImage.measuredHeight - 0.01f)

            // Before rounding the raw value runs from about 255 at the top to about 0 at the bottom;
            // a height of 200 and y 50 give 191.25.
            alpha = (255 - ((255f / alphaImage.measuredHeight) * y)).roundToInt()

            currentColor = getCurrentColor() and 0x00FFFFFF
            currentColor = currentColor or (alpha shl 24)

            positionAlphaCursor()
            newColorCard.setCardBackgroundColor(currentColor)
            return true
        }
        return false
    }

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun isDragAction(motionEvent: MotionEvent): Boolean {
            // ACTION_CANCEL and every other action return false here, so onTouch does not consume
            // them.
            return motionEvent.action == MotionEvent.ACTION_DOWN ||
                motionEvent.action == MotionEvent.ACTION_UP ||
                motionEvent.action == MotionEvent.ACTION_MOVE
        }

        // 7 is to show top 7 recents color
        @JvmStatic
        fun saveRecentColor(context: Context, color: Int) {
            val prefs = context.getSharedPreferences("ColorPickerPrefs", Context.MODE_PRIVATE)
            val savedColors = loadSavedColors(context).toMutableList()
            // Saving a color that is already stored moves it to the front instead of adding a
            // duplicate: saving B onto B,A,C order A,B,C gives B,A,C.
            savedColors.remove(color)
            savedColors.add(0, color)
            while (savedColors.size > 7) {
                savedColors.removeLast()
            }
            // Stored as signed decimal ints, so colors with alpha 128 or above are saved as
            // negative numbers; loadSavedColors parses the same format.
            val joinedString = savedColors.joinToString(",")
            prefs.edit().putString("savedColors", joinedString).apply()
        }

        @JvmStatic
        fun loadSavedColors(context: Context): List<Int> {
            val prefs = context.getSharedPreferences("ColorPickerPrefs", Context.MODE_PRIVATE)
            // An empty stored string splits into one empty item, which fails toInt and is dropped,
            // so a fresh install yields an empty list; any other unreadable item is skipped too.
            return prefs.getString("savedColors", "")?.split(",")?.mapNotNull {
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            } ?: emptyList()
        }
    }

    init {
        pickerContext.getString(R.string.dialog_title)
        pickerContext.getString(R.string.dialog_positive_button_text)
        pickerContext.getString(R.string.dialog_negative_button_text)
        // Palette View
        // Posted on the root, which runs it once the dialog is laid out.
        dialogView.findViewById<RecyclerView>(R.id.revRecent).run {
            dialogView.post(TaskRunner(this@ColorPickerPopup, 13, this))
        }
        //Palette View Ends Here
        // Buttons
        dialogView.findViewById<View>(R.id.btnOk)!!.setOnClickListener(PaletteCloseListener(this, 0))
        dialogView.findViewById<View>(R.id.btnCancel)!!.setOnClickListener(PaletteCloseListener(this, 1))
    }
}
