package com.fenratia.gkid.utils;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** File helpers for the app's cache and files directories. */
public final class AppFileUtils {

	private static final String TAG = "AppFileUtils";

	private AppFileUtils() {
	}

	// ---- roots and paths ----

	/** External cache directory, or the internal one when external storage is unavailable. */
	public static File getCacheRoot(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	/** External files directory, or the internal one when external storage is unavailable. */
	public static File getFilesRoot(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}

	/** Root under which downloaded drill data lives (the cache root). */
	public static File getDataDir(Context context) {
		return getCacheRoot(context);
	}

	/** Directory whose free space limits recordings (the cache root). */
	public static File getStorageDir(Context context) {
		return getCacheRoot(context);
	}

	/** Where UCrop writes a cropped image: a new file in the cache root. */
	public static Uri getCropOutputUri(Context context) {
		return Uri.fromFile(new File(getCacheRoot(context), "crop_" + System.currentTimeMillis() + ".jpg"));
	}

	public static String getCachePath(Context context, String name) {
		return new File(getCacheRoot(context), name).getAbsolutePath();
	}

	public static String getFilesPath(Context context, String name) {
		return new File(getFilesRoot(context), name).getAbsolutePath();
	}

	/** Path of a cache sub-folder, created if missing. */
	public static String getOrCreateCacheDir(Context context, String folder) {
		File dir = new File(getCacheRoot(context), folder);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public static String getCacheFilePath(Context context, String folder, String fileName) {
		return new File(new File(getCacheRoot(context), folder), fileName).getAbsolutePath();
	}

	public static String joinCachePath(Context context, String folder, String fileName) {
		return getCacheFilePath(context, folder, fileName);
	}

	/** Path of a file in a cache sub-folder; the folder is created if missing. */
	public static String createCachePath(Context context, String folder, String fileName) {
		return new File(getOrCreateCacheDir(context, folder), fileName).getAbsolutePath();
	}

	public static String getFilesFilePath(Context context, String folder, String fileName) {
		return new File(new File(getFilesRoot(context), folder), fileName).getAbsolutePath();
	}

	// ---- queries ----

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * Files directly inside dir whose name ends with "." + extension, or every entry when extension
	 * is null; null if dir is not a directory.
	 */
	public static File[] listFilesMatching(String dir, String extension) {
		if (dir == null) {
			return null;
		}
		if (extension == null) {
			return new File(dir).listFiles();
		}
		final String suffix = "." + extension;
		return new File(dir).listFiles(file -> file.isFile() && file.getName().endsWith(suffix));
	}

	/** Free bytes on the file system holding path. */
	public static long getAvailableSize(String path) {
		StatFs statFs = new StatFs(path);
		return statFs.getAvailableBytes();
	}

	public static long getAvailableSpace(String path) {
		return getAvailableSize(path);
	}

	/** Lower-case hex MD5 of the file's content, or null if it cannot be read. */
	public static String md5OfFile(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtils.exception(TAG, e);
			return null;
		}
	}

	/** The file's text as UTF-8, or null if it cannot be read. */
	public static String readFileText(String path) {
		File file = new File(path);
		try (InputStream in = new FileInputStream(file)) {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
				off += n;
			}
			return new String(data, 0, off, StandardCharsets.UTF_8);
		} catch (IOException e) {
			LogUtils.exception(TAG, e);
			return null;
		}
	}

	// ---- changes ----

	/** Creates the parent directories of the file at path. */
	public static void createParentDirs(String path) {
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

	/** Deletes a file, or a directory with everything in it. */
	public static boolean deleteRecursively(String path) {
		if (path == null) {
			return false;
		}
		return deleteRecursively(new File(path));
	}

	private static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
		}
		return file.delete() || !file.exists();
	}

	public static boolean deleteFile(String path) {
		return deleteRecursively(path);
	}

	/** Deletes everything inside the directory, keeping the directory itself. */
	public static void clearDirectory(String path) {
		File[] children = new File(path).listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
	}

	/** Writes or appends bytes to the file, creating parent directories. */
	public static boolean writeBytes(String path, byte[] data, boolean append) {
		createParentDirs(path);
		try (OutputStream out = new FileOutputStream(path, append)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			LogUtils.exception(TAG, e);
			return false;
		}
	}

	public static boolean copyFile(String from, String to) {
		createParentDirs(to);
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			copy(in, out);
			return true;
		} catch (IOException e) {
			LogUtils.exception(TAG, e);
			return false;
		}
	}

	/** Renames the file, or copies and deletes it when a rename is not possible. */
	public static boolean moveFile(String from, String to) {
		if (from == null || to == null) {
			return false;
		}
		File src = new File(from);
		File dst = new File(to);
		createParentDirs(to);
		if (dst.exists()) {
			dst.delete();
		}
		if (src.renameTo(dst)) {
			return true;
		}
		if (copyFile(from, to)) {
			src.delete();
			return true;
		}
		return false;
	}

	/** Copies an asset to filePath. */
	public static void copyAsset(Context context, String assetPath, String filePath) throws IOException {
		createParentDirs(filePath);
		try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(filePath)) {
			copy(in, out);
		}
	}

	/** Zips a file, or every file under a directory (entry names relative to it), into zipPath. */
	public static void zipFile(String srcPath, String zipPath) throws IOException {
		File src = new File(srcPath);
		createParentDirs(zipPath);
		try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)))) {
			if (src.isDirectory()) {
				zipDir(zos, src, "");
			} else {
				zipEntry(zos, src, src.getName());
			}
		}
	}

	private static void zipDir(ZipOutputStream zos, File dir, String prefix) throws IOException {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				zipDir(zos, child, prefix + child.getName() + "/");
			} else {
				zipEntry(zos, child, prefix + child.getName());
			}
		}
	}

	private static void zipEntry(ZipOutputStream zos, File file, String name) throws IOException {
		zos.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(file)) {
			copy(in, zos);
		}
		zos.closeEntry();
	}

	/** Extracts the zip into destDir; entries escaping destDir are rejected. */
	public static void unzipFile(File zip, File destDir) throws IOException {
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		String destRoot = destDir.getCanonicalPath() + File.separator;
		try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(destDir, entry.getName());
				if (!out.getCanonicalPath().startsWith(destRoot)) {
					throw new IOException("zip entry outside target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					File parent = out.getParentFile();
					if (parent != null && !parent.exists()) {
						parent.mkdirs();
					}
					try (OutputStream os = new FileOutputStream(out)) {
						copy(zis, os);
					}
				}
				zis.closeEntry();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
