package com.yausername.youtubedl_android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the youtubedl-android library's request (see YoutubeDL): yt-dlp options in the
 * order they were added, then the link.
 */
public class YoutubeDLRequest {
    private final String url;
    private final List<String> options = new ArrayList<>();

    public YoutubeDLRequest(String url) {
        this.url = url;
    }

    public YoutubeDLRequest addOption(String option) {
        options.add(option);
        return this;
    }

    public YoutubeDLRequest addOption(String option, String argument) {
        options.add(option);
        options.add(argument);
        return this;
    }

    List<String> buildCommand() {
        List<String> command = new ArrayList<>(options);
        command.add(url);
        return command;
    }
}
