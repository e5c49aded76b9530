package com.yausername.youtubedl_android;

/**
 * Stand-in for the youtubedl-android library's response (see YoutubeDL): the whole standard output
 * of one yt-dlp run.
 */
public class YoutubeDLResponse {
    /**
     * Only standard output is kept in this stub, whereas the library's response also carries the
     * command, exit code, elapsed time and error output.
     */
    private final String out;

    public YoutubeDLResponse(String out) {
        this.out = out;
    }

    public String getOut() {
        return out;
    }
}
