/*
 * Shows each font name in a spinner in its own typeface. Both the closed view and the drop-down
 * rows come from ArrayAdapter's own text views. Each row then gets the font resource at the same
 * position in fontIds. So the names array must follow that list's order and be no longer than it.
 */
package app.runner

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.R

class FontSpinnerAdapter(
    @JvmField val activity: EditorActivity,
    fontNames: Array<String>
) : ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, fontNames) {

    /**
     * Indexed by row position in both views. A name past the end of this list throws
     * ArrayIndexOutOfBoundsException when its row is drawn.
     */
    @JvmField
    val fontIds = intArrayOf(
        R.font.roboto_medium,
        R.font.roboto_regular,
        R.font.fredoka_one,
        R.font.specialelite_regular,
        R.font.yellowtail_regular,
        R.font.courgette_regular,
        R.font.norican,
        R.font.greatvibes_regular,
        R.font.nosifer_regular,
        R.font.playball_regular,
        R.font.fairymuffinroundpop
    )

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.typeface = ResourcesCompat.getFont(activity, fontIds[position])
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.typeface = ResourcesCompat.getFont(activity, fontIds[position])
        return view
    }
}
