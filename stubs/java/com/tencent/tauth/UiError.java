/*
 * Stand-in for the QQ connect SDK's sign-in error under its full name (com.tencent.tauth), which
 * no registry serves: the same error as d, which b's callback takes.
 */
package com.tencent.tauth;

public class UiError extends d {
}
