/*
 * Loads the image synchronously when the view is created, shows it in a CropImageView, and only
 * then adds the confirm action. Confirming compresses the cropped bitmap and hands the bytes to
 * the callback. setClipCallback must be called before the user confirms, or the bytes are dropped.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.widgets.CropImageView;

import java.io.ByteArrayOutputStream;

/**
 * Clips the image of BUNDLE_KEY_IMAGE_URI; "确定" hands the clipped part as JPEG bytes to the clip
 * callback.
 */
public class PhotoPickClipFragment extends BaseUIFragment implements View.OnClickListener {
    private ImageBytesCallback clipCallback;
    private CropImageView cropView;

    public final void setClipCallback(ImageBytesCallback callback) {
        clipCallback = callback;
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        cropView = new CropImageView(getActivity());
        cropView.setBackgroundColor(Color.BLACK);
        return cropView;
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("裁剪图片");
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(getArguments().getString("BUNDLE_KEY_IMAGE_URI"));
        // A load failure toasts, closes the screen and never adds the confirm action, so onClick
        // only runs with a source bitmap.
        if (bitmap == null) {
            ToastUtils.showToast(getActivity(), "获取图片失败,请重试");
            finish();
            return;
        }
        cropView.setSourceBitmap(bitmap);
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("确定", this);
    }

    @Override
    public void onClick(View v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; the whole output is held in memory before being turned into an
        // array.
        cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        // finish is called before the callback, so the receiver gets the bytes once this screen
        // has begun closing.
        finish();
        if (clipCallback != null) {
            clipCallback.onBytesReceived(out.toByteArray());
        }
    }
}
