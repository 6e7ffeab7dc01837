// Stand-in for FileProvider7 (the library can't be had here): a content uri for a file through the app's "<package>.android7.fileprovider" FileProvider when the manifest declares it, else a file uri.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        String authority = context.getPackageName() + ".android7.fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }
}
