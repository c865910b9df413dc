/*
 * Dialog that shows image upload progress as a count such as "3/10" and as a progress bar. Its
 * views exist only after onCreate, so earlier updateProgress calls are dropped. onCreate then
 * resets the display to zero over the stored maximum.
 */
package com.cyvorio.wb.student.modules.homework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;

/**
 * 图片上传进度窗口
 */
public final class UploadProgressDialog extends Dialog {
    private TextView numberText;
    private ProgressBar progressBar;
    private int maxCount;

    /**
     * 创建上传进度窗口
     */
    public UploadProgressDialog(Context context) {
        super(context, R.style.IphoneDialog);
    }

    /**
     * 更新显示进度
     *
     * @param currentCount 当前进度
     * @param maxCount     最大数量
     */
    public void updateProgress(int currentCount, int maxCount) {
        // Returns early before onCreate has inflated the layout, so progress sent before the
        // dialog is shown is lost.
        if ((this.progressBar == null) || (this.numberText == null))
            return;

        this.numberText.setText(currentCount + "/" + maxCount);
        // The maximum is set before the progress, so the current value is measured against the new
        // range.
        this.progressBar.setMax(maxCount);
        this.progressBar.setProgress(currentCount);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upload_images_progress);
        this.numberText = ((TextView) findViewById(R.id.upload_images_progress_number));
        this.progressBar = ((ProgressBar) findViewById(R.id.upload_images_progress_bar));

        updateProgress(0, this.maxCount);
    }
}
