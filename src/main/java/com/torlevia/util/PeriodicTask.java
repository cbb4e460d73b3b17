/*
 * Each run starts a fresh MessageFetchTask for the owner, then reposts itself on the owner's
 * handler 900000 ms, fifteen minutes, later.
 */
package com.torlevia.util;

final class PeriodicTask
  implements Runnable
{
  PeriodicTask(getMessage paramgetMessage)
  {
	  this.owner=paramgetMessage;
  }
final getMessage owner;
  
  public final void run()
  {
	// A new task is built on every run because an AsyncTask instance can be executed only once.
	owner.fetchTask = new MessageFetchTask(owner);
	owner.fetchTask.execute();
	owner.handler.postDelayed(this, 900000L);
  }
}
