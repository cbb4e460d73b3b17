/*
 * Checked IOException subtype that has only the default constructor and adds nothing of its own.
 */
package com.torlevia.net;

import java.io.IOException;

public final class FormatException extends IOException {
}
