// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the activity in which full-screen ads show.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
