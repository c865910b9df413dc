/*
 * Checks that FileDownloadRunnable resumes a partly downloaded file with an HTTP Range request. A
 * local HttpServer serves a fixed 5000-byte random body at /f.bin and starts from the requested
 * offset. It answers 416 when the offset is at or past the end, and it remembers the Range header
 * it received. Each test writes the first bytes of the body to a temp file, runs the download on
 * the calling thread, and then checks the header, the callback events and the file.
 */
package com.solsabex.framework.http;

import static org.junit.Assert.*;

import com.cyvorio.wb.student.base.callback.DownloadCallback;
import com.cyvorio.wb.student.base.callback.FileDownloadRunnable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

public class ResumableDownloadTest {
    private final byte[] body = new byte[5000];
    private HttpServer server;
    private String range;
    private File file;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void start() throws Exception {
        // Seed 7 gives the same body on every run.
        new Random(7).nextBytes(body);
        // Port 0 lets the system choose a free port; the URL reads the actual port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            range = ex.getRequestHeaders().getFirst("Range");
            // Only the start is used: stripping the non-digits from "bytes=1234-" gives 1234.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from >= body.length) {
                // A length of -1 sends no body.
                ex.sendResponseHeaders(416, -1);
            } else {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                // The body is what remains: from 1234 that is 3766 bytes, with Content-Range
                // "bytes 1234-4999/5000".
                ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
                ex.getResponseBody().write(body, from, body.length - from);
            }
            ex.close();
        });
        server.start();
        file = File.createTempFile("part", ".bin");
    }

    @After
    public void stop() {
        server.stop(0);
        file.delete();
    }

    /**
     * Writes the first have bytes of the body as the partial file, then runs the runnable
     * synchronously, so the range and events are final when it returns.
     */
    private void download(int have) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body, 0, have);
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin";
        new FileDownloadRunnable(url, file.getPath(), new DownloadCallback() {
            public void onStart() { events.append("start "); }
            public void onError() { events.append("error "); }
            public void onComplete() { events.append("complete "); }
        }).run();
    }

    @Test
    public void partialFileResumesFromItsLength() throws Exception {
        download(1234);
        assertEquals("bytes=1234-", range);
        assertEquals("start complete ", events.toString());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void completeFileGets416AndIsDeleted() throws Exception {
        // A file that already holds all 5000 bytes asks from 5000. The server answers 416, and the
        // runnable deletes the file and calls neither onComplete nor onError.
        download(body.length);
        assertEquals("bytes=5000-", range);
        assertFalse(file.exists());
        assertEquals("start ", events.toString());
    }
}
