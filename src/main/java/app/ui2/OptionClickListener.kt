/*
 * Turns a click on an option row into one of three actions chosen by type: starting a code
 * generator for a list position, selecting a shape option in a ShapeEditorView, or selecting a
 * template in a TemplatePickerView behind a premium gate. Both public constructors fill the
 * private one, and the second fixes type 0. Position is the clicked adapter position, used both as
 * a lookup key and as the new selection. Each branch casts holder and target to the types it
 * expects.
 */
package app.ui2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.qrcode.editor.ApplyDismissClickListener
import app.qrcode.editor.DismissDialogClickListener
import app.qrcode.editor.ShapeOptionAdapter
import app.qrcode.editor.ShapeEditorView
import app.qrcode.editor.PatternType
import app.qrcode.editor.TemplatePickerView
import app.util.ContentType
import billing.PremiumManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity
import vn.ixvavex.qrcodegenerator.R

/**
 * type selects the click action: 0 opens a generator, 1 selects a frame, any other value picks a
 * template. target must then be a ViewHolder, ShapeEditorView or TemplatePickerView, and holder a
 * ShapeOptionAdapter or HistoryAndTemplateAdapter, or the casts in onClick throw.
 */
class OptionClickListener private constructor(
    private val type: Int,
    private val holder: RecyclerView.Adapter<*>,
    private val target: Any,
    private val position: Int
) : View.OnClickListener {

    /**
     * The layout is stored as target, so it must be a ShapeEditorView for type 1 and a
     * TemplatePickerView for any other non-zero type.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        layout: LinearLayout,
        type: Int
    ) : this(type, adapter, layout, position)

    /**
     * The holder becomes target, so the generator branch takes its context from the ViewHolder's
     * itemView.
     */
    constructor(
        adapter: CreatorListAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) : this(type = 0, adapter, holder, position)

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val currentHolder = target as RecyclerView.ViewHolder
                val context = currentHolder.itemView.context
                // Positions 1 to 9 map to a ContentType; for example, position 3 opens
                // EditorActivity with "qrType" set to "VCARD". Positions 0 and 10, and any above
                // 22, match neither table, so the click does nothing.
                val contentType = when(position) {
                    1 -> ContentType.TEXT
                    2 -> ContentType.URL
                    3 -> ContentType.VCARD
                    4 -> ContentType.EVENT
                    5 -> ContentType.PHONE
                    6 -> ContentType.SMS
                    7 -> ContentType.EMAIL
                    8 -> ContentType.WIFI
                    9 -> ContentType.CRYPTO
                    else -> null
                }
                if (contentType != null) {
                    val intent = Intent(context, EditorActivity::class.java)
                    intent.putExtra("qrType", contentType.name)
                    context.startActivity(intent)
                    // Ends the click once the QR editor starts; the barcode table below covers
                    // only positions 11 to 22.
                    return
                }
                // For example, position 15 starts OtherCodeGeneratorActivity with "format" set to
                // "CODE_128".
                val barcodeFormat = when(position) {
                    11 -> BarcodeFormat.EAN_13
                    12 -> BarcodeFormat.EAN_8
                    13 -> BarcodeFormat.UPC_A
                    14 -> BarcodeFormat.UPC_E
                    15 -> BarcodeFormat.CODE_128
                    16 -> BarcodeFormat.CODE_39
                    17 -> BarcodeFormat.CODE_93
                    18 -> BarcodeFormat.CODABAR
                    19 -> BarcodeFormat.ITF
                    20 -> BarcodeFormat.PDF_417
                    21 -> BarcodeFormat.AZTEC
                    22 -> BarcodeFormat.DATA_MATRIX
                    else -> null
                }
                if (barcodeFormat != null) {
                    val intent = Intent(context, OtherCodeGeneratorActivity::class.java)
                    intent.putExtra("format", barcodeFormat.name)
                    context.startActivity(intent)
                }
            }
            1 -> {
                val adapter = holder as ShapeOptionAdapter
                val view = target as ShapeEditorView
                // The old and new positions are both refreshed so the previous item redraws
                // unselected. selectedIndex is used as an adapter position.
                val oldId = adapter.selectedIndex
                // For example, if selectedIndex is 2 and item 5 is clicked, items 2 and 5 are
                // refreshed and the callback for the adapter's listType receives 5. A null
                // callback, or any other list type, changes only the selection.
                adapter.selectedIndex = position
                adapter.notifyItemChanged(oldId)
                adapter.notifyItemChanged(position)
                when(adapter.listType) {
                    PatternType.PATTERN -> view.onPatternChanged?.invoke(position)
                    PatternType.EYE_FRAME -> view.onEyeFrameChanged?.invoke(position)
                    PatternType.EYE_STYLE -> view.onEyeChanged?.invoke(position)
                    else -> {}
                }
            }
            else -> {
                val adapter = holder as HistoryAndTemplateAdapter
                val view = target as TemplatePickerView
                val lockedTemplate = adapter.items as Array<*>
                // The unlock sheet appears only when position is among adapter.items, the user is
                // not premium and the view's context is an EditorActivity; in every other case the
                // template is selected directly.
                if (lockedTemplate.contains(position) && !PremiumManager.isPremium(view.context) && view.context is EditorActivity) {
                    val context = view.context as EditorActivity
                    val bottomSheet = BottomSheetDialog(context)
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_unlock_premium, null)
                    // Each !! throws if the inflated layout lacks that id.
                    val tvPrice = dialogView.findViewById<TextView>(R.id.tv_premium_price)!!
                    tvPrice.text = context.getUnlockPremiumText()
                    dialogView.findViewById<View>(R.id.imv_close)!!.setOnClickListener(DismissDialogClickListener(bottomSheet, 1))
                    dialogView.findViewById<Button>(R.id.btn_unlock)!!.setOnClickListener(ApplyDismissClickListener(context, bottomSheet, 1))
                    bottomSheet.setContentView(dialogView)
                    bottomSheet.show()
                } else {
                    val oldId = view.selectedTemplate
                    // Both the new and the old positions redraw, then onTemplateChanged, when set,
                    // receives the new position.
                    view.selectedTemplate = position
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemChanged(oldId)
                    view.onTemplateChanged?.invoke(position)
                }
            }
        }
    }
}
