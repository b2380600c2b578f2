/*
 * Handles both results of the logo pick-and-crop flow. With type 0, the value is a picked image
 * Uri, which is forwarded to CropImageActivity through the activity's cropLauncher. With any other
 * type, the value is the crop's ActivityResult; on RESULT_OK, it reads the "uri" extra and
 * prepends that path to the LogoAdapter of the logo panel. The generic T lets one class serve both
 * launchers, but the cast chosen by type must match what that launcher delivers, or it throws.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.qrcode.editor.LogoAdapter
import vn.ixvavex.qrcodegenerator.CropImageActivity
import vn.ixvavex.qrcodegenerator.EditorActivity

class EditorResultListener<T>(
    private val activity: EditorActivity,
    private val type: Int
) : ActivityResultCallback<T> {

    override fun onActivityResult(value: T) {
        when(type) {
            0 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val intent = Intent(activity, CropImageActivity::class.java)
                    intent.putExtra("uri", uri)
                    activity.cropLauncher.launch(intent)
                }
            }
            else -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // API 33 and above use the typed getParcelable; older versions fall back to
                    // getParcelableExtra.
                    val croppedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.extras?.getParcelable("uri", Uri::class.java)
                    } else {
                        result.data?.getParcelableExtra<Uri>("uri")
                    }
                    // The result is used only while the logo panel is attached, so a crop that
                    // finishes after it closes is dropped.
                    if (croppedUri != null && activity.logoEditorView?.isAttachedToWindow == true) {
                        val logoView = activity.logoEditorView
                        if (logoView != null) {
                            val logoAdapter = logoView.recView.adapter as LogoAdapter
                            val path = croppedUri.getPath()
                            if (path != null) {
                                // The newest crop goes to the front of logoFiles; a Uri without a
                                // path is skipped.
                                logoAdapter.logoFiles.add(0, path)
                                logoAdapter.notifyItemInserted(1)
                            }
                        }
                    }
                }
            }
        }
    }
}
