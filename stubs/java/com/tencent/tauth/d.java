/*
 * Stand-in for the QQ connect SDK's sign-in error (com.tencent.tauth, under the short name the
 * app imports), which no registry serves. The stand-in's sign-in completes as a local user, so it
 * makes none.
 */
package com.tencent.tauth;

public class d {
}
