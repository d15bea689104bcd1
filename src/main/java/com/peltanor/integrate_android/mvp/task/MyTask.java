/*
 * Timer countdown: for runs 1 to 60, run N reports 61 − N to the callback, so the first run
 * reports 60; every later run reports -1.
 */
package com.peltanor.integrate_android.mvp.task;

import java.util.TimerTask;

public class MyTask extends TimerTask {
    private int index = 60;
    private MytaskCallBack callBack = null;
    public MyTask(MytaskCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run ()
    {
        if (index > 0) {
             callBack.Timecallback(index);
        } else {
            callBack.Timecallback(-1);
        }
        --index;
    }

}
