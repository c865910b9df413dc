package com.cyvorio.wb.student.modules.profile;

import java.util.List;

final class ClassListUpdateRunnable implements Runnable {
    final ClassListObserver observer;
    final List classes;

    ClassListUpdateRunnable(ClassListObserver obs, List cls) {
        observer = obs;
        classes = cls;
    }

    @Override
    public void run() {
        // The adapter gets the new list before updateEmptyView runs, so that call sees it.
        observer.fragment.classAdapter.setItems(classes);
        observer.fragment.updateEmptyView();
    }
}
