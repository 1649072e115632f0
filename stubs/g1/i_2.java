// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): LoadAdError.
package g1;

public class i_2 extends a_2 {
    public i_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** ERROR_CODE_NO_FILL: what every request gets here. */
    public static i_2 noFill() {
        return new i_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
