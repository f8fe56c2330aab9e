/*
 * Lets an object save itself to a file with Java object serialization and read itself back;
 * subclasses inherit both directions. saveToFile writes the whole object graph of this instance,
 * so every non-transient field of a subclass must be serializable. decodeFromFile reads one object
 * and casts it to Serializer, leaving any further cast to the caller. The String overloads only
 * wrap the path in a File.
 */
package com.telbelia.faxgo.faxdispose;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 通过Java序列化将对象保存到文件或从文件读取
 */
public class Serializer implements Serializable {

    private static final String TAG = "Serializer";

    public boolean saveToFile(String path) {
        return saveToFile(new File(path));
    }

    public static Serializer decodeFromFile(String path) {
        return decodeFromFile(new File(path));
    }

    public boolean saveToFile(File file) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            // Writes this, so the runtime class of the instance is stored, not just Serializer.
            objectOutputStream.writeObject(this);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Fail to saveToFile");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any caught exception; the failure is only logged, and the caller sees
        // false.
        return false;
    }

    public static Serializer decodeFromFile(File file) {
        Serializer serializer = null;
        try (FileInputStream fileInputStream = new FileInputStream(file);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // An object of a type that is not a Serializer makes this cast throw
            // ClassCastException, which neither catch clause handles.
            serializer = (Serializer) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the file is missing or unreadable, or names a class that cannot be found.
        return serializer;
    }
}
