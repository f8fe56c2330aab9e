/*
 * Represents a whole fax: the path of its saved file, a TIFF path and an ordered list of FaxPage
 * objects. saveFax writes the entire object graph, pages included, to a file with Java
 * serialization, and decodeFax reads it back, returning null when the file cannot be opened or
 * decoded. deleteFile gathers the fax's two paths plus each page's binary and TIFF paths and
 * deletes every one; because sticker lists on pages are transient, they are not stored.
 */
package com.telbelia.faxgo.bean;

import android.util.Log;

import com.telbelia.faxgo.common.utils.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaxStruct implements Serializable {
    /**
     * Fixed so saved files still decode after compatible changes; changing it or making an
     * incompatible field change causes InvalidClassException, an IOException, so decodeFax returns
     * null for older files.
     */
    private static final long serialVersionUID = -8099428606516978787L;
    private static final String TAG = "FaxStruct";
    /**
     * faxgo路径
     **/
    private String faxPath;
    /**
     * tiff路径
     **/
    private String tiffPath;
    /**
     * FaxPage 对象集合
     **/
    private ArrayList<FaxPage> faxPages;

    public FaxStruct(String faxPath) {
        this.faxPath = faxPath;
    }

    public static FaxStruct decodeFax(String serverFaxPath) {
        // Wraps the path in a File and uses the overload below.
        return decodeFax(new File(serverFaxPath));
    }

    /**
     * 解析Fax
     **/
    public static FaxStruct decodeFax(File file) {
        // try-with-resources closes both streams on every path; a missing file raises
        // FileNotFoundException, an IOException, so the result is null, while a file holding some
        // other class type fails at the cast with an uncaught ClassCastException.
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            return (FaxStruct) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存Fax
     **/
    public boolean saveFax(String faxPath) {
        // Delegates to the private File overload; the path given here is not stored in the faxPath
        // field.
        return saveFax(new File(faxPath));
    }

    /**
     * 保存到本地 ；
     **/
    private boolean saveFax(File file) {
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // Serializes this object and every page it reaches; if any reachable non-transient
            // object is not serializable, NotSerializableException, an IOException, is caught and
            // false is returned.
            oos.writeObject(this);
            // 关闭以写出缓冲的数据: the streams close before true is returned

            return true;
        } catch (IOException e) {
            Log.e(TAG, "Fail to saveToFile");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fax所有路径 ；
     **/
    private List<String> getPathList() {
        // Order is faxPath, tiffPath, then each page's binary and TIFF paths; entries may be null
        // when a path was never set.
        List<String> pathList = new ArrayList<>();
        pathList.add(faxPath);
        pathList.add(tiffPath);

        if (faxPages != null) {
            for (FaxPage faxPage : faxPages) {
                pathList.addAll(faxPage.getPathList());
            }
        }

        return pathList;
    }

    /**
     * 删除Fax文件
     **/
    public void deleteFile() {
        List<String> stringList = getPathList();
        for (String path : stringList) {
            FileUtil.deleteFile(path);
        }
    }


    public String getFaxPath() {
        return faxPath;
    }

    public void setFaxPath(String faxPath) {
        this.faxPath = faxPath;
    }

    public void setFaxPages(ArrayList<FaxPage> faxPages) {
        this.faxPages = faxPages;
    }

    public ArrayList<FaxPage> getFaxPages() {
        return faxPages;
    }

    public String getTiffPath() {
        return tiffPath;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public FaxStruct setTiffPath(String tiffPath) {
        this.tiffPath = tiffPath;
        return this;
    }

}
