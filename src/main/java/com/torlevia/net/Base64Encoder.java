package com.torlevia.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64: three bytes to four characters, '=' filling a short last group.
 */
public final class Base64Encoder extends TextEncoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    protected final void encodeLine(final OutputStream out, final byte[] data, final int offset, final int length) throws IOException {
        final int b0 = data[offset] & 0xff;
        final int b1 = length > 1 ? data[offset + 1] & 0xff : 0;
        final int b2 = length > 2 ? data[offset + 2] & 0xff : 0;
        out.write(ALPHABET[b0 >> 2]);
        out.write(ALPHABET[(b0 << 4 | b1 >> 4) & 0x3f]);
        out.write(length > 1 ? ALPHABET[(b1 << 2 | b2 >> 6) & 0x3f] : '=');
        out.write(length > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
