/*
 * Holds the editable styling of a generated code (frame, colours, label text, size and font, logo)
 * and moves it between memory and stored values. The constructor builds the frame table and then
 * fills the fields, either from the json string or, when that string is null, empty or unreadable,
 * from values read through h_2.r and SharedPreferences, with built-in defaults. changeFrame, reset
 * and saveOptions all work on the shared current frame. Label size is kept per frame under keys of
 * the form "<frameId>_textsize", and the label colour is checked against the frame colour after
 * each frame switch.
 */
package vn.ixvavex.qrcodegenerator.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import c.d.f.a0.a_2;
import c.d.f.j_2;
import c.d.j.t.a.h_2;

import java.lang.reflect.Type;
import java.util.Map;

import vn.ixvavex.qrcodegenerator.R;

public class QrOptions {
    /**
     * Colours are ARGB ints as returned by Context.getColor; when restoring from stored values, 0
     * is read as "nothing stored".
     */
    public int frameColor;
    public int qrPatternColor;
    public int qrEyeColor;
    public int labelColor;
    public String label;
    /**
     * Label size in sp, remembered separately for each frame id.
     */
    public int labelSizeInSp;
    /**
     * A font resource id; it is persisted by resource entry name rather than by this int.
     */
    public int labelFont;

    /**
     * Derived from the current frame's defaultTextSize in changeFrame; both stay 0 until
     * changeFrame is first called.
     */
    public int maxTextSize;
    public int minTextSize;

    /**
     * Either a file path ending in ".png" or a mipmap resource name; getLogo picks between the
     * two.
     */
    public String logoNameOrPath;

    /**
     * Set only in the constructor; neither restore path nor reset changes it.
     */
    public String contentData;
    public Frame frame;

    /**
     * Lookup table for getFrameFromId; entry 0 (id 100) is the fallback for unknown ids, and array
     * order does not follow the ids.
     */
    public Frame[] frames;

    private Context mContext;

    public QrOptions(Context context, String json) {
        mContext = context;

        // Must be filled before restoreOptions runs, because both restore paths resolve the frame
        // id through this array. Only ids 9 and 12 use default_text_color1; every other entry uses
        // default_text_color2.
        frames = new Frame[] {
                new Frame(100, 512, 512,
                        R.mipmap.no_frame_ic,
                        R.layout.frame_0, 30, context.getColor(R.color.default_text_color2)),

                new Frame(4, 500, 734,
                        R.mipmap.frame4_thumb, R.layout.frame4, 30, context.getColor(R.color.default_text_color2)),

                new Frame(2, 500, 720,
                        R.mipmap.frame2_thumb, R.layout.frame2, 30, context.getColor(R.color.default_text_color2)),

                new Frame(3, 500, 696,
                        R.mipmap.frame3_thumb, R.layout.frame3, 30, context.getColor(R.color.default_text_color2)),

                new Frame(1, 500, 648,
                        R.mipmap.frame1_thumb, R.layout.frame1, 30, context.getColor(R.color.default_text_color2)),

                new Frame(5, 500, 686,
                        R.mipmap.frame5_thumb, R.layout.frame5, 30, context.getColor(R.color.default_text_color2)),

                new Frame(6, 500, 654,
                        R.mipmap.frame6_thumb, R.layout.frame6, 22, context.getColor(R.color.default_text_color2)),

                new Frame(7, 512, 577,
                        R.mipmap.frame7_thumb, R.layout.frame7, 30, context.getColor(R.color.default_text_color2)),

                new Frame(8, 894, 500,
                        R.mipmap.frame8_thumb, R.layout.frame8, 26, context.getColor(R.color.default_text_color2)),

                new Frame(9, 904, 500,
                        R.mipmap.frame9_thumb, R.layout.frame9, 28, context.getColor(R.color.default_text_color1)),

                new Frame(12, 904, 500,
                        R.mipmap.frame12_thumb, R.layout.frame12, 28, context.getColor(R.color.default_text_color1)),

                new Frame(10, 500, 874,
                        R.mipmap.frame10_thumb, R.layout.frame10, 30, context.getColor(R.color.default_text_color2)),

                new Frame(11, 679, 556,
                        R.mipmap.frame11_thumb, R.layout.frame11, 26, context.getColor(R.color.default_text_color2)),

                new Frame(13, 1122, 500,
                        R.mipmap.frame13_thumb, R.layout.frame13, 30, context.getColor(R.color.default_text_color2)),
        };
        contentData = "https://play.google.com/store/apps/details?id=vn.ixvavex.qrcodegenerator";
        // Runs last so the frame table already exists. Afterwards frame is not null, because an
        // unknown id falls back to frames[0].
        restoreOptions(json);
    }

