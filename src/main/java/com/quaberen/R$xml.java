package com.quaberen;

/**
 * XML resource table: type byte 0x14, indexes 0 to 2.
 */
public final class R$xml {
    public static final int cloud_config_parms = 0x7f140000;
    public static final int image_share_filepaths = 0x7f140001;
    public static final int network_security_config = 0x7f140002;

    private R$xml() {}
}
