/*
 * Contract for anything holding a boolean checked state that callers can set and read back.
 */
package com.torlevia;

public interface Checkable {
	void setChecked(boolean state);

	boolean isChecked();
}
