/*
 * Caches the child views of one chat row so MessageAdapter can find them again from the row's tag.
 */
package com.torlevia.zqinfo.content;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ChatViewHolder {
	public LinearLayout contentLayout;
	public TextView sendTime;
	public TextView replyTime;
	public TextView leftText;
	public TextView rightText;
}
