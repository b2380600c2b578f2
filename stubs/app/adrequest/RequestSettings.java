// Stand-in for the Mobile Ads SDK's request configuration (a service SDK, not served here): the
// child-directed and under-age tags (-1 unspecified, 0 no, 1 yes), content rating, test devices.
package app.adrequest;

import java.util.List;

public final class RequestSettings {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final MaxAdContent maxAdContent;

    public RequestSettings(int childDirectedTag, int underAgeTag, String maxAdContentRating,
                           List<String> testDeviceIds, MaxAdContent maxAdContent) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.maxAdContent = maxAdContent;
    }
}
