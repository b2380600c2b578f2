/*
 * LinearLayout holding a RecyclerView slot, a selected template int and a Kotlin callback with its
 * getter and setter; the constructor leaves all three at their defaults, so callers must assign
 * them.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class TemplatePickerView extends LinearLayout {
    public static final int DEFAULT_COUNT = 0;
    public RecyclerView revView;
    public int selectedTemplate;
    public Function1 templateListener;

    public final Function1 getOnTemplateChanged() {
        return this.templateListener;
    }

    public final void setOnTemplateChanged(Function1 listener) {
        this.templateListener = listener;
    }

    public TemplatePickerView(Context context) {
        super(context);
    }
}
