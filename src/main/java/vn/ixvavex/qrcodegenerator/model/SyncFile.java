/*
 * Pairs a file name with an int type code, for which TYPE_LOCAL and TYPE_SERVER are defined.
 */
package vn.ixvavex.qrcodegenerator.model;

public class SyncFile {
    public String fileName;
    public int type;
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_SERVER = 1;
}
