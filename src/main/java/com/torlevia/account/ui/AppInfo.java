/*
 * Holds the display fields of one app entry for AppsListActivity; the constructor starts every
 * text empty, the count at zero and the icon null.
 */
package com.torlevia.account.ui;

import android.graphics.drawable.Drawable;

public final class AppInfo
{
  public int count;
  public String detail;
  public Drawable icon;
  public String subtitle;
  public String title;
	final AppsListActivity activity;
  public AppInfo(AppsListActivity activity)
  {
	  this.activity = activity;
    this.title = "";
    this.subtitle = "";
    this.detail = "";
    this.count = 0;
    this.icon = null;
  }
}
