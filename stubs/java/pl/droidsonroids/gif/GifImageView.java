// Stand-in for the GIF library's GifImageView: an ImageView that shows the first frame of the file
// or content URI it is given (decoded with BitmapFactory; no animation).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Bitmap frame = null;
        if (uri != null) {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                frame = BitmapFactory.decodeFile(uri.getPath());
            } else {
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        frame = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    frame = null;
                }
            }
        }
        setImageBitmap(frame);
    }
}
