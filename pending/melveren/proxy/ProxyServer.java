package melveren.proxy;

import android.text.TextUtils;
import android.util.Pair;

import androidx.activity.k_2;

import client.CallResponse;
import client.MetricsCall;
import client.RequestCall;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;

import dialog.DrillDialogHolder;

import header.HeaderPair;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import payload.InputPayload;
import payload.OutputPayload;

public final class ProxyServer {
    /**
     * With core size 0 and a SynchronousQueue, each task runs on an idle pooled thread or on a
     * newly made one, with no queueing and no thread limit; threads idle for 60 s end. Each tunnel
     * holds two of these threads for as long as it lasts.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new ProxyThreadFactory());
    /**
     * Set to the bound port; stays 0 if no port in the range could be bound.
     */
    public int port;
    public final ServerSocket serverSocket;
    public final AtomicBoolean started;

    public ProxyServer() throws IOException {
        this.port = 0;
        this.started = new AtomicBoolean(false);
        ServerSocket socket = null;
        int i = 9000;
        // Binds the first free loopback port between 9000 and 9100
        while (i <= 9100) {
            try {
                // Backlog 0 lets ServerSocket choose its default queue length, and binding to the
                // loopback address means only connections from this device reach the proxy.
                socket = new ServerSocket(i, 0, InetAddress.getLoopbackAddress());
                this.port = i;
                break;
            } catch (IOException e) {
                // Only a BindException (port in use) moves on to the next port; any other
                // IOException aborts the constructor. If all 101 ports fail, serverSocket is left
                // null.
                if (!(e instanceof BindException)) {
                    throw e;
                }
                i++;
            }
        }
        this.serverSocket = socket;
    }

