/*
 * Reads the head of an HTTP request byte by byte from a socket stream. parseRequestLine must run
 * first: it stores the method in second and the target in first of the holder. parseHeaders then
 * reads that target, may rewrite it, and collects header pairs up to the blank line. Both use
 * readLine, so afterwards the stream is positioned at the first body byte.
 */
package melveren.proxy;

import app.platform.DebugLog;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import dialog.DrillDialogHolder;

import header.HeaderPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class HttpHeaderParser {

    public static DrillDialogHolder parseRequestLine(InputStream stream) throws IOException {
        DrillDialogHolder requestLineBean = new DrillDialogHolder(1);

        String requestLine = readLine(stream);
        Logger.d("HttpHeaderParser", "requestLine " + requestLine);

        if (TextUtils.isEmpty(requestLine)) {
            throw new IOException("Invalid Request Line");
        }

        int positionOne = requestLine.indexOf(' ');
        if (positionOne == -1) {
            throw new IOException("Invalid Request Line");
        }

        String method = requestLine.substring(0, positionOne);
        if (!TextUtils.isEmpty(method)) {
            requestLineBean.second = method;
        }

        String requestLine2 = requestLine.substring(positionOne + 1);
        int positionTwo = requestLine2.indexOf(' ');
        if (positionTwo == -1) {
            throw new IOException("Invalid Request Line");
        }
        requestLineBean.first = requestLine2.substring(0, positionTwo);
        return requestLineBean;
    }

    public static ArrayList parseHeaders(InputStream stream, DrillDialogHolder requestLineBean) throws IOException {
        ArrayList headers = new ArrayList();
        String line = readLine(stream);
        // readLine returns "" both on the blank line that ends the head and at end of stream, so
        // either one stops the loop.
        while (line.length() > 0) {
            int colonPos = line.indexOf(':');
            String key = line.substring(0, colonPos).trim();
            String value = line.substring(colonPos + 1).trim();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if ("x-tt-origin-scheme".equals(key)) {
                    String url = (String) requestLineBean.first;
                    String originScheme = Uri.parse(url).getScheme();
                    if (!TextUtils.isEmpty(originScheme) && !originScheme.equals(value)) {
                        requestLineBean.first = url.replaceFirst(originScheme, value);
                    }
                } else {
                    headers.add(new HeaderPair(key, value));
                }
            }
            line = readLine(stream);
            DebugLog.log("header line ", line, "HttpHeaderParser");
        }
        return headers;
    }

    // Reads up to CRLF or end of stream; a CR not followed by LF is dropped together with the next byte.
    public static String readLine(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int read = stream.read();
            if (read < 0) {
                return sb.toString();
            }
            if (read == '\r') {
                int read2 = stream.read();
                if (read2 < 0 || read2 == '\n') {
                    return sb.toString();
                }
            } else {
                sb.append((char) read);
            }
        }
    }
}
