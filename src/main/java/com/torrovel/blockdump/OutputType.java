/*
 * Selects between readable report text and compact setblock NBT output.
 */
package com.torrovel.blockdump;

public enum OutputType {
    REPORT_TYPE,
    SET_BLOCK_TYPE
}
