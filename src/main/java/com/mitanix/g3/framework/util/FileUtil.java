/*
 * Writes a bitmap to a PNG file, creating folders as needed, and reads a whole file into a
 * single-line base64 string.
 */
package com.mitanix.g3.framework.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Saves the bitmap as PNG, making the folders it needs.
     */
    public static boolean saveBitmapFile(File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        // Returns false when the parent folder is missing and can't be made. A path with no parent
        // skips this check.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect. The result is compress's own success
            // flag, and an IOException from opening or closing gives false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static String encodeFileToBase64Binary(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        // NO_WRAP keeps the output on one line, without line breaks inserted.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
