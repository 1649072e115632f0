// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the converter from a request to the parcel
// sent to the ad manager.
package n1;

import android.content.Context;

public class s3_2 {
    public static final s3_2 a = new s3_2();

    public h2_2 a(Context context, h2_2 request) {
        return request;
    }
}
