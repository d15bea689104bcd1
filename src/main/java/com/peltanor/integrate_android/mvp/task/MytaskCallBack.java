/*
 * Receives the countdown value from MyTask on each timer run, or -1 once it ends.
 */
package com.peltanor.integrate_android.mvp.task;

public interface MytaskCallBack {
    void Timecallback(int time);
}