    /**
     * Linear search by id; with duplicate ids the first match wins, and no match returns frames[0]
     * instead of null, so an id of 42 gives the id-100 frame.
     */
    private Frame getFrameFromId(int frameId) {
        for (Frame f: frames) {
            if (f.id == frameId) return f;
        }
        return frames[0];
    }

    /**
     * Keeps the label visible against its background. For frames 9 and 12, a white label is
     * replaced by frameColor. For any other frame, a label equal to frameColor becomes white. Any
     * other colour is left as chosen.
     */
    private void checkLabelColorSampleFrameColor(Frame maybeFrame) {
        if (maybeFrame.id == 9 || maybeFrame.id == 12) {
            // frame background is white
            if (labelColor == mContext.getColor(R.color.white)) {
                labelColor = frameColor;
            }
            return;
        }

        if (labelColor == frameColor) {
            labelColor = mContext.getColor(R.color.white);
        }
    }

    public void changeFrame(Frame maybeFrame) {

        // Stores the outgoing frame's label size before switching, so returning to that frame
        // later brings it back; this reads this.frame, which must already be set.
        h_2.P(mContext, this.frame.id + "_textsize", labelSizeInSp);

        // A null argument keeps the current frame but still recomputes the size bounds and the
        // label colour below.
        if (maybeFrame != null) {
            frame = maybeFrame;

            // 0 means no size is stored for that frame, so its defaultTextSize is used instead.
            int saveSize = h_2.r(mContext, maybeFrame.id + "_textsize", 0);
            if (saveSize != 0) {
                labelSizeInSp = saveSize;
            } else {
                labelSizeInSp = maybeFrame.defaultTextSize;
            }
        }

        // Integer truncation applies: for defaultTextSize 30, min = 30 - 15 = 15 and max = 30 +
        // (int) 9.9 = 39; for 26, min = 13 and max = 34.
        minTextSize = frame.defaultTextSize - ((int) (frame.defaultTextSize * 0.5f));
        maxTextSize = frame.defaultTextSize + ((int) (frame.defaultTextSize * 0.33f));

        // Runs after frame is updated so the colour check uses the new frame's id.
        checkLabelColorSampleFrameColor(frame);
    }

    /**
     * Returns null when no logo is set.
     */
    public Bitmap getLogo() {
        if (logoNameOrPath == null || logoNameOrPath.isEmpty()) return null;

        // Only the ".png" suffix decides between file and resource, so a resource name must not
        // end with it; BitmapFactory.decodeFile returns null when the file is missing or cannot be
        // decoded.
        if (logoNameOrPath.endsWith(".png")) {
            // local file
            return BitmapFactory.decodeFile(logoNameOrPath);
        } else {
            // str is logo name
            int resId = mContext.getResources().getIdentifier(logoNameOrPath, "mipmap", mContext.getPackageName());
            return BitmapFactory.decodeResource(mContext.getResources(), resId);
        }
    }

    /**
     * Restores the default colours, font and label text, and takes label colour and size from the
     * current frame's defaults; frame, logo and contentData are kept, and nothing is persisted
     * until saveOptions.
     */
    public void reset() {
        frameColor = mContext.getColor(R.color.default_frame_color);
        qrPatternColor = mContext.getColor(R.color.default_code_color);
        qrEyeColor = mContext.getColor(R.color.default_frame_color);

        labelFont = R.font.fredokaone_regular;
        label = "Scan me";
        labelColor = frame.defaultTextColor;
        labelSizeInSp = frame.defaultTextSize;
    }

