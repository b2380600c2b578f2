@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("QrUtilsKt")

package app.qrcode.util

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.qrcode.editor.RotatedFramePathFactory
import app.qrcode.editor.LogoSettings
import app.qrcode.editor.LogoType
import app.qrcode.gradient.GradientType
import app.ui2.HistoryDialogClickListener
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorLogo
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import gradient.GradientApplier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Objects
import permission.CameraDialogCallback
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.R
import vn.ixvavex.qrcodegenerator.model.ColorType
import vn.ixvavex.qrcodegenerator.model.QrDecorOptions

fun showConfirmDialog(
    context: Context,
    message: Int,
    positiveMessage: Int,
    listener: DialogInterface.OnClickListener?
) {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
    builder.setPositiveButton(positiveMessage, listener)
    builder.setNegativeButton(R.string.cancel, null)
    builder.create().show()
}

fun showPermissionDialog(cxt: Context, message: Int, listener: CameraDialogCallback): AlertDialog {
    val builder = AlertDialog.Builder(cxt)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.grant_permission, listener)
    builder.setNegativeButton(R.string.cancel, null)
    val dialog = builder.create()
    dialog.show()
    return dialog
}

fun captureViewBitmap(view: View): Bitmap {
    // Renders at twice the view's size: a 300x200 view gives a 600x400 bitmap, and the canvas
    // scale makes the drawing fill it.
    val bitmap = Bitmap.createBitmap(
        (view.width * 2.0f).toInt(),
        (view.height * 2.0f).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    val save = canvas.save()
    canvas.scale(2.0f, 2.0f)
    view.draw(canvas)
    canvas.restoreToCount(save)
    return bitmap
}

/**
 * Any index outside 1..7, including 0 and negatives, uses the default shape.
 */
fun pixelShapeOf(index: Int): QrVectorPixelShape = when (index) {
    // Half the side rounds the free corners fully, so lone modules become dots.
    1 -> QrVectorPixelShape.RoundCorners(0.5f)
    2 -> QrVectorPixelShape.Circle(1.0f)
    3 -> QrVectorPixelShape.Circle(0.75f)
    4 -> QrVectorPixelShape.Star
    5 -> QrVectorPixelShape.Rhombus()
    6 -> QrVectorPixelShape.RoundCornersHorizontal()
    7 -> QrVectorPixelShape.RoundCornersVertical()
    else -> QrVectorPixelShape.Default
}

fun eyeColorOf(qrDecorOptions: QrDecorOptions): QrVectorColor = when (qrDecorOptions.eyeColorType) {
    ColorType.DEFAULT -> QrVectorColor.Unspecified
    ColorType.SOLID -> QrVectorColor.Solid(qrDecorOptions.eyeSolidColor)
    else -> {
        val gradientType = qrDecorOptions.eyeGradientType
        val colors = listOf(
            Pair(0.0f, qrDecorOptions.eyeGradientStartColor),
            Pair(1.0f, qrDecorOptions.eyeGradientEndColor)
        )
        when (gradientType) {
            GradientType.LINEAR -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Horizontal)
            GradientType.TOP_BOTTOM -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Vertical)
            GradientType.DIAGONAL1 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.LeftDiagonal)
            GradientType.DIAGONAL2 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.RightDiagonal)
            else -> QrVectorColor.RadialGradient(colors)
        }
    }
}

fun eyeFrameColorOf(qrDecorOptions: QrDecorOptions): QrVectorColor = when (qrDecorOptions.eyeFrameColorType) {
    ColorType.DEFAULT -> QrVectorColor.Unspecified
    ColorType.SOLID -> QrVectorColor.Solid(qrDecorOptions.eyeFrameSolidColor)
    else -> {
        val position = qrDecorOptions.eyeFrameGradientType.ordinal
        val colors = listOf(
            Pair(0.0f, qrDecorOptions.eyeFrameGradientStartColor),
            Pair(1.0f, qrDecorOptions.eyeFrameGradientEndColor)
        )
        // Selected by the gradient type's declaration position
        when (position) {
            // Chosen by GradientType ordinal, not by name, so reordering the enum changes the
            // direction drawn.
            1 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Horizontal)
            0 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Vertical)
            2 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.LeftDiagonal)
            3 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.RightDiagonal)
            else -> QrVectorColor.RadialGradient(colors)
        }
    }
}

fun eyeFrameShapeOf(index: Int): QrVectorFrameShape = when (index) {
    1 -> QrVectorFrameShape.RoundCorners(0.125f)
    2 -> QrVectorFrameShape.RoundCorners(0.25f)
    3 -> QrVectorFrameShape.Circle()
    4 -> RotatedFramePathFactory.instance
    else -> QrVectorFrameShape.Default
}

