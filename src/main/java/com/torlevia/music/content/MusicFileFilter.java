/*
 * Accepts a file when "." plus its upper-cased extension is a substring of ".MP3"; for "song.mp3"
 * the built string is ".MP3", so it passes.
 */
package com.torlevia.music.content;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 音乐过滤类
 */
public final class MusicFileFilter implements FilenameFilter {

    /**
     * mp3格式
     */
    @Override
    public final boolean accept(File dir, String name) {
        StringBuilder builder = new StringBuilder(".");
        int index = name.lastIndexOf('.');
        // A name without a dot skips this step and is used whole, without upper-casing.
        if (index != -1) {
            name = name.substring(index + 1).toUpperCase();
        }
        return ".MP3".contains(builder.append(name).toString());
    }
}
