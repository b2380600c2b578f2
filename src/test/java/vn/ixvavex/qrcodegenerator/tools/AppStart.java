/*
 * Draws the launched activity's whole window into an ARGB_8888 bitmap of its laid-out size, saves
 * it as a PNG, then prints every visible non-empty text depth-first. The annotations fix a 360 by
 * 640 dp xhdpi screen and native graphics, so the layout is the same on every run and drawing
 * yields real pixels.
 */
package vn.ixvavex.qrcodegenerator.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.ixvavex.qrcodegenerator.MainActivity;

/**
 * Starts the app outside the test suite (mvn -q test-compile exec:java@app): Robolectric launches
 * MainActivity, the window goes to target/screenshots/app.png and the texts on screen are printed.
 * Not a test (the name matches no Surefire pattern); main runs it with JUnit, which builds the sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        // Any exception in run, such as a failed write, fails the run and gives exit status 1.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Handles the messages still queued on the main looper after setup, so the picture and the
        // printed texts include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done during setup, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File("target/screenshots/app.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("screen: " + shot.getAbsolutePath());
    }

    private static void printTexts(View v) {
        // A view that is not visible hides its whole subtree, and the children of a visible group
        // are visited in index order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
