/*
 * Warns the user with a toast when the app stays in the background: onPause schedules a task on
 * one shared Timer to fire after 2000 ms, and onResume cancels the most recently scheduled one by
 * clearing its canRun flag and dropping it from the list. For example, pausing and resuming within
 * one second shows nothing, while staying away three seconds lets the task post the toast on the
 * UI thread and remove itself.
 */
package com.selrozo.ngariandroidgz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AtyModule {
    private static AtyModule atyModule;
    private Timer timer=null;
    private List<MyTimerTask> tasks=null;
    private AtyModule(){
        tasks=new ArrayList<>();
        timer=new Timer();
    }
    public static AtyModule getinstance(){
        if(atyModule==null){
            atyModule=new AtyModule();
        }
        return atyModule;
    }
    public void onPause(Activity activity){
        MyTimerTask myTimerTask=new MyTimerTask(activity);
        tasks.add(myTimerTask);
        timer.schedule(myTimerTask,2000);
    }
    public void onResume(){
        if(tasks.size()>0){
            // Only the newest pending task is disabled here; any older ones still in the list keep
            // their canRun flag.
            tasks.get(tasks.size()-1).setCanRun(false);
            tasks.remove(tasks.size()-1);
        }
    }

    class MyTimerTask extends TimerTask {
        private Activity activity;
        private boolean canRun=true;

        public void setCanRun(boolean canRun) {
            this.canRun = canRun;
        }

        public MyTimerTask(Activity activity) {
            this.activity=activity;
        }
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(canRun){
                        ToastUtil.makeText(activity,"健康贵州12320已切换至后台，请注意运行环境是否安全！");
                        tasks.remove(MyTimerTask.this);
                    }
                }
            });
        }
    }
}
