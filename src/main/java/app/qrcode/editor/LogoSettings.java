/*
 * Value object describing a logo by type, resource id or file path, size, padding and shape.
 * equals and hashCode cover all six fields in the same order, so two instances built from equal
 * arguments compare equal. logoSize, padding and shape can be changed after construction, which
 * changes the hash, so an instance must not be mutated while it sits in a hash-based collection.
 */
package app.qrcode.editor;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;

import java.util.Objects;

public final class LogoSettings {
    public final LogoType type;
    public final Integer resId;
    public final String filePath;
    public float logoSize;
    public float padding;
    public QrVectorLogoShape shape;

    public LogoSettings(LogoType logoType, Integer resId, QrVectorLogoShape logoShape) {
        // Defaults to no file path, a size of 0.2F and zero padding.
        this(logoType, resId, null, 0.2F, 0.0F, logoShape);
    }

    public LogoSettings(LogoType logoType, Integer resId,
            String filePath, float logoSize, float padding, QrVectorLogoShape logoShape) {
        this.type = logoType;
        this.resId = resId;
        this.filePath = filePath;
        this.logoSize = logoSize;
        this.padding = padding;
        this.shape = logoShape;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LogoSettings)) {
            return false;
        } else {
            LogoSettings other = (LogoSettings) obj;
            if (this.type != other.type) {
                return false;
            } else if (!Objects.equals(this.resId, other.resId)) {
                return false;
            } else if (!Objects.equals(this.filePath, other.filePath)) {
                return false;
            } else if (Float.compare(this.logoSize, other.logoSize) != 0) {
                return false;
            } else if (Float.compare(this.padding, other.padding) != 0) {
                return false;
            } else if (!Objects.equals(this.shape, other.shape)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // type and shape are dereferenced without a null check, so a null in either throws here,
        // while a null resId or filePath hashes to 0.
        int typeHash = this.type.hashCode();
        int resIdHash = this.resId == null ? 0 : this.resId.hashCode();
        int filePathHash = this.filePath == null ? 0 : this.filePath.hashCode();
        return (((((typeHash * 31 + resIdHash) * 31 + filePathHash)
                * 31 + Float.hashCode(this.logoSize))
                * 31 + Float.hashCode(this.padding))
                * 31 + this.shape.hashCode());
    }

    @Override
    public String toString() {
        // Prints "Logo(" rather than the class name.
        return
                "Logo(type=" + this.type + ", resId=" + this.resId + ", filePath=" + this.filePath
                        + ", logoSize=" + this.logoSize + ", padding=" + this.padding + ", shape="
                        + this.shape + ")";
    }
}
