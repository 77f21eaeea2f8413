/**
 * Stand-in for Matisse 0.5.x (com.zhihu.matisse.Matisse): starts the system image picker for a
 * result and reads the picked images' local paths from the result Intent.
 * Result formats read by obtainPathResult, in this order: the String list extra
 * EXTRA_RESULT_SELECTION_PATH; the clip data Uris; the data Uri; else the pending camera capture.
 * A file: Uri gives its path; a content: Uri gives its MediaStore DATA path, or a copy in the cache.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    static Context sAppContext;
    static String sCapturePath;
    static int sMaxSelectable = Integer.MAX_VALUE;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data != null) {
            ArrayList<String> extra = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
            if (extra != null) {
                paths.addAll(extra);
            } else if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    addPath(paths, data.getClipData().getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
        }
        if (paths.isEmpty() && sCapturePath != null && new File(sCapturePath).exists()) {
            paths.add(sCapturePath);
        }
        sCapturePath = null;
        while (paths.size() > sMaxSelectable) {
            paths.remove(paths.size() - 1);
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        if (sAppContext == null) {
            paths.add(uri.toString());
            return;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = sAppContext.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    paths.add(path);
                    return;
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a DATA column: fall through to copying the stream.
        }
        File copy = new File(sAppContext.getCacheDir(), "matisse_" + System.nanoTime() + ".jpg");
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            paths.add(copy.getAbsolutePath());
        } catch (Exception e) {
            copy.delete();
        }
    }
}
