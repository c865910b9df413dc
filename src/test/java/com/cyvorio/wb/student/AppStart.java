/*
 * Launches the app through the shared test base and waits for the intro page. It then prints every
 * visible non-empty text in the window and saves a PNG snapshot of the whole window to
 * target/start.png.
 */
package com.cyvorio.wb.student;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.wb.student.modules.login.IntroduceFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the app in its host, up to its first page; prints the page's texts and
 * writes target/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        launch();
        waitForPage(IntroduceFragment.class);
        View window = activity.getWindow().getDecorView();
        print(window);
        // The decor view is laid out by now, so its width and height give the bitmap size. Drawing
        // it renders everything the window shows.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so only
        // texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
