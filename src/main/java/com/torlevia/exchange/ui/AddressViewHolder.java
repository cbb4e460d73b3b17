/*
 * Caches one address row's check box and four text views so getView avoids repeated findViewById
 * lookups.
 */
package com.torlevia.exchange.ui;

import android.widget.CheckBox;
import android.widget.TextView;

public final class AddressViewHolder {
	public TextView addressView;
	public CheckBox checkBox = null;
	public TextView nameView = null;
	public TextView phoneView = null;
	public TextView zipView;
}
