/*
 * Copies bundled asset files into app-specific storage and deletes files there. Storage comes from
 * getStorageDir, which prefers external app files and falls back to internal files. After a
 * complete copy, copyAsset records a fixed marker string in SpeechSettings under the asset path.
 * It skips any asset whose destination exists and whose marker matches, so unchanged assets are
 * copied once. Exceptions are mostly printed and swallowed, so callers see null, an empty string
 * or an absent file rather than an error.
 */
package com.weltetor.didispeech.framework.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    private static final String SPEECH_DIR_NAME = ".SPEECH";

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * dstDir is the parent of getStorageDir(assetPath), and each sub path repeats assetPath, so
     * the files land inside that storage directory. Returns the parent path, or null if the
     * failure came before it was set.
     */
    public static String extractAssetDir(Context context, String assetPath) {

        AssetManager mAssetManager;
        String dstDir = null;
        try {
            mAssetManager = context.getResources().getAssets();
            String[] files = mAssetManager.list(assetPath);
            File modelDir = getStorageDir(context, assetPath);
            dstDir = modelDir.getParentFile().getAbsolutePath();
            for (String modelPathName : files) {
                String subPath = assetPath + File.separator + modelPathName;
                copyAsset(context, subPath, dstDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dstDir;
    }

    /**
     * Builds the path only; nothing is copied or checked.
     */
    public static String getFilePath(Context context, String assetPath, String assetName) {
        File modelDir = getStorageDir(context, assetPath);
        return modelDir.getAbsolutePath() + File.separator + assetName;
    }

    /**
     * Copies into the root storage directory (type null). Returns the destination path, or an
     * empty string if copyAsset throws.
     */
    public static String copyAssetFile(Context context, String assetFilePath) {
        File modelDir = getStorageDir(context, null);
        String dstDir = modelDir.getAbsolutePath();
        try {
            copyAsset(context, assetFilePath, dstDir);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return dstDir + File.separator + assetFilePath;
    }

    private static void copyAsset(Context context, String srcFilePath, String dstDir)
            throws IOException {
        InputStream in = null;
        FileOutputStream out = null;

        try {
            File dstFile = new File(dstDir + File.separator + srcFilePath);
            // The marker is keyed by asset path and written only after the whole copy, so an
            // interrupted copy is redone on the next call.
            if (dstFile.exists() && TextUtils.equals("0.1.24.20",
                    SpeechSettings.getString(context, srcFilePath, ""))) {
                // 当前版本的文件已经拷贝过，无需再次拷贝
                return;
            }
            in = context.getResources().getAssets().open(srcFilePath);
            // mkdir creates only the immediate parent, not missing ancestors.
            if (!dstFile.getParentFile().exists()) {
                dstFile.getParentFile().mkdir();
            }

            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            SpeechSettings.putString(context, srcFilePath, "0.1.24.20");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static File getStorageDir(Context context, String type) {
        File dir = null;
        try {
            dir = context.getExternalFilesDir(type);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // When external storage gives null or throws, an empty type maps to the internal files
        // dir. Any other type maps to a subdirectory of it, created here.
        if (dir == null) {
            if (TextUtils.isEmpty(type)) {
                return context.getFilesDir();
            }
            File dir2 = new File(context.getFilesDir().getAbsolutePath() + File.separator + type);
            dir2.mkdirs();
            dir = dir2;
        }
        return dir;
    }

    /**
     * 删除指定路径的文件
     */
    public static boolean deleteFile(String filePath) {
        // Returns true whenever no exception is thrown, including when the file is absent or
        // delete reports failure.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 递归删除文件夹下的所有文件
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        // Regular files are deleted at every depth; directories are walked but not themselves
        // deleted.
        if (file.isFile()) {
            file.delete();
        } else {
            String[] children = file.list();
            if (children == null) {
                return;
            }
            for (String child : children) {
                deleteRecursively(new File(file.getAbsoluteFile() + "/" + child));
            }
        }
    }

}
