package com.yausername.youtubedl_android;

/**
 * Stand-in for the youtubedl-android library's exception (see YoutubeDL).
 */
public class YoutubeDLException extends Exception {
    public YoutubeDLException(String message) {
        super(message);
    }
}
