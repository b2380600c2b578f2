/*
 * Builds a fixed catalogue of barcode formats other than QR, pairing each ZXing BarcodeFormat with
 * a display name, a short note on the input it accepts and an icon resource. listOtherCodes
 * creates the list in a set order: nine formats that share product_ic, then Aztec, PDF-417 and
 * Data matrix, each with its own icon.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Plain holder with public mutable fields; description is display text only and is not checked
 * against any input here.
 */
public class OtherCode {

    public BarcodeFormat format;
    public String name;
    public String description;
    public int resIcon;

    /**
     * Argument order is name first, then format, which differs from the field declaration order.
     */
    public OtherCode(String name, BarcodeFormat format, String description, int resIcon) {
        this.name = name;
        this.format = format;
        this.description = description;
        this.resIcon = resIcon;
    }

    /**
     * Builds a new ArrayList on every call, so a caller can change it without affecting later
     * calls; list position is the only ordering, with EAN-13 at index 0 and Data matrix at index
     * 11.
     */
    public static List<OtherCode> listOtherCodes() {
        List<OtherCode> formats = new ArrayList<>();
        formats.add(new OtherCode("EAN-13",
                BarcodeFormat.EAN_13,
                "12 digits + 1 checksum digit",
                R.mipmap.product_ic));

        formats.add(new OtherCode("EAN-8",
                BarcodeFormat.EAN_8,
                "8 digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("UPC-A",
                BarcodeFormat.UPC_A,
                "11 digits + 1 checksum digit",
                R.mipmap.product_ic));

        formats.add(new OtherCode("UPC-E",
                BarcodeFormat.UPC_E,
                "8 digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-128",
                BarcodeFormat.CODE_128,
                "text without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("ITF",
                BarcodeFormat.ITF,
                "even number of digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-39",
                BarcodeFormat.CODE_39,
                "text in upper case without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Code-93",
                BarcodeFormat.CODE_93,
                "text in upper case without special characters",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Codabar",
                BarcodeFormat.CODABAR,
                "digits",
                R.mipmap.product_ic));

        formats.add(new OtherCode("Aztec",
                BarcodeFormat.AZTEC,
                "text without special characters",
                R.mipmap.aztec_ic));

        formats.add(new OtherCode("PDF-417",
                BarcodeFormat.PDF_417,
                "text",
                R.mipmap.pdf147_ic));

        formats.add(new OtherCode("Data matrix",
                BarcodeFormat.DATA_MATRIX,
                "text without special characters",
                R.mipmap.data_matrix_ic));

        return formats;
    }
}
