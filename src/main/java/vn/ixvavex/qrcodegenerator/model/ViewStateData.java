package vn.ixvavex.qrcodegenerator.model;

/**
 * view state data for generator
 */
public class ViewStateData {
}
