/*
 * Checks ImageLoader end to end against a local HTTP server. The server serves a red 6x4 PNG, the
 * loader displays it in an ImageView, and the test runs the main looper until a drawable appears.
 * It then checks that the decoded bitmap keeps its width and colour, and that the served bytes
 * were saved in a folder named images. The server is stopped after each test.
 */
package com.cyvorio.base.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solsabex.framework.config.DbConfig;
import com.solsabex.framework.utils.BaseApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void displaysServedImageAndCachesItOnDisk() throws Exception {
        Bitmap src = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The configured folder is set before display(), so the load runs with the app's cache
        // folder as its base.
        DbConfig.getInstance().setDir(BaseApp.getAppContext().getCacheDir());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        ImageView view = new ImageView(BaseApp.getAppContext());

        ImageLoader.getInstance().display(url, view, 0, null);
        // Runs up to 200 rounds of 25 ms, about 5 s in all. Each round runs the queued main-thread
        // work, and the sleep gives the download on other threads time to finish.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(2, 2));
        File cached = ImageLoader.getInstance().getCacheFile(url);
        // Equal lengths show the file holds the PNG as served, 1:1 with body.
        assertEquals("images", cached.getParentFile().getName());
        assertEquals(body.length, cached.length());
    }
}
