/*
 * Long-pressing a class offers to leave it unless the list holds just one class, which is refused
 * with a long toast; the confirm dialog quotes the class name and passes the choice to
 * ClassDeleteDialogListener with the pressed item.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class ClassItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ClassListFragment fragment;

    ClassItemLongClickListener(ClassListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The check reads the adapter count, so with a single entry no dialog is built and no
        // request is sent.
        if (fragment.classAdapter.getCount() == 1) {
            Toast.makeText(fragment.getActivity(), "只有一个班群,不能删除", Toast.LENGTH_LONG).show();
        } else {
            ClassItem classItem = (ClassItem) fragment.classAdapter.getItem(position);
            String content = "确定退出 \"" + classItem.className + "\" 吗?";
            Dialog dialog = DialogUtil.createDialog(
                    fragment.getActivity(), "提示", "确定", "取消", content,
                    new ClassDeleteDialogListener(this, classItem));
            dialog.show();
        }
        // Returning true marks the long press as handled in both branches.
        return true;
    }
}