    /**
     * Any exception while reading, such as a missing key whose null value fails on toString, drops
     * the string and falls back to the stored-values path. That path overwrites every field set
     * here except the logo.
     */
    private void restoreOptions(String json) {
        if (json == null || json.isEmpty()) {
            restoreOptions();
            return;
        }

        Type type = new a_2<Map<String, Object>>(){}.getType();
        try {
            Map<String, Object> map = new j_2().b(json, type);

            // Numbers are read through their string form and Double, so both "4" and "4.0" become
            // 4 and any fraction is dropped.
            frame = getFrameFromId(Double.valueOf(map.get("frame_id").toString()).intValue());
            frameColor = Double.valueOf(map.get("frame_color").toString()).intValue();
            // label and logo are cast directly, so a value that is not a string throws and
            // triggers the fallback.
            label = (String) map.get("label");
            labelSizeInSp = Double.valueOf(map.get("label_size").toString()).intValue();
            labelColor = Double.valueOf(map.get("label_color").toString()).intValue();
            qrPatternColor = Double.valueOf(map.get("pattern_color").toString()).intValue();
            qrEyeColor = Double.valueOf(map.get("eye_color").toString()).intValue();
            logoNameOrPath = (String) map.get("logo");

            // A missing or unknown font name falls back to fredokaone_regular; getIdentifier
            // returns 0 when no resource matches.
            String labelFontStr = (String) map.get("label_font");
            if (labelFontStr != null) {
                int id = mContext.getResources().getIdentifier(labelFontStr, "font", mContext.getPackageName());
                if (id == 0) {
                    id = R.font.fredokaone_regular;
                }
                labelFont = id;
            } else {
                labelFont = R.font.fredokaone_regular;
            }
        } catch (Exception  e) {
            restoreOptions();
        }
    }

    /**
     * Writes the colours, the font, the frame id and the current frame's label size; label text,
     * logo and contentData are not saved here.
     */
    public void saveOptions() {
        h_2.P(mContext, "framecolor", frameColor);
        h_2.P(mContext, "patterncolor", qrPatternColor);
        h_2.P(mContext, "eyecolor", qrEyeColor);
        h_2.P(mContext, "scantextcolor", labelColor);
        // Storing the entry name lets restoreOptions turn it back into an id with getIdentifier.
        String textFontName = mContext.getResources().getResourceEntryName(labelFont);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("textfont",  textFontName);
        // commit writes synchronously before returning.
        editor.commit();
        h_2.P(mContext, "frame", frame.id);
        h_2.P(mContext, frame.id + "_textsize", labelSizeInSp);
    }

    /**
     * Fallback path: the frame id defaults to 4 when nothing is stored. Each colour, the font and
     * the label size replace a stored 0 or an absent value with a default, and label is always
     * "Scan me".
     */
    private void restoreOptions() {
        frame = getFrameFromId(h_2.r(mContext, "frame", 4));
        frameColor = h_2.r(mContext, "framecolor", 0);
        if (frameColor == 0) {
            frameColor =  mContext.getColor(R.color.default_frame_color);
        }

        qrPatternColor = h_2.r(mContext, "patterncolor", 0);
        if (qrPatternColor == 0) {
            qrPatternColor = mContext.getColor(R.color.default_code_color);
        }

        qrEyeColor = h_2.r(mContext, "eyecolor", 0);
        if (qrEyeColor == 0) {
            qrEyeColor =  mContext.getColor(R.color.default_frame_color);
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        String valueId = sharedPreferences.getString("textfont", null);
        if (valueId != null) {
            int id = mContext.getResources().getIdentifier(valueId, "font", mContext.getPackageName());
            if (id == 0) {
                id = R.font.fredokaone_regular;
            }
            labelFont = id;
        } else {
            labelFont = R.font.fredokaone_regular;
        }

        label = "Scan me";

        // The default label colour depends on the frame, so this must follow the frame lookup; for
        // example, frame 9 yields default_text_color1.
        labelColor = h_2.r(mContext, "scantextcolor", 0);
        if (labelColor == 0) {
            labelColor =  frame.defaultTextColor;
        }

        // Reads the size under the restored frame's own key, the same key that changeFrame and
        // saveOptions write.
        int saveSize = h_2.r(mContext, frame.id + "_textsize", 0);
        if (saveSize != 0) {
            labelSizeInSp = saveSize;
        } else {
            labelSizeInSp = frame.defaultTextSize;
        }
    }
}
