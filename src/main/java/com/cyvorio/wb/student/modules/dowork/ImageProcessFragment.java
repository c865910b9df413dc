package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.widgets.CropImageView;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

public class ImageProcessFragment extends BaseUIFragment implements
        View.OnClickListener {
    private ImageView originalImage;
    private TextView originalText;
    private ImageView enhanceImage;
    private TextView enhanceText;
    private TextView submitText;
    ImageView backButton;
    ImageView displayImage;
    private FrameLayout controlLayout;
    private View bottomLayout;
    CropImageView cropView;
    // 屏幕效果：true: 正常；false: 增强
    private boolean enhanced = true;
    /**
     * Advances on each rotate tap through 1 to 5: from 0 it goes 1, 2, 3, 4, 5, then back to 1;
     * the original tab resets it to 0.
     */
    private int rotateCount;
    /**
     * Counts the "too small to crop" toasts. While it is 3 or less the toast shows and the count
     * grows, so at most four toasts appear until the original or enhance tab resets it.
     */
    private int cropTipCount;
    private Bitmap originalBitmap;
    /**
     * Image that edits start from and that submit saves. It begins as originalBitmap and is
     * replaced by the enhanced result, the cropped result or, on the original tab, originalBitmap
     * again.
     */
    Bitmap currentBitmap;
    /**
     * Holds one of the ImageMode values; back and submit behave differently when it is CROP.
     */
    int mode;
    /**
     * Created only after the image loads, on the thread running onViewCreatedImpl; the delayed
     * crop, rotate and submit runnables run on its looper.
     */
    private Handler handler;
    private String imagePath;
    private TextChoiceCallback resultListener;

    /**
     * Colours the label as pressed or not pressed according to enable. The icon is set to resId in
     * both cases, so the caller must pass the matching selected or unselected drawable.
     */
    private void setOriginalTabState(ImageView tabImage, int resId,
                                     TextView tabText, boolean enable) {
        if (enable) {
            tabText.setTextColor(getResources().getColor(
                    R.color.text_pressed_color));
            tabImage.setImageResource(resId);
        } else {
            tabText.setTextColor(getResources().getColor(
                    R.color.text_nopressed_color));
            tabImage.setImageResource(resId);
        }
    }

    /**
     * Same scheme as setOriginalTabState, used for the enhance tab.
     */
    private void setEnhanceTabState(ImageView tabImage, int resId,
                                    TextView tabText, boolean enable) {
        if (enable) {
            tabText.setTextColor(getResources().getColor(
                    R.color.text_pressed_color));
            tabImage.setImageResource(resId);
        } else {
            tabText.setTextColor(getResources().getColor(
                    R.color.text_nopressed_color));
            tabImage.setImageResource(resId);
        }
    }

    /**
     * The null guard is needed because submitText is bound only after the image loads, so it stays
     * null on the error path.
     */
    protected final void setSubmitText(String text) {
        if (submitText != null) {
            submitText.setText(text);
        }
    }

    /**
     * Used when no path is given or the image can't be decoded; the fragment closes right after
     * the toast.
     */
    private void showLoadError() {
        Toast.makeText(getActivity(), "获取图片失败,请重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    public final void setResultListener(TextChoiceCallback listener) {
        resultListener = listener;
    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        enterFullScreen();
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        Bundle data = getArguments();
        data.getInt("index", -1);
        data.getInt("size", 1);
        imagePath = getArguments().getString("path");
        // An empty or missing path stops here, before any view is bound or listener set.
        if (TextUtils.isEmpty(imagePath)) {
            showLoadError();
            return;
        }
        try {
            // Loads on the calling thread with no target size or options. Any Throwable, including
            // out-of-memory, is only printed, which leaves originalBitmap null for the check
            // below.
            originalBitmap = ImageLoader.getInstance().loadImageSync(imagePath, (ImageSize) null, (DisplayImageOptions) null);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        if (originalBitmap == null) {
            showLoadError();
            return;
        }
        // Every click listener is registered below this point, so onClick can rely on handler and
        // currentBitmap being set.
        handler = new Handler();
        currentBitmap = originalBitmap;
        displayImage = (ImageView) view.findViewById(R.id.displayImgId);
        controlLayout = (FrameLayout) view
                .findViewById(R.id.controlLayId);
        displayImage.setImageBitmap(originalBitmap);
        cropView = (CropImageView) view.findViewById(R.id.cropCanvasId);
        bottomLayout = view.findViewById(R.id.btm0LayId);
        view.findViewById(R.id.pbackFrayId).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.header_title_txt);
        title.setText("图片编辑");
        submitText = (TextView) view.findViewById(R.id.header_submit_txt);
        submitText.setOnClickListener(this);
        // Starts in ORIGINAL mode with the original tab highlighted; the enhance tab is not
        // touched here.
        mode = ImageMode.ORIGINAL;
        setSubmitText("提交");
        backButton = (ImageView) view.findViewById(R.id.header_back_btn);
        originalImage = (ImageView) view.findViewById(R.id.orignalImgId);
        originalText = (TextView) view.findViewById(R.id.orignalTextId);
        view.findViewById(R.id.orignalLayId).setOnClickListener(this);
        enhanceImage = (ImageView) view.findViewById(R.id.enhanceImgId);
        enhanceText = (TextView) view.findViewById(R.id.enhanceTextId);
        view.findViewById(R.id.enhanceLayId).setOnClickListener(this);
        view.findViewById(R.id.cropLayId).setOnClickListener(this);
        view.findViewById(R.id.rotateLayId).setOnClickListener(this);
        setOriginalTabState(originalImage, R.drawable.icon_picprocess_y,
                originalText, true);
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_image_process, null);
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // The isRecycled checks matter when currentBitmap still points at originalBitmap: the
        // first call recycles it and the second is skipped.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
    }

    /**
     * When showProcess is true, the crop area becomes the new currentBitmap; when false,
     * currentBitmap is left as it was. Either way the bottom bar slides back in and
     * ImageProcessSubmitRunnable runs 300 ms later.
     */
    private void showBottomBar(boolean showProcess) {
        if (showProcess) {
            currentBitmap = cropView.getCroppedBitmap();
        }
        FragmentActivity activity = getActivity();
        View view = this.bottomLayout;
        if (view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.translate_to_top));
            view.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new ImageProcessSubmitRunnable(this), 300L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pbackFrayId:
                // In crop mode, back leaves cropping without keeping the crop; otherwise it closes
                // the screen.
                if (mode == ImageMode.CROP) {
                    showBottomBar(false);
                    break;
                }
                finish();
                break;

            case R.id.orignalLayId:
                // Resets every edit: the counters go to zero, enhance becomes available again and
                // currentBitmap points back at the untouched originalBitmap. Earlier enhance, crop
                // or rotate results are dropped.
                rotateCount = 0;
                cropTipCount = 0;
                enhanced = true;
                mode = ImageMode.ORIGINAL;
                currentBitmap = originalBitmap;
                enhanceText.setTextColor(Color.parseColor("#8f9199"));
                enhanceImage.setImageResource(R.drawable.tab_image_process_enhance_btn);
                displayImage.setImageBitmap(originalBitmap);
                displayImage.setVisibility(View.VISIBLE);
                cropView.invalidate();
                cropView.setVisibility(View.GONE);
                setEnhanceTabState(enhanceImage, R.drawable.icon_light_n,
                        enhanceText, false);
                setOriginalTabState(originalImage,
                        R.drawable.icon_picprocess_y, originalText, true);
                break;

            case R.id.enhanceLayId:
                // Runs only once until the original tab is chosen again, because enhanced is set
                // to false here; later taps do nothing.
                if (enhanced) {
                    mode = ImageMode.ENHANCE;
                    cropTipCount = 0;
                    enhanced = false;
                    cropView.invalidate();
                    cropView.setVisibility(View.GONE);
                    displayImage.setVisibility(View.VISIBLE);
                    setEnhanceTabState(enhanceImage, R.drawable.icon_light_y,
                            enhanceText, true);
                    setOriginalTabState(originalImage,
                            R.drawable.icon_picprocess_n, originalText, false);
                    Bitmap currentBitmap1 = this.currentBitmap;
                    // Draws currentBitmap onto a new ARGB_8888 bitmap of the same size through a
                    // colour filter, so the enhancement applies on top of whatever crop came
                    // before it.
                    int width1 = currentBitmap1.getWidth();
                    int height = currentBitmap1.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(width1, height,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    ColorMatrix colorMatrix = new ColorMatrix();
                    ColorMatrix colorMatrix2 = new ColorMatrix();
                    colorMatrix.reset();
                    // Multiplies red, green and blue by the same factor and leaves alpha
                    // unchanged. Results are clamped to 255, so a channel of 100 becomes about 173
                    // and anything above about 147 becomes 255.
                    colorMatrix.setScale(1.7322835F, 1.7322835F, 1.7322835F, 1.0F);
                    colorMatrix2.reset();
                    // colorMatrix2 is reset to identity, so after postConcat it equals the scale
                    // matrix.
                    colorMatrix2.postConcat(colorMatrix);
                    paint.setColorFilter(new ColorMatrixColorFilter(
                            colorMatrix2));
                    canvas.drawBitmap(currentBitmap1, 0.0F, 0.0F, paint);
                    this.currentBitmap = bitmap;
                    displayImage.setImageBitmap(this.currentBitmap);
                }
                break;

            case R.id.cropLayId:
                // Cropping needs the image to be wider than two thirds of the screen or taller
                // than two thirds of controlLayout, using integer division. For example, with a
                // 1080 px screen and a 1200 px layout the limits are 720 and 800, so a 600 x 500
                // image is refused.
                if (!(this.currentBitmap.getWidth() > DensityUtils
                        .getScreenWidth(getActivity()) * 2 / 3
                        || this.currentBitmap.getHeight() > controlLayout
                        .getHeight() * 2 / 3)) {
                    if (cropTipCount <= 3) {
                        cropTipCount++;
                        Toast.makeText(getActivity(), "作业图片太小,不能裁剪",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Hands the current image to the crop view and swaps the crop view in for
                // displayImage, while the bottom bar slides out; ImageProcessApplyRunnable follows
                // 300 ms later.
                cropView.setSourceBitmap(currentBitmap);
                cropView.setVisibility(View.VISIBLE);
                displayImage.setVisibility(View.GONE);
                FragmentActivity act = getActivity();
                View view = this.bottomLayout;
                if (view != null) {
                    view.startAnimation(AnimationUtils.loadAnimation(
                            act, R.anim.translate_to_bottom));
                    view.setVisibility(View.GONE);
                }
                handler.postDelayed(new ImageProcessApplyRunnable(this), 300L);
                break;

            case R.id.rotateLayId:
                // Guards against a missing image; the rotation itself is left to
                // ImageRotateRunnable after the 300 ms animation delay.
                if (currentBitmap == null) {
                    Toast.makeText(getActivity(), "图片不存在,请重新获取",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if (rotateCount <= 4) {
                    rotateCount++;
                } else {
                    rotateCount = 1;
                }
                Animation rotateAnim = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.rotate_turn_round);
                rotateAnim.setInterpolator(new LinearInterpolator());
                displayImage.startAnimation(rotateAnim);
                handler.postDelayed(new ImageRotateRunnable(this), 300L);
                break;

            case R.id.header_submit_txt:
                // In crop mode, submit first takes the cropped area through showBottomBar(true)
                // instead of saving.
                if (mode == ImageMode.CROP) {
                    showBottomBar(true);
                    break;
                }
                try {
                    // Only warns; execution goes on to the save below.
                    if (!Environment.getExternalStorageState().equals(
                            "mounted")) {
                        Toast.makeText(getActivity(), "SD卡不存在,不能保存该图片",
                                Toast.LENGTH_SHORT).show();
                    }
                    // Nothing is saved without a listener or a live bitmap, but the fragment still
                    // closes.
                    if (resultListener != null && currentBitmap != null
                            && !currentBitmap.isRecycled()) {
                        // The file name is the current time in milliseconds plus "_cache", placed
                        // in the image cache directory; a time of 1000 gives a file named
                        // 1000_cache.
                        String rst = CacheDirs.getImageCacheDir()
                                .getAbsolutePath()
                                + CacheDirs.SEPARATOR
                                + System.currentTimeMillis()
                                + "_cache";
                        FileUtils2.saveBitmap(currentBitmap, new File(rst));
                        resultListener.onTextChosen("file://" + rst);
                    }
                    // If saving or the callback throws, the exception is only printed and finish
                    // is skipped, so the screen stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
