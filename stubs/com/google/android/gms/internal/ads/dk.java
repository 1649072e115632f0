// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the client-side feature switches.
package com.google.android.gms.internal.ads;

public class dk {
    /** Background initialisation on the first executor. */
    public static final dk a = new dk(false);
    /** Background initialisation on the second executor. */
    public static final dk b = new dk(false);
    /** Background loading of app-open ads. */
    public static final dk d = new dk(false);

    private final boolean value;

    private dk(boolean value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