    /**
     * Closes each non-null entry in order; a failing close is logged and the remaining entries are
     * still closed.
     */
    public static void closeAll(Closeable[] closeableArr) {
        for (Closeable closeable : closeableArr) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Serves one client socket. run sets input and output from that socket, and handleRequest,
     * handleConnect and the request-body payload all read and write through those two fields, so
     * they must be set before either handler runs.
     */
    public static final class ConnectionHandler implements Runnable {

        public final Socket socket;
        public InputStream input;
        public OutputStream output;

        public ConnectionHandler(Socket socket) {
            this.socket = socket;
        }

        /**
         * Writes only the response head: status line, filtered headers, a fixed marker header, an
         * optional error header and the blank line; the caller writes any body afterwards. The
         * status text comes from the lookup below, e.g. 591 gives "HTTP/1.1 591 MNet Request
         * Failed".
         */
        public static void writeResponse(OutputStream stream, List list, int i, int errorCode) throws IOException {
            String str;
            StringBuilder sb = new StringBuilder();
            sb.append("HTTP/");
            sb.append("1.1");
            sb.append(" ");
            sb.append(i);
            sb.append(" ");
            if (i != 200) {
                if (i != 201) {
                    if (i != 425) {
                        if (i != 426) {
                            if (i != 428) {
                                if (i != 429) {
                                    if (i != 431) {
                                        if (i != 451) {
                                            if (i != 491) {
                                                if (i != 510) {
                                                    if (i != 511) {
                                                        // 591 and 592 mark a failed upstream call and 491 an
                                                        // unreadable request; these are the codes this
                                                        // handler produces itself on error.
                                                        if (i == 591 || i == 592) {
                                                            str = "MNet Request Failed";
                                                        } else {
                                                            switch (i) {
                                                                case 400:
                                                                    str = "Bad Request";
                                                                    break;
                                                                case 401:
                                                                    str = "Unauthorized";
                                                                    break;
                                                                case 402:
                                                                    str = "Payment Required";
                                                                    break;
                                                                case 403:
                                                                    str = "Forbidden";
                                                                    break;
                                                                case 404:
                                                                    str = "Not Found";
                                                                    break;
                                                                case 405:
                                                                    str = "Method Not Allowed";
                                                                    break;
                                                                case 406:
                                                                    str = "Not Acceptable";
                                                                    break;
                                                                case 407:
                                                                    str = "Proxy Authentication Required";
                                                                    break;
                                                                case 408:
                                                                    str = "Request Timeout";
                                                                    break;
                                                                case 409:
                                                                    str = "Conflict";
                                                                    break;
                                                                case 410:
                                                                    str = "Gone";
                                                                    break;
                                                                case 411:
                                                                    str = "Length Required";
                                                                    break;
                                                                case 412:
                                                                    str = "Precondition Failed";
                                                                    break;
                                                                case 413:
                                                                    str = "Payload Too Large";
                                                                    break;
                                                                case 414:
                                                                    str = "URI Too Long";
                                                                    break;
                                                                case 415:
                                                                    str = "Unsupported Media Type";
                                                                    break;
                                                                case 416:
                                                                    str = "Range Not Satisfiable";
                                                                    break;
                                                                case 417:
                                                                    str = "Expectation Failed";
                                                                    break;
                                                                case 418:
                                                                    str = "I'm a teapot";
                                                                    break;
                                                                default:
                                                                    switch (i) {
                                                                        case 500:
                                                                            str = "Internal Server Error";
                                                                            break;
                                                                        case 501:
                                                                            str = "Not Implemented";
                                                                            break;
                                                                        case 502:
                                                                            str = "Bad Gateway";
                                                                            break;
                                                                        case 503:
                                                                            str = "Service Unavailable";
                                                                            break;
                                                                        case 504:
                                                                            str = "Gateway Timeout";
                                                                            break;
                                                                        case 505:
                                                                            str = "HTTP Version Not Supported";
                                                                            break;
                                                                        case 506:
                                                                            str = "Variant Also Negotiates";
                                                                            break;
                                                                        default:
                                                                            // Unlisted codes get a single space, so 302 yields
                                                                            // "HTTP/1.1 302  " with two trailing spaces.
                                                                            str = " ";
                                                                            break;
                                                                    }
                                                            }
                                                        }
                                                    } else {
                                                        str = "Network Authentication Required";
                                                    }
                                                } else {
                                                    str = "Not Extended";
                                                }
                                            } else {
                                                str = "Parse Request Failed";
                                            }
                                        } else {
                                            str = "Unavailable For Legal Reasons";
                                        }
                                    } else {
                                        str = "Request Header Fields Too Large";
                                    }
                                } else {
                                    str = "Too Many Requests";
                                }
                            } else {
                                str = "Precondition Required";
                            }
                        } else {
                            str = "Upgrade Required";
                        }
                    } else {
                        str = "Too Early";
                    }
                } else {
                    str = "Created";
                }
            } else {
                str = "OK";
            }
            sb.append(str);
            sb.append("\r\n");
            if (list != null) {
                for (HeaderPair header : (List<HeaderPair>) list) {
                    // Content-Encoding, Content-Length and "Transfer-Encoding: chunked" are
                    // dropped, as are null pairs and pairs with an empty name or value. The body
                    // that follows is copied as it is read from the payload and ended by closing
                    // the connection, so no length or chunk framing is announced.
                    if (!(header == null || TextUtils.isEmpty(header.name) || TextUtils.isEmpty(header.value) || header.name.equalsIgnoreCase("content-encoding") || header.name.equalsIgnoreCase("content-length"))
                            && (!header.name.equalsIgnoreCase("transfer-encoding") || !header.value.equalsIgnoreCase("chunked"))) {
                        sb.append(header.name).append(":").append(header.value).append("\r\n");
                    }
                }
            }
            // Every head carries "x-tt-request-ua:mnet"; headers are written as name:value with no
            // space after the colon.
            sb.append("x-tt-request-ua");
            sb.append(":");
            sb.append("mnet");
            sb.append("\r\n");
            // Zero means no error, so this header appears only on the 591 path, and only when the
            // Cronet internal error code there is nonzero.
            if (errorCode != 0) {
                sb.append("x-tt-mnet-err");
                sb.append(":");
                sb.append(errorCode);
                sb.append("\r\n");
            }
            sb.append("\r\n");
            // getBytes uses the platform default charset.
            stream.write(sb.toString().getBytes());
        }

        /**
         * Replays a non-CONNECT request through the network library. If header parsing fails, the
         * list stays empty and the call still goes out. parseUrl splits the target: the first part
         * of its pair selects the Retrofit instance, and the second part, together with
         * linkedHashMap, becomes the path and map arguments of the INetworkApi call. The parsed
         * headers are forwarded as they are.
         */
        public final void handleRequest(DrillDialogHolder requestLineBean) {
            RequestCall<InputPayload> call2;
            RequestCall<Void> call;
            ArrayList arrayList = new ArrayList();
            try {
                arrayList = HttpHeaderParser.parseHeaders(this.input, requestLineBean);
            } catch (IOException e) {
                e.printStackTrace();
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Pair a2;
            try {
                a2 = UrlUtils.parseUrl((String) requestLineBean.first, linkedHashMap);
            } catch (IOException e) {
                e.printStackTrace();
                a2 = null;
            }
            String str1 = (String) a2.first;
            String str2 = (String) a2.second;
            INetworkApi iNetworkApi = RetrofitUtils.getSsRetrofit(str1).b(INetworkApi.class);
            final String headerValueIgnoreCase = RetrofitUtils.getHeaderValueIgnoreCase(arrayList, "Content-Type");
            final String headerValueIgnoreCase2 = RetrofitUtils.getHeaderValueIgnoreCase(arrayList, "Content-Length");
            long parseLong;
            // A missing or non-numeric Content-Length becomes -1, which makes the body payload
            // copy a chunked body instead of a counted one; "abc" gives -1 and "512" gives 512.
            if (headerValueIgnoreCase2 != null) {
                try {
                    parseLong = Long.parseLong(headerValueIgnoreCase2);
                } catch (Throwable e) {
                    parseLong = -1;
                }
            } else {
                parseLong = -1;
            }
            List<HeaderPair> list = new ArrayList<>();
            try {
                RequestContext requestContext = new RequestContext();
                // The method is lowercased, so "Get" and "GET" both map to 0.
                String str = ((String) requestLineBean.second).toLowerCase();
                int c;
                switch (str) {
                    case "delete":
                        c = 5;
                        break;
                    case "options":
                        c = 6;
                        break;
                    case "get":
                        c = 0;
                        break;
                    case "put":
                        c = 3;
                        break;
                    case "head":
                        c = 1;
                        break;
                    case "post":
                        c = 2;
                        break;
                    case "patch":
                        c = 4;
                        break;
                    case "trace":
                        c = 7;
                        break;
                    // TRACE maps to 7 and anything else to -1. Neither has a case below, so both
                    // throw "unsupported method" and the client gets a 592 response.
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    // GET, POST, PUT, PATCH, DELETE and OPTIONS use call2, which returns a body;
                    // HEAD alone uses call, which carries headers only.
                    case 0:
                        call2 = iNetworkApi.doGet(str2, linkedHashMap, arrayList, requestContext);
                        call = null;
                        break;
                    case 1:
                        call = iNetworkApi.doHead(str2, linkedHashMap, arrayList, requestContext);
                        call2 = null;
                        break;
                    case 2:
                    case 3:
                    case 4: {
                        // Copies parseLong into a final local so the anonymous payload can capture
                        // it.
                        final long contentLength = parseLong;
                        // Streams the request body straight from the client socket into the
                        // library call. This works because parseHeaders has already consumed the
                        // head up to its blank line. Nothing beyond one 4096-byte array is
                        // buffered.
                        OutputPayload r2 = new OutputPayload() {

                            @Override
                            public final String fileName() {
                                return null;
                            }

                            @Override
                            public final String checksum() {
                                return null;
                            }

                            @Override
                            public final String mimeType() {
                                return headerValueIgnoreCase;
                            }

                            @Override
                            public final long length() {
                                return contentLength;
                            }

                            @Override
                            public final void writeTo(OutputStream outputStream) throws IOException {
                                Logger.d("c", "write to " + contentLength);
                                // This is the same client stream the head came from, so the 3 s
                                // read timeout set in run still applies: a read that waits longer
                                // throws SocketTimeoutException.
                                InputStream inputStream = ConnectionHandler.this.input;
                                byte[] bArr = new byte[4096];
                                if (contentLength == -1) {
                                    // Chunked body: copy until the "0\r\n" chunk is followed by an empty line
                                    int count = 0;
                                    boolean lineStart = false;
                                    boolean lastChunk = false;
                                    boolean done = false;
                                    boolean eof = false;
                                    while (true) {
                                        // Stopping at 4094 leaves room in the buffer: one pass
                                        // adds at most three bytes (a '0' and the two bytes after
                                        // it), so count never passes 4096.
                                        while (count < 4094) {
                                            int b2 = inputStream.read();
                                            if (b2 < 0) {
                                                eof = true;
                                                break;
                                            }
                                            bArr[count++] = (byte) b2;
                                            // 13 and 10 are CR and LF. A CRLF marks the start of a
                                            // new line, and once the last chunk has been seen, the
                                            // next CRLF is the blank line that closes the body.
                                            // For "5\r\nhello\r\n0\r\n\r\n", the '0' after the
                                            // second CRLF sets lastChunk and the final CRLF sets
                                            // done.
                                            if (b2 == 13) {
                                                int next = inputStream.read();
                                                bArr[count++] = (byte) next;
                                                if (next == 10) {
                                                    lineStart = true;
                                                    if (lastChunk) {
                                                        done = true;
                                                        break;
                                                    }
                                                }
                                            } else if (lineStart) {
                                                // 48 is '0'; only a line that begins with "0"
                                                // followed directly by CRLF counts as the
                                                // terminating zero-size chunk.
                                                if (b2 == 48) {
                                                    int read = inputStream.read();
                                                    int read2 = inputStream.read();
                                                    bArr[count++] = (byte) read;
                                                    bArr[count++] = (byte) read2;
                                                    if (read == 13 && read2 == 10) {
                                                        lastChunk = true;
                                                    }
                                                }
                                                lineStart = false;
                                            }
                                        }
                                        // Each filled buffer, or the final partial one, is written
                                        // before the next pass, so bytes reach the call as they
                                        // arrive.
                                        outputStream.write(bArr, 0, count);
                                        if (done || eof) {
                                            return;
                                        }
                                        count = 0;
                                    }
                                } else {
                                    // Counted body: reads up to 4096 bytes at a time until the
                                    // total reaches Content-Length. A 10000-byte body takes at
                                    // least three reads (4096, 4096, 1808). An exception is logged
                                    // and ends the copy, and writeTo then returns normally.
                                    int i4 = 0;
                                    try {
                                        do {
                                            int read3 = inputStream.read(bArr, 0, 4096);
                                            i4 += read3;
                                            outputStream.write(bArr, 0, read3);
                                        } while (((long) i4) < contentLength);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Logger.d("c", "read end");
                            }
                        };
                        // Cases 2 to 4 share the payload; the lowercased method picks POST, PUT or
                        // PATCH.
                        if ("post".equalsIgnoreCase(str)) {
                            call2 = iNetworkApi.doPost(str2, linkedHashMap, arrayList, requestContext, r2);
                            call = null;
                            break;
                        } else if ("put".equalsIgnoreCase(str)) {
                            call2 = iNetworkApi.doPut(str2, linkedHashMap, arrayList, requestContext, r2);
                            call = null;
                            break;
                        } else {
                            call2 = iNetworkApi.doPatch(str2, linkedHashMap, arrayList, requestContext, r2);
                            call = null;
                            break;
                        }
                    }
                    case 5:
                        call2 = iNetworkApi.doDelete(str2, linkedHashMap, arrayList, requestContext);
                        call = null;
                        break;
                    case 6:
                        call2 = iNetworkApi.doOptions(str2, linkedHashMap, arrayList, requestContext);
                        call = null;
                        break;
                    default:
                        throw new IOException("unsupported method: ".concat(str));
                }
                if (call2 != null) {
                    // execute runs the upstream request on this handler thread; a failure throws
                    // into the catch below.
                    CallResponse execute = call2.execute();
                    list = execute.raw.headers;
                    if (call2 instanceof MetricsCall) {
                        ((MetricsCall) call2).doCollect();
                        HttpRequestInfo requestInfo = (HttpRequestInfo) execute.raw.extraInfo;
                    }
                    // The client sees status 200 here whatever the upstream status was, followed
                    // by the upstream headers as filtered by writeResponse. StreamPump then runs
                    // inline, not on the executor, copying the body until it ends and closing the
                    // payload stream and the client output.
                    writeResponse(this.output, list, 200, 0);
                    InputStream in = ((InputPayload) execute.body).in();
                    OutputStream outputStream = this.output;
                    new StreamPump(in, outputStream, 2).run();
                } else if (call != null) {
                    // HEAD writes the head only; run then closes the connection.
                    list = call.execute().raw.headers;
                    writeResponse(this.output, list, 200, 0);
                }
            } catch (Throwable th) {
                try {
                    // A CronetIOException with an HTTP status is passed on with that status and
                    // whatever headers list holds; without a status, 591 carries the internal
                    // error code in x-tt-mnet-err. Any other failure, including an unsupported
                    // method, yields 592. Errors while writing this response are logged and
                    // dropped.
                    if (th instanceof CronetIOException) {
                        int cronetInternalErrorCode = ((CronetIOException) th).getCronetInternalErrorCode();
                        int statusCode = ((CronetIOException) th).getStatusCode();
                        if (statusCode > 0) {
                            writeResponse(this.output, list, statusCode, 0);
                        } else {
                            writeResponse(this.output, null, 591, cronetInternalErrorCode);
                        }
                    } else {
                        writeResponse(this.output, null, 592, 0);
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                th.printStackTrace();
            }
        }

        /**
         * str is the CONNECT target "host:port", split at the first colon: "example.com:8443"
         * opens port 8443, while "example.com:x" falls back to 443. A target without a colon makes
         * substring throw a runtime exception, which reaches run and is answered with 491. Headers
         * are read only to move past the head and are then discarded.
         */
        public final void handleConnect(String str, DrillDialogHolder requestLineBean) {
            try {
                HttpHeaderParser.parseHeaders(this.input, requestLineBean);
                int indexOf = str.indexOf(':');
                String substring = str.substring(0, indexOf);
                String substring2 = str.substring(indexOf + 1);
                int parseInt = 443;
                try {
                    parseInt = Integer.parseInt(substring2);
                } catch (Throwable unused) {
                }
                // The tunnel connects directly with a plain Socket rather than through the network
                // library used for other methods; a failed connect is an IOException handled
                // below.
                Socket socket = new Socket(substring, parseInt);
                // This reply is sent only after the upstream socket has connected, so a failed
                // connect never produces it.
                this.output.write("HTTP/1.1 200 Connection established\r\nProxy-agent: proxy\r\n\r\n".getBytes());
                this.output.flush();
                // The 3 s read timeout is for the request head only; an idle tunnel stays open.
                this.socket.setSoTimeout(0);
                ExecutorService executorService = ProxyServer.executor;
                // Two pumps, one per direction: upstream to client is tagged 2 and client to
                // upstream 1. This method returns at once, and the pumps own the streams from here
                // on.
                executorService.submit(new StreamPump(socket.getInputStream(), this.output, 2));
                executorService.submit(new StreamPump(this.input, socket.getOutputStream(), 1));
            } catch (IOException e) {
                e.printStackTrace();
                ProxyServer.closeAll(new Closeable[]{this.input, this.output});
            }
        }

        /**
         * Entry point on an executor thread. The 3 s timeout bounds reading the request head: a
         * client that sends nothing within it gets a SocketTimeoutException, which lands in the
         * catch below and is answered with 491. Any other failure that escapes a handler is
         * handled the same way.
         */
        @Override // java.lang.Runnable
        public final void run() {
            Socket socket = this.socket;
            try {
                socket.setSoTimeout(3000);
                this.input = socket.getInputStream();
                this.output = socket.getOutputStream();
                DrillDialogHolder parseRequestLine = HttpHeaderParser.parseRequestLine(this.input);
                // The CONNECT match is case-insensitive.
                if ("CONNECT".equalsIgnoreCase((String) parseRequestLine.second)) {
                    // The tunnel's pumps close the streams when it ends; a failed connect closes them.
                    handleConnect((String) parseRequestLine.first, parseRequestLine);
                    return;
                } else {
                    handleRequest(parseRequestLine);
                }
            } catch (Throwable th) {
                try {
                    try {
                        // 491 ("Parse Request Failed") is written with no headers besides the
                        // fixed marker; the finally block closes both streams even if this write
                        // fails.
                        writeResponse(this.output, null, 491, 0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    th.printStackTrace();
                } finally {
                    ProxyServer.closeAll(new Closeable[]{this.input, this.output});
                }
                return;
            }
            // After a normal request both streams are closed, which ends the connection; a client
            // gets one request per connection.
            ProxyServer.closeAll(new Closeable[]{this.input, this.output});
        }

        /**
         * Copies one stream into another until end of stream or an error. It serves both tunnel
         * directions and the response body; direction feeds only the log line in finally.
         */
        public static final class StreamPump implements Runnable {

            public final InputStream input;

            public final OutputStream output;
            public final int direction;

            public StreamPump(InputStream inputStream, OutputStream outputStream, int i) {
                this.input = inputStream;
                this.output = outputStream;
                this.direction = i;
            }

            @Override // java.lang.Runnable
            public final void run() {
                int i = this.direction;
                InputStream inputStream = this.input;
                OutputStream outputStream = this.output;
                byte[] bArr = new byte[4096];
                try {
                    while (true) {
                        int read = inputStream.read(bArr, 0, 4096);
                        if (read == -1) {
                            return;
                        }
                        outputStream.write(bArr, 0, read);
                        // Flushing after every chunk keeps interactive tunnel traffic from waiting
                        // in a buffer.
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Logger.d("c", "finally ".concat(k_2.k(i)));
                    // Both streams are closed on every exit. Closing a socket's stream closes the
                    // socket, so when one tunnel direction ends, the other pump's next read or
                    // write fails and it shuts down too.
                    ProxyServer.closeAll(new Closeable[]{inputStream, outputStream});
                }
            }
        }
    }
}
