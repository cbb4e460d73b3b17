/*
 * Negative-button listener of the update dialog; the click changes no updater state, and the
 * dialog closes as AlertDialog buttons do by default.
 */
package com.torlevia.util;

import android.content.DialogInterface;

final class  UpdateCancelListener
implements DialogInterface.OnClickListener
{
  UpdateCancelListener(UpdateChecker paramUpdateChecker)
  {
	  this.updater=paramUpdateChecker;
  }
	 final UpdateChecker updater;
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
