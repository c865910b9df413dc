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
        // The adapter gets the new list before access$2600 runs, so that call sees it.
        observer.fragment.classAdapter.saveClasses(classes);
        ClassListFragment.access$2600(observer.fragment);
    }
}
