/*
 * Stand-in for the Tencent XG push SDK's operation callback (com.tencent.android.tpush, under the
 * short name the app imports), which no registry serves. g's registration answers through it
 * with the device token.
 */
package com.tencent.android.tpush;

public interface c_2 {
	void a(Object data);
}
