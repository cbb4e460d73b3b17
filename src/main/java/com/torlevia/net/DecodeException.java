/*
 * Checked IOException subtype that only carries a caller-supplied message and adds no state.
 */
package com.torlevia.net;

import java.io.IOException;

public final class DecodeException extends IOException {
    public DecodeException(final String message) {
        super(message);
    }
}
