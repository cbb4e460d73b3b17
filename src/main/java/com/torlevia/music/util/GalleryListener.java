/*
 * Interface with no methods; FlingGalleryView keeps an instance of it in its listener field.
 */
package com.torlevia.music.util;

public interface GalleryListener {
}
