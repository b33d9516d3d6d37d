/*
 * A process-wide singleton that manages one root folder, chosen at creation as name under external
 * storage if mounted, otherwise under the app's internal files directory. createFileInstance must
 * run before getInstance returns non-null, and release clears it. Paths resolve as
 * root/folderName/filename, or root/filename when the folder is null. The helpers create folders
 * and files on demand, read and write strings and serialized objects, delete and copy. Errors are
 * printed and swallowed: string reads return "" and object reads return null.
 */
package com.briviza.zhongbanglian.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {

    private static final String LOG_TAG = FileUtils.class.getSimpleName();
    /**
     * Null until createFileInstance. Only the first call's context and name take effect.
     */
    private static FileUtils instance;
    private File mRootFolder = null;

    private FileUtils(Context context, String name) {

        // The location is chosen once, so a later change in mount state does not move the root.
        if (isExternalStorageMounted()) {
            mRootFolder = new File(Environment.getExternalStorageDirectory(), name);
        } else {
            mRootFolder = new File(context.getFilesDir(), name);
        }

        if (!mRootFolder.exists()) {
            mRootFolder.mkdirs();
        }
    }

    /**
     * Performs the same mount check as the static isAvailable.
     */
    public boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(externalStorageState);
    }

    public static void createFileInstance(Context context, String name) {
        // Later calls are ignored even with a different name, until release clears the instance.
        if (instance == null) {
            instance = new FileUtils(context, name);
        }
    }

    public static FileUtils getInstance() {
        return instance;
    }

    public File getRootFolder() {
        return mRootFolder;
    }

    public String getRootPath() {
        return mRootFolder.getAbsolutePath();
    }

    public boolean isFileExists(String filename) {
        return isFileExists(null, filename);
    }

    public boolean isFileExists(String folderName, String filename) {
        // A null or blank name gives false. The lookup uses the trimmed name, so " a.txt" finds
        // "a.txt".
        if (filename == null) {
            return false;
        }

        filename = filename.trim();

        if (filename.equalsIgnoreCase("")) {
            return false;
        }

        File file = null;

        if (folderName != null) {
            // folderName is joined as a plain string, so it may contain nested subpaths.
            file = new File(getRootPath() + File.separator + folderName, filename);
        } else {
            file = new File(mRootFolder, filename);
        }
        return isFileExists(file);
    }

    public boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    public File createNewFolder(String folderName) {

        // Returns null for null or "". The name is not trimmed, unlike in isFileExists.
        if (folderName == null || folderName.equalsIgnoreCase("")) {
            return null;
        }

        File file = new File(getRootPath() + File.separator + folderName);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public File createFile(String filename) {
        return createFile(null, filename);
    }

    public File createFile(String folderName, String filename) {
        File file = null;

        if (folderName != null) {
            // An empty folderName makes createNewFolder return null, and new File(null, filename)
            // then resolves filename by itself rather than under the root.
            file = new File(createNewFolder(folderName), filename);
        } else {
            file = new File(mRootFolder, filename);
        }

        if (!file.exists()) {
            try {
                // A creation failure is only printed; the File object is still returned.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }


    public static boolean isAvailable() {
        return Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED);
    }

    public void writeStringToFile(String filename, String content,
                                  boolean append) {
        writeStringToFile(null, filename, content, append);
    }

    public void writeStringToFile(String folderName, String filename,
                                  String content) {
        writeStringToFile(folderName, filename, content, false);
    }

    public void writeStringToFile(String folderName, String filename,
                                  String content, boolean append) {

        File file = null;
        if (folderName != null) {
            file = createFile(folderName, filename);
        } else {
            file = createFile(filename);
        }

        // With append false the file is truncated. The content is encoded with the platform
        // default charset, which matches the decoding in readFileByString.
        try (FileOutputStream fos = new FileOutputStream(file, append)) {
            BufferedOutputStream bw = new BufferedOutputStream(fos);
            bw.write(content.getBytes());
            bw.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String readFileByString(String filename) {
        return readFileByString(null, filename);
    }

    public String readFileByString(String folderName, String filename) {
        try {

            File file = null;

            // Unlike the other methods, this needs both arguments to use the folder. A null
            // filename reaches new File(mRootFolder, null), which throws NullPointerException; the
            // outer catch turns that into "".
            if (folderName != null && filename != null) {
                file = new File(getRootPath() + File.separator + folderName, filename);
            } else {
                file = new File(mRootFolder, filename);
            }

            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    byte[] buf = new byte[1021];
                    int size;
                    // Reads chunks until read stops returning a positive count.
                    while ((size = bis.read(buf)) > 0) {
                        baos.write(buf, 0, size);
                    }

                    String str_content = baos.toString();
                    baos.close();
                    if (bis != null) {
                        bis.close();
                    }
                    fis.close();
                    return str_content;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned for a missing file or any failure, which cannot be told apart from an empty
        // file.
        return "";
    }

    /**
     * 以对象方式写到文件
     */
    public void writeObjectToFile(String folderName, String filename,
                                  Object obj, boolean append) {
        File file = null;
        if (folderName != null) {
            createNewFolder(folderName);
            file = createFile(folderName, filename);
        } else {
            file = createFile(filename);
        }

        if (file != null) {
            // ObjectOutputStream writes a stream header each time, and readObjectFromFile reads a
            // single object. So with append, only the first object written is read back.
            try (FileOutputStream out = new FileOutputStream(file, append)) {
                ObjectOutputStream objOut = new ObjectOutputStream(out);
                objOut.writeObject(obj);
                objOut.flush();
                objOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取某文件夹下的文件对象 Object
     */
    public Object readObjectFromFile(String folderName, String filename) {

        Object temp = null;
        File file = null;
        if (folderName != null) {
            file = new File(getRootPath() + File.separator + folderName, filename);
        } else {
            file = new File(mRootFolder, filename);
        }

        // Returns null when the file is missing, or when reading or deserializing fails.
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                ObjectInputStream objIn = new ObjectInputStream(in);
                temp = objIn.readObject();
                objIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * 根据文件夹和文件名删除相应的文件
     */
    public void removeFile(String folderName, String filename) {
        removeFile(folderName, filename, false);
    }

    public void removeFile(String folderName, String filename, boolean delDir) {
        // Both names are required, so files directly under the root cannot be removed through this
        // method.
        if (folderName == null || filename == null) {
            return;
        }

        File file = new File(getRootPath() + File.separator + folderName,
                filename);

        if (file.exists()) {
            // With delDir the target is deleted recursively whether it is a file or a directory;
            // without it, directories are left in place.
            if (delDir) {
                deleteFile(file);
            } else if (file.isFile()) {
                file.delete();
            }
        }
    }

    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
                // Children are deleted first, so the directory is empty when it is deleted.
                file.delete();
            }
        }
    }

    public void copyFile(String oldPath, String newPath) {
        try {
            File oldfile = new File(oldPath);

            // A missing source does nothing. The destination is overwritten, and its parent
            // folders are not created.
            if (oldfile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream outStream = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[2048];
                    int byteread;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, byteread);
                    }
                    inStream.close();
                    outStream.flush();
                    outStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            // Clears the singleton, so getInstance returns null until createFileInstance runs
            // again. A reference held from before now has a null root, and getRootPath on it
            // throws NullPointerException.
            mRootFolder = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
