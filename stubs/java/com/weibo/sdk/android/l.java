/*
 * Stand-in for the Sina Weibo SDK's API error (com.weibo.sdk.android, under the short name the app
 * imports), which no registry serves. The stand-in's sign-in completes as a local user, so it
 * makes none.
 */
package com.weibo.sdk.android;

public class l {
}
