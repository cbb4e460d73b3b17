/*
 * Background thread that works out which number or numbers to invite, then either calls sendInvite
 * on the activity or posts message 0 to its handler with a prompt to enter or choose a number.
 * With fromInput true the number comes from the text field; otherwise it comes from the selected
 * contacts.
 */
package com.torlevia.account.ui;

import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class InviteSendThread extends Thread {

	final InviteFriendsActivity activity;
	private final Boolean fromInput;

	InviteSendThread(InviteFriendsActivity friends, Boolean type) {
		super();
		activity = friends;
		fromInput = type;
	}

	@Override
	public final void run() {
		super.run();
		// Cleared first so the list string below is not appended to an earlier one.
		activity.pendingPhone = "";
		if (fromInput.booleanValue()) {
			activity.phone = activity.phoneEdit.getText().toString();
			if (!"".equals(activity.phone)) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService("input_method");
				imm.hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(),
						0);
			}
		} else if (activity.selectedContacts != null) {
			activity.pendingPhone = (new StringBuilder())
					.append(activity.pendingPhone)
					.append(activity.selectedContacts).toString();
			// Drops the first and last characters of the list's string form, e.g. "[a, b]" becomes
			// "a, b"; an empty selection gives "[]", hence an empty phone and the prompt below.
			activity.phone = activity.pendingPhone.substring(1, -1 + activity.pendingPhone.length());
		}
		if (!"".equals(activity.phone)) {
			activity.sendInvite();
		} else {
			activity.inviteMessage = "请输入或者选择手机号码！";
			Message message = activity.handler.obtainMessage(0);
			activity.handler.sendMessage(message);
		}
	}
}
