package com.torlevia.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns encoded text back into the bytes that a TextEncoder wrote.
 */
public abstract class TextDecoder {
    public abstract void decodeStream(InputStream in, OutputStream out) throws IOException;
}
