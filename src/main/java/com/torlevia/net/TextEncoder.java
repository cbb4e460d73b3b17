/*
 * Base class for byte-to-text encoders. encode feeds a byte array through encodeStream, which
 * reads 57-byte blocks and hands each 3-byte group to the subclass's encodeLine. It writes a line
 * break after every full block. printer wraps the output stream for the duration of each encode so
 * subclasses can write through it. The result is read back as ISO-8859-1 text.
 */
package com.torlevia.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class TextEncoder {
    protected PrintStream printer;
    /**
     * Reads byte by byte until the buffer is full or the stream ends, and returns how many bytes
     * were stored (0 at end of input).
     */
    private static int readBlock(final InputStream in, final byte[] buffer) throws IOException {
        int i = 0;
        for (i = 0; i < buffer.length; i++) {
            final int q = in.read();
            if (q == -1) {
                break;
            }
            buffer[i] = (byte)q;
        }
        return i;
    }
    private void encodeStream(final InputStream in, final OutputStream out) throws IOException {
        final byte buffer[] = new byte[57];
        int rem = 0;
        this.printer = new PrintStream(out);
        do {
            rem = readBlock(in, buffer);
            if (rem == 0) {
                break;
            }
            // The last group in a block may hold 1 or 2 bytes. Example: 60 bytes give one full
            // 57-byte block of 19 groups, a line break, then a second block holding one 3-byte
            // group.
            for (int l = 0; l < rem; l += 3) {
                if (l + 3 <= rem) {
                    this.encodeLine(out, buffer, l, 3);
                } else {
                    this.encodeLine(out, buffer, l, rem - l);
                }
            }
            // A short block ends the loop. An input that is an exact multiple of 57 bytes gets its
            // trailing line break, then stops on the empty read that follows.
            if (rem < 57) {
                break;
            }
            this.printer.println();
        } while (true);
    }
    /**
     * Any failure, including an encodeLine IOException, is rethrown as an Error rather than a
     * checked exception.
     */
    public final String encode(final byte[] data) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try {
            encodeStream(bais, baos);
            return baos.toString("8859_1");
        } catch (final Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }
    protected abstract void encodeLine(OutputStream outstream, byte[] data, int offset, int length) throws IOException;
}
