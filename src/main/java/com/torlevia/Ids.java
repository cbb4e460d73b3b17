/*
 * An empty final class declaring no fields or methods.
 */
package com.torlevia;

public final class Ids {
}
