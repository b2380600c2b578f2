// Stand-in for the Mobile Ads SDK's initialization listener (a service SDK, not served here).
package app.adsinit;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
