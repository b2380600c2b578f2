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
/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import okhttp3.HttpUrl
*/
import permission.OpenAppSettingsListener
import vn.ixvavex.qrcodegenerator.EditorActivity
import vn.ixvavex.qrcodegenerator.R
import vn.ixvavex.qrcodegenerator.model.ColorType
import vn.ixvavex.qrcodegenerator.model.QrDecorOptions

/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
/**
 * Each marker is compared by identity (===) elsewhere in this file, so the string only labels it.
 */
@JvmField
val NO_DECISION = f4.d_2("NO_DECISION", 3)

@JvmField
val CLOSED = f4.d_2("CLOSED", 3)

@JvmField
val UNDEFINED = f4.d_2("UNDEFINED", 3)

@JvmField
val REUSABLE_CLAIMED = f4.d_2("REUSABLE_CLAIMED", 3)

@JvmField
val CONDITION_FALSE = f4.d_2("CONDITION_FALSE", 3)

@JvmField
val NO_THREAD_ELEMENTS = f4.d_2("NO_THREAD_ELEMENTS", 3)
*/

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

fun showPermissionDialog(context: Context, message: Int, listener: OpenAppSettingsListener): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.grant_permission, listener)
    builder.setNegativeButton(R.string.cancel, null)
    val dialog = builder.create()
    dialog.show()
    return dialog
}

/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
suspend fun e5.n_2.awaitTask(): Any? {
    // When e() is true the outcome is read without suspending. A non-null c() is thrown first,
    // then a set d becomes a CancellationException, and only otherwise is d() returned.
    if (e()) {
        val exception = c()
        if (exception != null) throw exception
        if (d) throw CancellationException("Task $this was cancelled normally.")
        return d()
    }
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        val cancellable = sa.g_2(1, continuation.intercepted())
        cancellable.t()
        b.e(e5.l_2(ab.a_2.z, ab.b_2(cancellable)))
        m()
        // Per suspendCoroutineUninterceptedOrReturn, this value is either the immediate result or
        // COROUTINE_SUSPENDED.
        cancellable.s()
    }
}

/**
 * Walks the segment list forward until a segment with at least the given id is reached,
 * appending new segments where the list ends. Returns [CLOSED] when the list was closed.
 */
fun findSegment(start: xa.t_2, id: Long, createNewSegment: (Long, xa.t_2) -> xa.t_2): Any {
    var current = start
    // A segment whose c() is true is passed over even when its id is high enough.
    while (current.B < id || current.c()) {
        val next = xa.d_2.z.get(current)
        if (next === CLOSED) {
            return CLOSED
        }
        val nextSegment = next as xa.t_2?
        if (nextSegment == null) {
            val newTail = createNewSegment(current.B + 1L, current)
            // Only the thread whose compareAndSet succeeds links newTail. A loser retries with the
            // next value another thread stored.
            if (xa.d_2.z.compareAndSet(current, null, newTail)) {
                if (current.c()) {
                    current.d()
                }
                current = newTail
            }
            continue
        }
        current = nextSegment
    }
    return current
}
*/

