package com.yausername.youtubedl_android;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the youtubedl-android library, whose Python and aria2c binaries are built for
 * phones and can't run here. It hands the work on to the machine's yt-dlp, with aria2c put on the
 * PATH of each run as libaria2c.so, as the library does with its own binaries.
 */
public class YoutubeDL {

    private static final YoutubeDL INSTANCE = new YoutubeDL();
    private static final Pattern PERCENT = Pattern.compile("(\\d+(?:\\.\\d+)?)%");
    private static final Pattern ETA = Pattern.compile("ETA[: ]\\s*(?:(\\d+):)?(\\d+):(\\d+)");
    /** aria2c's summary lines, as in "ETA:3s", "ETA:1m5s", "ETA:2m" or "ETA:1h2m3s". */
    private static final Pattern ARIA2_ETA = Pattern.compile("ETA:(?=\\d)(?:(\\d+)h)?(?:(\\d+)m)?(?:(\\d+)s)?");

    private final Map<String, Process> processes = new ConcurrentHashMap<>();
    private File binDir;

    /**
     * Only _MASTER exists in this stub, whereas the library's update channels also include _STABLE
     * and _NIGHTLY.
     */
    public enum UpdateChannel { _MASTER }

    public enum UpdateStatus { DONE, ALREADY_UP_TO_DATE }

    public static YoutubeDL getInstance() {
        return INSTANCE;
    }

    public void init(Context context) throws YoutubeDLException {
        binDir = new File(context.getNoBackupFilesDir(), "youtubedl-android");
        File aria2 = new File(binDir, "libaria2c.so");
        try {
            Files.createDirectories(binDir.toPath());
            if (!Files.isSymbolicLink(aria2.toPath())) {
                Files.createSymbolicLink(aria2.toPath(), findOnPath("aria2c").toPath());
            }
        } catch (IOException e) {
            throw new YoutubeDLException("failed to set up aria2c: " + e.getMessage());
        }
    }

    /**
     * Runs yt-dlp with the request's options and link. Each output line goes to the callback with
     * the percentage it shows (-1 where none) and its ETA in seconds (0 where none).
     */
    public YoutubeDLResponse execute(YoutubeDLRequest request, String processId,
                                     Function3<Float, Long, String, Unit> callback)
            throws YoutubeDLException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add("yt-dlp");
        command.addAll(request.buildCommand());
        ProcessBuilder builder = new ProcessBuilder(command);
        if (binDir != null) {
            builder.environment().put("PATH", binDir + File.pathSeparator + System.getenv("PATH"));
        }
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            throw new YoutubeDLException(e.getMessage());
        }
        if (processId != null) {
            processes.put(processId, process);
        }
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
        errReader.start();
        StringBuilder out = new StringBuilder();
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (c == '\n') {
                    out.append(line).append('\n');
                }
                if (line.length() > 0 && callback != null) {
                    report(line.toString(), callback);
                }
                line.setLength(0);
            }
            out.append(line);
        } catch (IOException e) {
            // The stream closes when the run is destroyed; the exit code below tells what happened.
        }
        int exitCode = process.waitFor();
        errReader.join();
        if (processId != null) {
            processes.remove(processId, process);
        }
        if (exitCode != 0) {
            throw new YoutubeDLException(err.toString(StandardCharsets.UTF_8).trim());
        }
        return new YoutubeDLResponse(out.toString());
    }

    public boolean destroyProcessById(String processId) {
        Process process = processes.remove(processId);
        if (process == null) {
            return false;
        }
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
        return true;
    }

    /**
     * The release server can't be reached here: the installed yt-dlp's version is compared with the
     * one recorded last, and a new one counts as an update done.
     */
    public UpdateStatus updateYoutubeDL(Context context, UpdateChannel channel)
            throws YoutubeDLException, InterruptedException {
        // The channel argument is ignored in this stub, while the library uses it to choose which
        // yt-dlp release to fetch.
        String version;
        try {
            Process process = new ProcessBuilder("yt-dlp", "--version").redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(process.getInputStream(), out);
            if (process.waitFor() != 0) {
                throw new YoutubeDLException("yt-dlp --version failed: " + out);
            }
            version = out.toString(StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new YoutubeDLException("yt-dlp is not installed: " + e.getMessage());
        }
        SharedPreferences preferences = context.getSharedPreferences("youtubedl-android", Context.MODE_PRIVATE);
        if (version.equals(preferences.getString("version", null))) {
            return UpdateStatus.ALREADY_UP_TO_DATE;
        }
        preferences.edit().putString("version", version).apply();
        return UpdateStatus.DONE;
    }

    private static void report(String line, Function3<Float, Long, String, Unit> callback) {
        float progress = -1;
        long eta = 0;
        Matcher percent = PERCENT.matcher(line);
        if (percent.find()) {
            progress = Float.parseFloat(percent.group(1));
        }
        // Both forms capture hours, minutes and seconds as groups 1 to 3; aria2c's wins if both match.
        for (Pattern form : new Pattern[]{ETA, ARIA2_ETA}) {
            Matcher time = form.matcher(line);
            if (time.find()) {
                eta = number(time.group(1)) * 3600 + number(time.group(2)) * 60 + number(time.group(3));
            }
        }
        callback.invoke(progress, eta, line);
    }

    private static long number(String digits) {
        return digits == null ? 0 : Long.parseLong(digits);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        try (InputStream input = in) {
            input.transferTo(out);
        } catch (IOException e) {
            // A destroyed run closes its streams.
        }
    }

    private static File findOnPath(String name) throws IOException {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.canExecute()) {
                return file;
            }
        }
        throw new IOException(name + " is not on the PATH");
    }
}
