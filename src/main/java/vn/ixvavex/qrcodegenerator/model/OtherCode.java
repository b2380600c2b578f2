package vn.ixvavex.qrcodegenerator.model;

import c.d.j.a_2;

import java.util.ArrayList;
import java.util.List;

import vn.ixvavex.qrcodegenerator.R;

/**
 * One selectable non-QR code type: the label shown, its format constant, an input hint for the
 * user and an icon resource.
 */
public class OtherCode {

    public a_2 format;
    public String name;
    public String description;
    public int resIcon;

    public OtherCode(String name, a_2 format, String description, int resIcon) {
        this.name = name;
        this.format = format;
        this.description = description;
        this.resIcon = resIcon;
    }

    /**
     * Builds a new list on every call, so callers can change it freely; entries come back in the
     * order they are added here.
     */
    public static List<OtherCode> listOtherCodes() {
        List<OtherCode> formats = new ArrayList<>();
        // Descriptions are hints only, and nothing here checks input against them. All linear
        // formats share the product icon; only Aztec, PDF-417 and Data matrix get their own.
        formats.add(new OtherCode("EAN-13",
                a_2.EAN_13,
                "12 digits + 1 checksum digit",
                R.mipmap.product_ic));

        formats.add(new OtherCode("EAN-8",
                a_2.EAN_8,
                "8 digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("UPC-A",
                a_2.UPC_A,
                "11 digits + 1 checksum digit",
                R.mipmap.product_ic));

        formats.add(new OtherCode("UPC-E",
                a_2.UPC_E,
                "8 digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-128",
                a_2.CODE_128,
                "text without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("ITF",
                a_2.ITF,
                "even number of digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-39",
                a_2.CODE_39,
                "text in upper case without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-93",
                a_2.CODE_93,
                "text in upper case without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Codabar",
                a_2.CODABAR,
                "digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Aztec",
                a_2.AZTEC,
                "text without special characters",
                R.mipmap.aztec_ic));

        formats.add(new OtherCode("PDF-417",
                a_2.PDF_417,
                "text",
                R.mipmap.pdf147_ic));

        formats.add(new OtherCode("Data matrix",
                a_2.DATA_MATRIX,
                "text without special characters",
                R.mipmap.data_matrix_ic));

        return formats;
    }
}
