/*
 * Streams each zip entry into a file under the cache directory taken from the Url singleton,
 * creating directories as it goes, and closes the input stream on success or failure.
 */
package com.dravedex.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Extracts the zip stream into Url.DEFAULT_CACHE_DIR, keeping the entry paths.
     */
    public static void unzip(InputStream is) throws IOException {
        File root = new File(Url.getInstance().DEFAULT_CACHE_DIR);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // The entry name is resolved against root as given, so "a/b.png" lands at
                // root/a/b.png.
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive need not list a directory entry before the files inside it, so the
                // parent is created here as well.
                file.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
