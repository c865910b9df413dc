/*
 * Shows a scratch pad: a ScratchView built in code inside an HVScrollView, with header buttons to
 * clear, undo, redo and close. Closing hides the fragment rather than removing it, and finish is
 * overridden the same way, so the pad keeps its view across closes. Only finishDirectly ends it.
 * Helper listeners created with this fragment reach its package-visible views.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.widgets.HVScrollView;
import com.cyvorio.wb.student.widgets.ScratchView;

public class ScratchFragment extends BaseSubFragment implements View.OnClickListener {

    private ImageView closeButton;
    private ImageView clearButton;
    private ImageView undoButton;
    private ImageView redoButton;
    private VoidCallback hideListener;

    ScratchView scratchView;
    LinearLayout tipLayout;
    HVScrollView scrollView;
    boolean firstLaunch = true;

    /**
     * Enables each arrow icon only while its list in scratchView is non-empty; every clear, undo
     * and redo below calls this to keep the icons in step.
     */
    final void updateUndoRedoIcons() {
        if (scratchView.getUndoList().size() > 0) {
            undoButton.setImageResource(R.drawable.ic_scratch_undo_enable);
        } else {
            undoButton.setImageResource(R.drawable.ic_scratch_undo_disable);
        }
        if (scratchView.getRedoList().size() > 0) {
            redoButton.setImageResource(R.drawable.ic_scratch_redo_enable);
        } else {
            redoButton.setImageResource(R.drawable.ic_scratch_redo_disable);
        }
    }

    // 绕过本类 finish() 中的隐藏逻辑，直接关闭
    public final void finishDirectly() {
        super.finish();
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_scratch, null);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_scratch_header_close);
        closeButton.setOnClickListener(this);
        clearButton = (ImageView) view.findViewById(R.id.iv_scratch_header_clear);
        clearButton.setOnClickListener(this);
        undoButton = (ImageView) view.findViewById(R.id.iv_scratch_header_undo);
        undoButton.setOnClickListener(this);
        redoButton = (ImageView) view.findViewById(R.id.iv_scratch_header_redo);
        redoButton.setOnClickListener(this);

        // The tip shows only while the "scratch_first" preference is false; otherwise tipLayout
        // stays null.
        if (!PrefsCache.getBoolean("scratch_first", false)) {
            tipLayout = (LinearLayout) view.findViewById(R.id.ll_scratch_tip);
            tipLayout.setVisibility(View.VISIBLE);
            tipLayout.setOnClickListener(new ScratchHintClickListener(this));
        }

        scrollView = (HVScrollView) view.findViewById(R.id.scroll_scratch);

        // The pad is created in code and placed in the scroll view rather than taken from the
        // layout.
        scratchView = new ScratchView(getActivity());
        scratchView.setRefreshListener(new ScratchRefreshListener(this));
        scrollView.setContent(scratchView);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScratchLayoutListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scratch_header_clear:
                scratchView.clear();
                updateUndoRedoIcons();
                break;

            case R.id.iv_scratch_header_undo:
                scratchView.undo();
                updateUndoRedoIcons();
                break;

            case R.id.iv_scratch_header_redo:
                scratchView.redo();
                updateUndoRedoIcons();
                break;

            // Close only hides the fragment; finish is not called.
            case R.id.iv_scratch_header_close:
                getFragmentManager().beginTransaction().hide(this).commit();
                break;
        }
    }

    public final void setHideListener(VoidCallback listener) {
        hideListener = listener;
    }

    @Override
    public final void finish() {
        if (isHidden()) {
            if (hideListener != null) {
                hideListener.onConfirm();
            }

        } else {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }
}
