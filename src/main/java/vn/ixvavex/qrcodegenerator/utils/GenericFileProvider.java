/*
 * Subclasses androidx FileProvider with no changes, so it behaves as FileProvider under its own
 * class name.
 */
package vn.ixvavex.qrcodegenerator.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
    // empty impl
}
