package com.calvitia.sdk.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File copy and delete helpers of the engine (stage dirs, data dirs, crash logs, oat output).
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A plain file name for a session's stage directory: not empty, not "." or "..", and without a
     * path separator or NUL, so it cannot leave the directory.
     */
    public static boolean isValidFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\0') < 0;
    }

    /**
     * Deletes a file, or a directory with its content; a missing file is no error. A link to a
     * directory is deleted as a link: what it points to stays.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = isSymlink(file) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** True when the file itself is a symbolic link (its parent's links resolved first). */
    private static boolean isSymlink(File file) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            File inCanonicalParent = parent == null ? file.getAbsoluteFile() : new File(parent.getCanonicalFile(), file.getName());
            return !inCanonicalParent.getCanonicalFile().equals(inCanonicalParent);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    public static boolean deleteRecursively(File dir) {
        return deleteFile(dir);
    }

    /** Deletes a directory tree; throws when something in it stays. */
    public static void deleteDirectory(File dir) throws IOException {
        if (!deleteFile(dir)) {
            throw new IOException("Unable to delete " + dir);
        }
    }

    /** Writes the stream to the file (replacing it) and closes the stream. */
    public static void copyToFile(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        copyToFile(new FileInputStream(source), target);
    }

    /** Copies the content of source into target (merged, files replaced), recursively. */
    public static void copyDirectory(File source, File target) throws IOException {
        File[] children = source.listFiles();
        if (children == null) {
            throw new IOException("Not a directory: " + source);
        }
        target.mkdirs();
        for (File child : children) {
            File to = new File(target, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, to);
            } else {
                copyFile(child, to);
            }
        }
    }

    public static String readFileToString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