fun captureViewBitmap(view: View): Bitmap {
    // Renders at twice the view's size: a 300x200 view gives a 600x400 bitmap, and the canvas
    // scale makes the drawing fill it.
    val bitmap = Bitmap.createBitmap(
        (view.width * 2.0f).toInt(),
        (view.height * 2.0f).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    val saveCount = canvas.save()
    canvas.scale(2.0f, 2.0f)
    view.draw(canvas)
    canvas.restoreToCount(saveCount)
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
        val ordinal = qrDecorOptions.eyeFrameGradientType.ordinal
        val colors = listOf(
            Pair(0.0f, qrDecorOptions.eyeFrameGradientStartColor),
            Pair(1.0f, qrDecorOptions.eyeFrameGradientEndColor)
        )
        // Selected by the gradient type's declaration position
        when (ordinal) {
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

/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
@Suppress("UNCHECKED_CAST")
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Every handler is tried in turn. ExceptionSuccessfullyProcessed from any of them ends
    // handling at once.
    for (handler in xa.f_2.a as Collection<sa.w_2>) {
        try {
            (handler as ta.b_2).A(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (t: Throwable) {
            // A handler that rethrows the same exception reports it as is. Any other failure is
            // wrapped with the original attached as suppressed.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    it.addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Reached only if no handler signalled ExceptionSuccessfullyProcessed. A failure to attach the
    // diagnostic is ignored so the report below still happens.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

fun requestPath(url: HttpUrl): String {
    val pathStart = url.scheme.length + 3
    val fullUrl = url.toString()
    val slash = fullUrl.indexOf('/', pathStart)
    val path = fullUrl.substring(slash, bb.b_2.g(slash, fullUrl.length, fullUrl, "?#"))
    val query = url.encodedQuery
    // The query is appended again from encodedQuery, so it keeps its encoded form.
    return if (query != null) "$path?$query" else path
}
*/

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

/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is xa.y_2) {
        val element = context.fold(null, xa.w_2.C) as Any
        androidx.activity.result.d_2.v(element)
        throw NullPointerException()
    }
    val elements = oldState.b
    val last = elements.size - 1
    if (last >= 0) {
        // A stored thread context element cannot be restored here
        throw NullPointerException()
    }
}

/**
 * Resumes [continuation] with [result], dispatching it when its dispatcher needs that and
 * otherwise running it on the current thread's event loop.
 */
fun resumeCancellableWith(
    continuation: Continuation<Any?>,
    result: Result<Any?>,
    onCancellation: ((Throwable) -> Unit)?
) {
    if (continuation is xa.g_2) {
        val exception = result.exceptionOrNull()
        val state: Any? = if (exception == null) {
            if (onCancellation != null) {
                sa.q_2(result.getOrNull(), onCancellation)
            } else {
                result.getOrNull()
            }
        } else {
            sa.p_2(exception, false)
        }
        val dispatcher = continuation.C
        val delegate = continuation.D
        delegate.context
        // In this branch the state and mode 1 are stored on the continuation before it is handed
        // to the dispatcher.
        if (dispatcher.B()) {
            continuation.E = state
            continuation.B = 1
            val context = delegate.context
            continuation.C.A(context, continuation)
        } else {
            val eventLoop = sa.p1_2.a()
            // An unconfined loop is already running: queue instead of nesting
            if (eventLoop.B >= 4294967296L) {
                continuation.E = state
                continuation.B = 1
                var queue = eventLoop.D
                if (queue == null) {
                    queue = aa.g_2()
                    eventLoop.D = queue
                }
                queue.h(continuation)
            } else {
                // Every exit, normal or by a rethrown error, reaches a matching eventLoop.C(true)
                // for this E(true).
                eventLoop.E(true)
                try {
                    val job = delegate.context[sa.v_2.A] as sa.w0_2?
                    if (job != null && !job.a()) {
                        val cancellation = (job as sa.e1_2).w()
                        continuation.b(state, cancellation)
                        continuation.e(createFailure(cancellation))
                    } else {
                        val countOrElement = continuation.F
                        val context = delegate.context
                        val oldValue = updateThreadContext(context, countOrElement)
                        // NO_THREAD_ELEMENTS means no thread context was installed, so there is
                        // nothing to restore afterwards.
                        val undispatched: sa.r1_2? = if (oldValue !== NO_THREAD_ELEMENTS) {
                            com.google.android.gms.internal.play_billing.m0_2.D(delegate, context, oldValue)
                        } else {
                            null
                        }
                        try {
                            delegate.resumeWith(result)
                        } finally {
                            // The thread context is restored only when there is no undispatched
                            // record, or when U() reports it.
                            if (undispatched == null || undispatched.U()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    while (eventLoop.G()) {
                    }
                } catch (e: Throwable) {
                    try {
                        continuation.h(e, null)
                    } catch (fatal: Throwable) {
                        eventLoop.C(true)
                        throw fatal
                    }
                }
                eventLoop.C(true)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}
*/

fun saveImageToGallery(context: Context, bitmap: Bitmap) {
    // Millisecond timestamps keep file names distinct between saves.
    val fileName = "${System.currentTimeMillis()}.png"
    val appName = context.getString(R.string.app_name)
    try {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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

/* Library code that R8 merged into this file (kotlinx-coroutines, OkHttp): nothing calls it, so it stays out of the build.
fun getSystemLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    // A missing property, or one hidden by a SecurityException, yields the default, which is not
    // range-checked.
    val value = getSystemProperty(name) ?: return default
    val parsed = value.toLongOrNull()
        ?: error("System property '$name' has unrecognized value '$value'")
    // Non-numeric or out-of-range values throw IllegalStateException through error().
    if (parsed !in min..max) error("System property '$name' should be in range $min..$max, but is '$parsed'")
    return parsed
}

/**
 * With min 1 by default, 0 is rejected. toInt() cannot overflow because max is an Int.
 */
fun getSystemIntProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getSystemLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

private fun getSystemProperty(name: String): String? {
    return try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
}

fun getThreadContextCount(context: CoroutineContext): Any {
    return context.fold(0, xa.w_2.B)!!
}

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val count = countOrElement ?: getThreadContextCount(context)
    // Identity works here because Integer.valueOf caches small values, so every boxed 0 is the
    // same object.
    if (count === Integer.valueOf(0)) {
        return NO_THREAD_ELEMENTS
    }
    if (count !is Int) {
        androidx.activity.result.d_2.v(count)
        throw NullPointerException()
    }
    return context.fold(xa.y_2(context, count), xa.w_2.D)
}
*/
