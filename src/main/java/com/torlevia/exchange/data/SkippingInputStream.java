/*
 * Makes skip move the full count unless the stream ends: when the wrapped skip returns 0, one byte
 * is read to tell a stall from end of stream.
 */
package com.torlevia.exchange.data;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkippingInputStream extends FilterInputStream {
	protected SkippingInputStream(InputStream in) {
		super(in);
	}

	/** {@inheritDoc} */
	public final long skip(long n) throws IOException {
		long m = 0L;

		while (m < n) {
			long _m = in.skip(n - m);

			if (_m == 0L) {
				if (read() < 0)
					break;

				_m = 1;
			}

			m += _m;
		}

		return m;
	}
}
