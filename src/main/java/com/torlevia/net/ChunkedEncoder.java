package com.torlevia.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the Base64 text that Base64Encoder writes, four characters to three bytes; line breaks
 * between the chunks are skipped.
 */
public final class ChunkedEncoder extends TextDecoder {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    public final void decodeStream(final InputStream in, final OutputStream out) throws IOException {
        final int[] atom = new int[4];
        int count = 0;
        int padding = 0;
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\r' || c == '\n' || c == ' ' || c == '\t') {
                continue;
            }
            if (c == '=') {
                padding++;
                atom[count++] = 0;
            } else if (padding > 0 || ALPHABET.indexOf(c) < 0) {
                throw new FormatException();
            } else {
                atom[count++] = ALPHABET.indexOf(c);
            }
            if (count == 4) {
                final int bits = atom[0] << 18 | atom[1] << 12 | atom[2] << 6 | atom[3];
                out.write(bits >> 16 & 0xff);
                if (padding < 2) {
                    out.write(bits >> 8 & 0xff);
                }
                if (padding < 1) {
                    out.write(bits & 0xff);
                }
                count = 0;
            }
        }
        if (count != 0) {
            throw new DecodeException("Base64 text ends inside a group of four");
        }
    }
}
