/*
 * Plain holder that pairs an app's display name, package name and icon.
 */
package vn.ixvavex.qrcodegenerator.model;

import android.graphics.drawable.Drawable;

public class App {

    public String appName;

    public String packageName;

    public Drawable icon;
}