fun eyeBallShapeOf(index: Int): QrVectorBallShape = when (index) {
    1 -> QrVectorBallShape.RoundCorners(0.125f)
    2 -> QrVectorBallShape.RoundCorners(0.25f)
    3 -> QrVectorBallShape.Circle(1.0f)
    4 -> QrVectorBallShape.Rhombus()
    else -> QrVectorBallShape.Default
}

fun logoOf(context: EditorActivity, settings: LogoSettings?): QrVectorLogo {
    if (settings == null) {
        return QrVectorLogo().copy(size = 0.0f)
    }
    if (settings.type == LogoType.DRAWABLE) {
        // A DRAWABLE logo must carry a resource id, or this throws NullPointerException.
        val drawableRes: Int = settings.resId!!
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        return QrVectorLogo(drawable, settings.logoSize, QrVectorLogoPadding.Natural(settings.padding), settings.shape)
    }
    val resources = context.resources
    // BitmapFactory.decodeFile returns null for a missing or undecodable file, and that null is
    // passed on as is.
    val bitmap = BitmapFactory.decodeFile(settings.filePath)
    val bitmapDrawable = BitmapDrawable(resources, bitmap)
    return QrVectorLogo(bitmapDrawable, settings.logoSize, QrVectorLogoPadding.Natural(settings.padding), settings.shape)
}

fun primaryColorOf(qrDecorOptions: QrDecorOptions): QrVectorColor = when (qrDecorOptions.primaryColorType) {
    // There is no DEFAULT branch, so every type except SOLID, DEFAULT included, yields a gradient.
    ColorType.SOLID -> QrVectorColor.Solid(qrDecorOptions.primarySolidColor)
    else -> {
        val gradientType = qrDecorOptions.primaryGradientType
        val colors = listOf(
            Pair(0.0f, qrDecorOptions.primaryGradientStartColor),
            Pair(1.0f, qrDecorOptions.primaryGradientEndColor)
        )
        when (gradientType) {
            GradientType.LINEAR -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Horizontal)
            GradientType.TOP_BOTTOM -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.Vertical)
            GradientType.DIAGONAL1 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.LeftDiagonal)
            GradientType.DIAGONAL2 -> QrVectorColor.LinearGradient(colors, QrVectorColor.LinearGradient.Orientation.RightDiagonal)
            else -> QrVectorColor.RadialGradient(colors)
        }
    }
}

fun scaleDownBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
    var result = bitmap
    // Only shrinks, keeping the aspect ratio. A 2000x1000 bitmap with maxSize 500 gives ratio 4
    // and becomes 500x250. A 1000x3000 bitmap with maxSize 600 becomes 200x600. Smaller bitmaps
    // are returned as the same instance.
    if (bitmap.height > maxSize || bitmap.width > maxSize) {
        var width = maxSize
        val height: Int
        if (bitmap.height > bitmap.width) {
            val ratio = bitmap.height.toFloat() / maxSize
            width = (bitmap.width / ratio).toInt()
            height = maxSize
        } else {
            val ratio = bitmap.width.toFloat() / maxSize
            height = (bitmap.height / ratio).toInt()
        }
        result = Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
    return result
}

fun saveImageToGallery(context: Context, bitmap: Bitmap) {
    // Millisecond timestamps keep file names distinct between saves.
    val fileName = "${System.currentTimeMillis()}.png"
    val appName = context.getString(R.string.app_name)
    try {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = context.contentResolver
            val values = ContentValues()
            values.put("_display_name", fileName)
            values.put("mime_type", "image/png")
            values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + appName)
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val stream = contentResolver.openOutputStream(Objects.requireNonNull<Uri>(uri))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
            stream.close()
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + File.separator + appName
            val folder = File(directory)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(directory, fileName)
            val stream: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            // The authority packageName + ".provider" must match a FileProvider declared with that
            // authority, or getUriForFile throws.
            uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                file
            )
        }
        if (uri != null) {
            showConfirmDialog(context, R.string.qr_saved_mess, R.string.yes, HistoryDialogClickListener(uri, 1, context))
            return
        }
    } catch (e: IOException) {
    }
    // Reached on IOException or when no uri was obtained.
    Toast.makeText(context, R.string.save_image_failed, Toast.LENGTH_SHORT).show()
}

fun decodeQrCode(bitmap: Bitmap): Result? {
    val width = bitmap.width
    val height = bitmap.height
    // One int per pixel: a 1000x1000 bitmap needs 1,000,000 ints, about 4 MB.
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    val source = RGBLuminanceSource(width, height, pixels)
    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
    val reader = MultiFormatReader()
    var result: Result? = null
    try {
        // result stays null when no code is found.
        result = reader.decode(binaryBitmap)
    } catch (e: NotFoundException) {
        // No code in the image
    }
    return result
}

fun applyGradient(frameResId: Int, startColor: Int, endColor: Int, view: ImageView, gradientType: GradientType) {
    val task = GradientApplier(frameResId, startColor, endColor, view, gradientType)
    // Posted, so the gradient is applied later on the UI thread, not during this call.
    view.post(task)
}

