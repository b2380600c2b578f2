/*
 * Drives EditorActivity under Robolectric with native graphics. A test opens the editor for TEXT
 * content, types into the text field and runs the main looper. It then pulls the bitmap out of the
 * preview image and decodes it with decodeQrCode, so a pass shows the styled drawing still scans
 * as the typed text. Panel helpers check an edit-menu box to swap in a panel and click a row in
 * its list, so template, colour and logo can be changed before decoding again. The second test
 * also saves through the finish button, reads the stored options back from the history table and
 * opens a second editor with them.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.qrcode.util.QrUtilsKt;
import app.util.HistoryDatabase;

/** The editor's live preview: TaskRunner 14 draws the styled code, which must decode to the content. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPreviewTest {

    @Before
    public void freshStatics() throws Exception {
        // Reuses EditorTest's setup so every test here starts from the same reset statics; the
        // EditorTest instance exists only to run that method.
        new EditorTest().freshStatics();
    }

    static void idle() {
        // Moves the main looper's clock three seconds ahead and runs everything that falls due, so
        // work the editor posts with a delay of up to three seconds has finished before a test
        // reads the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static EditorActivity open(Intent intent) {
        // Every editor opens as the TEXT type; the extra is added to the caller's intent, which
        // may already carry saved options.
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, intent.putExtra("qrType", "TEXT")).setup().get();
        idle();
        return a;
    }

    static EditorActivity typed(String text) {
        EditorActivity a = open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        ((EditText) a.findViewById(R.id.edtText)).setText(text);
        // Idling after setText lets the editor redraw the preview for the new text before any test
        // reads it.
        idle();
        return a;
    }

    static Bitmap preview(EditorActivity a) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes this cast throw
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imvQRCode)).getDrawable()).getBitmap();
    }

    static String decoded(EditorActivity a) {
        Result result = QrUtilsKt.decodeQrCode(preview(a));
        // A null result means no code was found in the bitmap; asserting here gives a clear
        // message instead of a NullPointerException on getText.
        assertNotNull("the preview holds no readable code", result);
        return result.getText();
    }

    /**
     * Checks the edit menu's child at index menu, then returns the editor container's first child
     * as the panel that check brought up, so menu numbers follow the layout's child order.
     */
    static View panel(EditorActivity a, int menu) {
        ((CheckBox) a.binding.layoutEditMenu.getChildAt(menu)).setChecked(true);
        idle();
        return a.binding.layoutEditor.getChildAt(0);
    }

    static void tap(View panel, int list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen after the last idle.
        View row = ((RecyclerView) panel.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        // The click goes to the row's imvFrame child when the row has one and to the row itself
        // otherwise.
        View image = row.findViewById(R.id.imvFrame);
        (image != null ? image : row).performClick();
        idle();
    }

    @Test
    public void previewShowsTheTypedContentAtTwiceTheViewSize() {
        EditorActivity a = typed("Preview me 123");
        View view = a.findViewById(R.id.imvQRCode);
        // The bitmap is drawn at twice the view's width: a view 300 pixels wide should give a
        // 600-pixel preview.
        assertEquals(2 * view.getWidth(), preview(a).getWidth());
        assertEquals("Preview me 123", decoded(a));
    }

    @Test
    public void styledPreviewWithLogoDecodesAndKeepsItsLogoShapeInHistory() {
        EditorActivity a = typed("https://example.com/styled");
        // Template position 3 is picked first, then the primary colour is switched to gradient,
        // then logo 1 with a round shape, so the decode runs on a fully styled code.
        tap(panel(a, 1), R.id.rev_templates, 3);
        View colours = panel(a, 4);
        ((RadioGroup) colours.findViewById(R.id.rad_group_primary_color)).check(R.id.rad_primary_gradient_color);
        idle();
        View logos = panel(a, 5);
        tap(logos, R.id.recView, 1);
        ((RadioGroup) logos.findViewById(R.id.rad_g_logo_shapes)).check(R.id.shape_round);
        idle();
        // The round option must map to RoundCorners with radius 0.25, and a logo drawable must be
        // set for the decode below to count.
        assertEquals(new QrVectorLogoShape.RoundCorners(0.25f), a.options.getLogo().getShape());
        assertNotNull(a.options.getLogo().getDrawable());
        assertEquals("https://example.com/styled", decoded(a));

        // Finishing saves the code to history; the row's qr_options string is passed back as the
        // options extra, so the reopened editor must rebuild the same logo shape and still draw
        // readable content.
        a.findViewById(R.id.btnFinish).performClick();
        idle();
        Cursor row = HistoryDatabase.getInstance(a).getReadableDatabase()
                .rawQuery("select qr_options from history where _id = ?", new String[]{a.getDbId()});
        row.moveToFirst();
        EditorActivity b = open(new Intent(a, EditorActivity.class).putExtra("options", row.getString(0)));
        assertEquals(new QrVectorLogoShape.RoundCorners(0.25f), b.qrDecorOptions.getLogo().shape);
        assertEquals("https://example.com/styled", decoded(b));
    }
}
