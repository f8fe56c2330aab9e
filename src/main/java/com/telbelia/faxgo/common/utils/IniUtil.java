/*
 * Keeps INI-style settings in one static map from section name to a key/value map, shared by every
 * caller of the class. openIni reads a file in the "UnicodeLittle" charset line by line into that
 * map, setValue and getValue change and read it in memory, and writeIni writes the whole map back
 * to a file. Loading adds to what is already held, but a section header in the file replaces any
 * section of that name. Nothing reaches disk until writeIni is called.
 */
package com.telbelia.faxgo.common.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class IniUtil {

    /**
     * Maps each section name to that section's entries; values read from a file are Strings, while
     * values from setValue keep whatever type was passed.
     */
    private static Map<String, Map<String, Object>> saveObject = new HashMap<>();

    public static void openIni(String path) {
        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(path);
            InputStreamReader inputReader = new InputStreamReader(fIn, "UnicodeLittle");
            BufferedReader bufferReader = new BufferedReader(inputReader);
            String line = bufferReader.readLine();
            // Name of the section being filled; it stays null until the first header, so entries
            // above any header look up the null key and are dropped unless a section was stored
            // under null.
            String groups = null;
            while (line != null) {
                if (!TextUtils.isEmpty(line)) {
                    // A header is recognised after trimming, but the name is cut from the
                    // untrimmed line: it starts after the first '[' and drops the last character,
                    // so "[Fax]" gives "Fax" while "[Fax] " gives "Fax]".
                    if (line.trim().startsWith("[")) {
                        Map<String, Object> group = new HashMap<>();
                        groups = line.substring(line.indexOf("[") + 1, line.length() - 1);
                        // A fresh map replaces any section of the same name already held, so a
                        // repeated header keeps only its later entries.
                        saveObject.put(groups, group);
                    } else {
                        Map<String, Object> group = saveObject.get(groups);
                        if (group != null) {
                            // Splits at the first '=' without trimming: "a = b=c" stores key "a "
                            // with value " b=c"; lines without '=' are skipped.
                            if (line.contains("=")) {
                                String key = line.substring(0, line.indexOf("="));
                                String value = line.substring(line.indexOf("=") + 1);
                                group.put(key, value);
                            }
                        }
                    }
                }
                line = bufferReader.readLine();
            }
            // A failure to open or read is only printed; entries parsed before the error stay in
            // the map.
            bufferReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeIni(String path) {
        StringBuilder content = new StringBuilder();
        // Order follows HashMap iteration, not the order the file was read in; each section is
        // preceded by a blank CRLF line, which openIni skips on reload.
        for (String groups : saveObject.keySet()) {
            content.append("\r\n");
            content.append("[");
            content.append(groups);
            content.append("]");
            content.append("\r\n");
            Map<String, Object> group = saveObject.get(groups);
            for (String key : group.keySet()) {
                content.append(key);
                content.append("=");
                // append(Object) writes String.valueOf, so a null value becomes the text "null"
                // and non-String values become their toString text, which reads back later as a
                // String.
                content.append(group.get(key));
                content.append("\r\n");
            }
        }
        FileOutputStream fOut = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates an existing file, so the file ends up holding exactly
            // the current map.
            fOut = new FileOutputStream(file);
            OutputStreamWriter outWriter = new OutputStreamWriter(fOut, "UnicodeLittle");
            String buffer = content.toString();
            outWriter.write(buffer);
            outWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the section on first use, then overwrites any existing value under key.
     */
    public static void setValue(String groups, String key, Object value) {
        Map<String, Object> group = saveObject.get(groups);
        if (group == null) {
            group = new HashMap<>();
            saveObject.put(groups, group);
        }
        group.put(key, value);
    }

    /**
     * Returns null when the section or the key is absent, and also when null was stored.
     */
    public static Object getValue(String groups, String key) {
        Object obj = null;
        Map<String, Object> group = saveObject.get(groups);
        if (group != null) {
            obj = group.get(key);
        }
        return obj;
    }
}
