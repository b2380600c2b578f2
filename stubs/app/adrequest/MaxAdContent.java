// Stand-in for the Mobile Ads SDK's request-configuration setting that MainActivity passes last
// (a service SDK, not served here); only the default is used.
package app.adrequest;

public enum MaxAdContent {
    DEFAULT
}
