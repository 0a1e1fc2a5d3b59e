/*
 * Starts DownLoadService under Robolectric, waits for dist/index.html to appear under
 * DEFAULT_CACHE_DIR, and compares its UTF-8 text with the copy in stubs/backend.
 */
package com.dravedex.app.service;

import com.dravedex.app.AppTestCase;
import com.dravedex.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

/** The H5 bundle: the service downloads dist.zip and unpacks it under DEFAULT_CACHE_DIR. */
public class DownLoadServiceTest extends AppTestCase {

    @Test
    public void startingTheServiceUnpacksTheBundle() throws Exception {
        File dir = new File(Url.getInstance().DEFAULT_CACHE_DIR);
        File index = new File(dir, "dist/index.html");
        // Deleting the old index first stops a file left by an earlier run from satisfying the
        // wait.
        index.delete();
        Robolectric.buildService(DownLoadService.class).create().startCommand(0, 1);
        // The wait also requires widget.zip to be gone from the folder.
        waitUntil(() -> index.exists() && !new File(dir, "widget.zip").exists());
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/backend/dist/index.html")), "UTF-8"),
                new String(Files.readAllBytes(index.toPath()), "UTF-8"));
    }
}
