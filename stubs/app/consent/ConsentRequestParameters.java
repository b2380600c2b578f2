// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) request
// parameters: the under-age-of-consent tag and debug settings.
package app.consent;

public final class ConsentRequestParameters {
    public boolean tagForUnderAge;
    public Object debugData;
    public String extraData;
}
