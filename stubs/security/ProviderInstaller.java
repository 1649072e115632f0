// Stand-in for Google Play services' ProviderInstaller (play-services-base, package name cut short by
// the optimiser; it needs Google Play services on the device): the JVM's own TLS provider is already
// current, so there is nothing to install.
package security;

import android.content.Context;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}
