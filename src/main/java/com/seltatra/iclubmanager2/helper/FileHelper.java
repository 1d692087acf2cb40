/*
 * File and storage utilities: copying a file through a 1 KB buffer, deleting or renaming app
 * databases through the Context, and reporting free space on the data partition in megabytes. Copy
 * failures come back as false instead of exceptions.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    private static final String LOG_TAG = FileHelper.class.getName();

    /**
     * Paths are joined by plain concatenation, so pathInput and pathOutput must end with a
     * separator.
     */
    public static boolean copyFile(String pathInput, String pathOutput, String inputFile, String outputFile) {

        try {
            InputStream fileInputStream = new FileInputStream(pathInput + inputFile);
            OutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(pathOutput + outputFile);
            } catch (Exception ex) {
                fileInputStream.close();
                return false;
            }

            boolean result = copyFileInputStrem(fileInputStream, fileOutputStream);

            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return (result);
        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean copyFileInputStrem(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written, so a
            // short final block is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return (true);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes the main file, its journal and the copy with the _guardada suffix, ignoring whether
     * each one existed.
     */
    public static void deleteDatabase(Context context, String database) {
        context.deleteDatabase(database + ".db");
        context.deleteDatabase(database + ".db-journal");
        context.deleteDatabase(database + "_guardada.db");
    }

    public static boolean deleteSingleDatabaseFile(Context context, String database) {
        return context.deleteDatabase(database);
    }

    public static boolean renameDatabase(Context context, String oldDatabaseName, String newDatabaseName) {
        File oldFile = context.getDatabasePath(oldDatabaseName);
        File newFile = new File(oldFile.getParentFile(), newDatabaseName);
        // A missing source counts as success, so renaming a database that was never created
        // returns true.
        if (!oldFile.exists()) return true;
        return oldFile.renameTo(newFile);
    }

    @SuppressWarnings("deprecation")
    public static long getFreeMemory() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        final long ret;
        // From API 18 the long getters are used; older versions cast to long before multiplying so
        // the int product cannot overflow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            ret = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        else
            ret = (long) fs.getAvailableBlocks() * fs.getBlockSize();

        // Bytes are converted to whole megabytes with truncation, e.g. 5,000,000 / 1,048,576 = 4.
        return ret / (1024 * 1024);
    }
}
