/*
 * Stores a list of Serializable objects per file with Java serialization, writing the whole list
 * as one object. Every read and write, from every instance and for any element type, runs under
 * one static lock, so an append's read, merge and rewrite cannot interleave with another file
 * operation.
 */
package com.tencent.imsdk.feedback.utils;

import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps a list of Serializable objects in one file. A write appends to the stored list or
 * replaces it; a read gives the stored list, empty when there is no file or it can't be read.
 */
public class IMFileUtils<T extends Serializable> {
    private static final Object LOCK = new Object();

    /**
     * Wraps the single object in a one-item list so both write forms share one code path.
     */
    public void objectWrite(T object, String path, boolean append) {
        ArrayList<T> list = new ArrayList<T>();
        list.add(object);
        objectWrite(list, path, append);
    }

    public void objectWrite(ArrayList<T> list, String path, boolean append) {
        synchronized (LOCK) {
            // objectRead takes LOCK again while this method holds it, which is fine because Java
            // monitors are reentrant. If the stored file cannot be read, the append starts from an
            // empty list and the old contents are replaced.
            ArrayList<T> all = append ? objectRead(path) : new ArrayList<T>();
            all.addAll(list);
            ObjectOutputStream out = null;
            try {
                File file = Helper.createNewFile(path);
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(all);
            } catch (IOException e) {
                IMLogger.e("objectWrite " + path + " : " + e.getMessage());
            } finally {
                close(out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> objectRead(String path) {
        synchronized (LOCK) {
            File file = new File(path);
            // A missing path, a directory or a zero-length file gives an empty list without
            // opening a stream.
            if (!file.isFile() || file.length() == 0) {
                return new ArrayList<T>();
            }
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                return new ArrayList<T>((ArrayList<T>) in.readObject());
            } catch (IOException e) {
                IMLogger.e("objectRead " + path + " : " + e.getMessage());
            } catch (ClassNotFoundException e) {
                IMLogger.e("objectRead " + path + " : " + e.getMessage());
            } finally {
                close(in);
            }
            return new ArrayList<T>();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                IMLogger.e("close : " + e.getMessage());
            }
        }
    }
}
