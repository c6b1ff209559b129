/*
 * Static helpers for the system clipboard; both look up ClipboardManager from the given context
 * and log failures instead of throwing them.
 */
package com.fenratia.gkid.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipBoardUtils {

	public static void clearClipboard(Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cmb != null) {
			try {
				// The current clip is written back as the primary clip before setText(null) is
				// called; an exception from either step is logged by its message only.
				ClipData clipData = cmb.getPrimaryClip();
				cmb.setPrimaryClip(clipData);
				cmb.setText(null);
			} catch (Exception e) {
				LogUtils.error("ClipBoardUtils", e.getMessage());
			}
		}
	}

	public static String getClipboardText(Context context) {
		try {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (cmb != null) {
				ClipData clipData = cmb.getPrimaryClip();
				if (clipData != null && clipData.getItemCount() > 0) {
					// Only the first item is read and coerced to text; no service, no clip, zero
					// items or any Throwable all end in null.
					ClipData.Item text = clipData.getItemAt(0);
					if (text != null) {
						CharSequence txt = text.coerceToText(context);
						if (txt != null) {
							return txt.toString();
						}
					}
				}
			}
		} catch (Throwable t) {
			LogUtils.exception("ClipBoardUtils", t);
		}
		return null;
	}
}
