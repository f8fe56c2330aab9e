package com.telbelia.faxgo;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * One session of the app as a user would have it. Actions come from standard input, one a line:
 * "tap TEXT-OR-ID", "touch X Y", "hold TEXT-OR-ID", "type FIELD TEXT", "back", "wait MS", "show",
 * "aim FILE" (the camera sees that picture of this machine), "put FILE" (copies it onto the device).
 * On show and at the end of input the texts of the top window are printed and a PNG of it is
 * written to the folder named by the system property start.screens (default target/screens). An
 * exception that the app's code throws goes, as on a device, to the main thread's crash handler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSession {

    private int shown;

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.launch();
        host.waitMs(500);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": host.tap(line.substring(4).trim()); break;
                    case "touch": host.touch(Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
                    case "hold": host.hold(line.substring(5).trim()); break;
                    case "type": type(host, line.substring(5).trim()); break;
                    case "back": host.back(); break;
                    case "wait": host.waitMs(Long.parseLong(words[1])); break;
                    case "show": show(host); break;
                    case "aim": host.aim(new File(line.substring(4).trim())); break;
                    case "put": put(host, new File(line.substring(4).trim())); break;
                    default: System.out.println("? " + line + " (tap, touch, hold, type, back, wait, show, aim, put)");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + line + ": " + e);
                if (thrownByApp(e)) {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    host.settle();
                }
            }
        }
        show(host);
    }

    /** "type FIELD TEXT": the field is the longest start of the words that names one (a hint may have spaces). */
    private static void type(Host host, String words) {
        for (int end = words.length(); end > 0; end = words.lastIndexOf(' ', end - 1)) {
            if (host.field(words.substring(0, end)) != null) {
                host.type(words.substring(0, end), words.substring(end).trim());
                return;
            }
        }
        throw new IllegalArgumentException("no text field at the start of " + words);
    }

    /** Puts the file on the device and tells where, in its shared storage. */
    private static void put(Host host, File file) {
        File copy = host.put(file);
        System.out.println("put " + Environment.getExternalStorageDirectory().toPath().relativize(copy.toPath()));
    }

    /** Whether the app's own code threw it (not the host, finding nothing on screen). */
    private static boolean thrownByApp(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            String name = frame.getClassName();
            if (name.startsWith("com.telbelia.faxgo.") && !name.startsWith(Host.class.getName()) && !name.startsWith(StartSession.class.getName())) return true;
        }
        return false;
    }

    private void show(Host host) throws Exception {
        File folder = new File(System.getProperty("start.screens", "target/screens"));
        folder.mkdirs();
        File png = new File(folder, "screen-" + (++shown) + ".png");
        System.out.println("== " + host.describeTop() + " (" + png.getPath() + ")");
        for (String text : host.texts()) System.out.println(text);
        host.screenshot(png.getPath());
    }
}
