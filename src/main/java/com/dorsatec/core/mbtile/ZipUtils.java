/*
 * Extracts every entry of a zip archive below a root directory, creating folders as needed and
 * copying each file in 8 KB chunks.
 */
package com.dorsatec.core.mbtile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压离线包
 */
public class ZipUtils {
    /** Unzips every entry of zip under root (entries pointing outside root are refused). */
    public static void upZipFile(File zip, String root) throws IOException {
        File base = new File(root).getCanonicalFile();
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(base, entry.getName()).getCanonicalFile();
                // Canonical paths resolve .. and links, so an entry such as ../x that ends outside
                // base stops the whole extraction with an IOException, and files written before it
                // stay. An entry naming base itself also fails, because the check needs base
                // followed by a separator.
                if (!out.getPath().startsWith(base.getPath() + File.separator)) throw new IOException("bad entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the entry, and the loop stops on any count
                    // that is not positive.
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        }
    }
}
