/*
 * Four public constant int arrays of fixed hexadecimal values, grouped by name: attrsMain holds
 * nine entries, attrsExtra eleven, and attrsSingle and attrsTop one each. Nothing in this class
 * reads or changes them.
 */
package com.torlevia;

public final class AttrStyleable {
    public static final int[] attrsMain = {
        0x7f010001,
        0x7f010002,
        0x7f010003,
        0x7f010004,
        0x7f010005,
        0x7f010006,
        0x7f010007,
        0x7f010008,
        0x7f010009
    };
    
    public static final int[] attrsSingle = {
        0x7f010015
    };
    
    public static final int[] attrsExtra = {
        0x7f01000a,
        0x7f01000b,
        0x7f01000c,
        0x7f01000d,
        0x7f01000e,
        0x7f01000f,
        0x7f010010,
        0x7f010011,
        0x7f010012,
        0x7f010013,
        0x7f010014
    };
    
    public static final int[] attrsTop = {
        0x7f010000
    };
}
