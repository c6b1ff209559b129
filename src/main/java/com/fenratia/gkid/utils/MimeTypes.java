package com.fenratia.gkid.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File type and MIME type by file extension. Type codes follow the platform MediaFile numbering:
 * audio 1-10, video 21-25 (mp4, m4v, 3gp, 3g2, wmv), images 31-36.
 */
public final class MimeTypes {

	public static final class FileType {
		public final int type;
		public final String mimeType;
		/** Same value as mimeType. */
		public final String contentType;

		FileType(int type, String mimeType) {
			this.type = type;
			this.mimeType = mimeType;
			this.contentType = mimeType;
		}
	}

	/** Returned for unknown extensions: type 0 and the wildcard MIME type. */
	private static final FileType UNKNOWN = new FileType(0, "*/*");

	private static final Map<String, FileType> TYPES = new HashMap<>();

	static {
		add("mp3", 1, "audio/mpeg");
		add("m4a", 2, "audio/mp4");
		add("wav", 3, "audio/x-wav");
		add("amr", 4, "audio/amr");
		add("awb", 5, "audio/amr-wb");
		add("wma", 6, "audio/x-ms-wma");
		add("ogg", 7, "application/ogg");
		add("aac", 8, "audio/aac");
		add("flac", 10, "audio/flac");
		add("mp4", 21, "video/mp4");
		add("m4v", 22, "video/mp4");
		add("3gp", 23, "video/3gpp");
		add("3gpp", 23, "video/3gpp");
		add("3g2", 24, "video/3gpp2");
		add("3gpp2", 24, "video/3gpp2");
		add("wmv", 25, "video/x-ms-wmv");
		add("jpg", 31, "image/jpeg");
		add("jpeg", 31, "image/jpeg");
		add("gif", 32, "image/gif");
		add("png", 33, "image/png");
		add("bmp", 34, "image/x-ms-bmp");
		add("wbmp", 35, "image/vnd.wap.wbmp");
		add("webp", 36, "image/webp");
	}

	private MimeTypes() {
	}

	private static void add(String ext, int type, String mimeType) {
		TYPES.put(ext, new FileType(type, mimeType));
	}

	/** The type for the path's extension (case-insensitive); unknown extensions give type 0 and the wildcard type. */
	public static FileType getFileType(String path) {
		if (path == null) {
			return UNKNOWN;
		}
		int dot = path.lastIndexOf('.');
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return UNKNOWN;
		}
		FileType type = TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
		return type != null ? type : UNKNOWN;
	}

	public static FileType byFileExt(String path) {
		return getFileType(path);
	}

	public static FileType lookup(String path) {
		return getFileType(path);
	}
}
