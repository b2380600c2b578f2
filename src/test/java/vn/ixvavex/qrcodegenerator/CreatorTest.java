/*
 * Robolectric tests of the Create tab and the completion screen. The first test taps through the
 * grid's RecyclerView and checks which screen and extra each cell starts. The second test builds a
 * real QR PNG and exposes it through the app's FileProvider as the completion screen expects. It
 * then drives share, save, background cycling and back, checking the intents, dialogs and colours
 * each one produces.
 */
package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.qrcode.util.QrUtilsKt;
import vn.ixvavex.qrcodegenerator.utils.GenericFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The Create tab's grid and the "created" screen that Finish opens. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView binds only rows near the screen, so the helper scrolls and idles first; a row
     * still unbound would give a null holder and fail. The returned intent is consumed from the
     * shadow.
     */
    static Intent tap(MainActivity main, RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gridOpensTheQrEditorOrTheBarcodeGenerator() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView grid = main.findViewById(R.id.rev_items);
        // 23 items: position 0 is the QR header, 1 to 9 the QR types and 11 to 22 the barcode
        // formats; position 10 is not tapped.
        assertEquals(23, grid.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.qrcode),
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headerTitle)).getText().toString());

        String[] qrTypes = {"TEXT", "URL", "VCARD", "EVENT", "PHONE", "SMS", "EMAIL", "WIFI", "CRYPTO"};
        for (int i = 0; i < qrTypes.length; i++) {
            // QR types start right after the header and each opens EditorActivity with its qrType
            // name.
            Intent intent = tap(main, grid, i + 1);
            assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(qrTypes[i], intent.getStringExtra("qrType"));
        }
        String[] formats = {"EAN_13", "EAN_8", "UPC_A", "UPC_E", "CODE_128", "CODE_39", "CODE_93", "CODABAR",
                "ITF", "PDF_417", "AZTEC", "DATA_MATRIX"};
        for (int i = 0; i < formats.length; i++) {
            // Barcode cells start at 11 and pass their enum name as the format extra.
            Intent intent = tap(main, grid, i + 11);
            assertEquals(OtherCodeGeneratorActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(formats[i], intent.getStringExtra("format"));
        }
        // Position 8 is the eighth QR type, WIFI, so its label must read the wifi string.
        assertEquals(main.getString(R.string.wifi),
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createdScreenSharesSavesCyclesTheBackgroundAndAsksForAReview() throws Exception {
        // a device creates the provider that the manifest declares; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Reuses EditorTest's freshStatics so this test starts from the same state as that class's
        // tests.
        new EditorTest().freshStatics();
        Context app = RuntimeEnvironment.getApplication();
        // The app's file provider is created by hand from its manifest entry, so that
        // getUriForFile below can resolve the provider authority.
        Robolectric.buildContentProvider(GenericFileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        File png = new File(app.getCacheDir(), "shared_image.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 200x200 QR code of known text is written as PNG; the width and height extras below
            // match it.
            new BarcodeEncoder().encodeBitmap("created code", BarcodeFormat.QR_CODE, 200, 200)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", png);
        Intent intent = new Intent(app, CreationCompletedActivity.class)
                .putExtra("imageUri", uri.toString()).putExtra("width", 200).putExtra("height", 200);
        CreationCompletedActivity a = Robolectric.buildActivity(CreationCompletedActivity.class, intent).setup().get();
        ImageView image = a.findViewById(R.id.imv_code);
        // Picasso loads off the main thread, so the loop sleeps real time and advances the looper
        // up to 100 times, about 2 s of sleeping, until a BitmapDrawable arrives.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso hands results on in batches
        }
        // Decoding the shown bitmap proves the screen displays the image behind the uri it was
        // given.
        assertEquals("created code", QrUtilsKt.decodeQrCode(((BitmapDrawable) image.getDrawable()).getBitmap()).getText());
        // the review prompt ran (on the stand-in) and is not asked again
        assertTrue(a.getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("is_rating", false));

        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // EXTRA_STREAM must equal the uri the screen was started with.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.btn_save).performClick();
        idle();
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // Save shows a confirmation dialog whose positive button starts an ACTION_VIEW intent.
        assertEquals(a.getString(R.string.qr_saved_mess), shadowOf(saved).getMessage().toString());
        saved.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        View container = a.findViewById(R.id.container);
        // colorIndex is read before the tap because the tap applies the colour pair at the current
        // index.
        int next = a.colorIndex;
        container.performClick();
        // Advances the main looper clock by a second so delayed work from the tap has run before
        // the background is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] colors = ((GradientDrawable) container.getBackground()).getColors();
        // The first string of the pair is the start colour; parseColor turns it into the ARGB int
        // that GradientDrawable stores first.
        assertEquals(android.graphics.Color.parseColor(a.gradientColors.get(next).getFirst()), colors[0]);

        a.findViewById(R.id.imvBack).performClick();
        assertTrue(a.isFinishing());
    }
}
