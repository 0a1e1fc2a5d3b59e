/*
 * Reads a whole file into memory in 8 KB chunks and returns its bytes as one Base64 string;
 * getImageStr does the same conversion from a path string.
 */
package com.dravedex.base;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64 {

    /**
     * Base64 (no line breaks) of the file's bytes.
     */
    public static String fileToBase64(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of file, and a read may fill less than the buffer, so
            // only the first len bytes are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getImageStr(String path) throws IOException {
        return fileToBase64(new File(path));
    }
}
