package com.cyvorio.wb.student.modules.homework;

final class HomeworkRankRefreshTask implements Runnable {
    final HomeworkRankReceiver receiver;

    HomeworkRankRefreshTask(HomeworkRankReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Reloads the ranking on the fragment that owns the receiver.
        receiver.fragment.loadDefaultData(1);
    }
}
