package com.telbelia.faxgo;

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
 * "tap TEXT-OR-ID", "type ID TEXT", "back", "wait MS", "show". On show and at the end of input the
 * texts of the top window are printed and a PNG of it is written to the folder named by the
 * system property start.screens (default target/screens).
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
                    case "type": host.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": host.back(); break;
                    case "wait": host.waitMs(Long.parseLong(words[1])); break;
                    case "show": show(host); break;
                    default: System.out.println("? " + line + " (tap, type, back, wait, show)");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + line + ": " + e);
            }
        }
        show(host);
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
