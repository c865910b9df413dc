/*
 * Shows the image paths passed in the "datas" argument in a drag-sortable grid so the user can
 * reorder them. The title bar's "完成" action goes to ImageSortConfirmListener, which is built with
 * this fragment. imageAdapter and sortListener are package-visible fields that the listener can
 * reach.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.dowork.draggrid.DragSortImageAdapter;
import com.cyvorio.wb.student.widgets.dragsort.DragGridView;

public class ImageSortFragment extends BaseUIFragment {
    DragSortImageAdapter imageAdapter;
    QuestionListCallback sortListener;

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        applyDefaultStyle();
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        getTitleBar().setTitle("图片排序");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("完成", new ImageSortConfirmListener(this));
        DragGridView dragGridView = (DragGridView) view.findViewById(R.id.image_sort_grid_view);
        // Drag sorting is switched on in the grid itself; the adapter is attached afterwards, once
        // it holds the paths.
        dragGridView.enableDragSort();
        imageAdapter = new DragSortImageAdapter(getActivity());
        imageAdapter.setItems(getArguments().getStringArrayList("datas"));
        dragGridView.setAdapter(imageAdapter);
    }

    /**
     * Only stores the listener; nothing in this class calls it.
     */
    public final void setSortListener(QuestionListCallback listener) {
        sortListener = listener;
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_image_sort, null);
    }
}
