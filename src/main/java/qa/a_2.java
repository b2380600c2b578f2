/*
 * Looks up six standard charsets once at class load and hands each to q5.a_2.f with the label
 * "forName(...)". Only UTF-8 is kept, in field a.
 */
package qa;

import java.nio.charset.Charset;

public abstract class a_2 {

    public static final Charset a;

    static {
        // Charset.forName throws for an unsupported name, but Java requires all six of these names
        // on every platform.
        Charset utf8 = Charset.forName("UTF-8");
        q5.a_2.f("forName(...)", utf8);
        a = utf8;

        Charset utf16 = Charset.forName("UTF-16");
        q5.a_2.f("forName(...)", utf16);

        Charset utf16Be = Charset.forName("UTF-16BE");
        q5.a_2.f("forName(...)", utf16Be);

        Charset utf16Le = Charset.forName("UTF-16LE");
        q5.a_2.f("forName(...)", utf16Le);

        Charset usAscii = Charset.forName("US-ASCII");
        q5.a_2.f("forName(...)", usAscii);

        Charset latin1 = Charset.forName("ISO-8859-1");
        q5.a_2.f("forName(...)", latin1);
    }
}
