package com.quaberen;

/**
 * 复数资源表
 */
public final class R$plurals {
    /**
     * Type byte 0x10 marks plural entries, indexed from 0x0000.
     */
    public static final int exo_controls_fastforward_by_amount_description = 0x7f100000;
    public static final int exo_controls_rewind_by_amount_description = 0x7f100001;
    public static final int mtrl_badge_content_description = 0x7f100002;

    private R$plurals() {}
}
