package vn.ixvavex.qrcodegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The editor's style panels: templates, frame and label, shapes, colours, picker, logo, background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static EditorActivity open(Intent intent) {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return a;
    }

    static EditorActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("qrType", "TEXT"));
    }

    /** Checks menu box i and returns the panel it put in the sheet. */
    static View panel(EditorActivity a, int i) {
        ((CheckBox) a.binding.layoutEditMenu.getChildAt(i)).setChecked(true);
        idle();
        return a.binding.layoutEditor.getChildAt(0);
    }

    static void tap(View panel, int listId, int position) {
        RecyclerView list = panel.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void smoke() {
        EditorActivity a = open();
        for (int i = 1; i <= 6; i++) {
            View p = panel(a, i);
            System.out.println("panel " + i + " " + p + " children=" + a.binding.layoutEditor.getChildCount());
        }
        View t = panel(a, 1);
        RecyclerView rv = t.findViewById(R.id.rev_templates);
        System.out.println("templates " + rv.getAdapter().getItemCount() + " laid out " + rv.getChildCount() + " w=" + rv.getWidth());
        tap(t, R.id.rev_templates, 2);
        System.out.println("frame after template 2: " + a.qrDecorOptions.getFrameId() + " label " + a.qrDecorOptions.getFrameLabel());
    }
}
