/*
 * Application subclass run at process start: it hands itself to ApiClient, keeps a static Context,
 * ends the process when a debugger is attached, then installs CrashHandler. It also offers static
 * lookups for six identity-document types, both as a label list and as two maps that translate
 * between code strings and labels.
 */
package com.selrozo.ngariandroidgz;

import android.app.Application;
import android.content.Context;
import android.os.Debug;

import com.sytevel.net.utils.CrashHandler;
import com.selrozo.ngariandroidgz.client.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JKGZApplication extends Application {


    /**
     * Null until onCreate assigns it, so getApplicaContext returns null before then.
     */
    public static Context mContext;
    public static Map<String,String> idMap = new HashMap<String,String>();
    public static Map<String,String> idMap1 = new HashMap<String,String>();

    public static List<String> idTypeList;  //证件类型

    @Override
    public void onCreate() {
        super.onCreate();

        ApiClient.contextInit(this);

        mContext = this;
        detectedDynamicDebug();
        // Placed after mContext is assigned because getApplicaContext reads that field.
        CrashHandler.getInstance().init(getApplicaContext());
    }

    public static Context getApplicaContext(){
        return mContext;
    }
    public static List<String> getIdTypeList(){
        // Built on the first call; later calls return the same list, so edits made by callers
        // persist.
        if (idTypeList == null){
            idTypeList = new ArrayList<>();
            idTypeList.add("居民身份证");
            idTypeList.add("普通护照");
            idTypeList.add("往来港澳通行证");
            idTypeList.add("往来台湾通行证");
            idTypeList.add("港澳居民往来内地通行证");
            idTypeList.add("台湾居民往来内地通行证");
        }
        return idTypeList;
    }

    /**
     * Fills both maps if idMap is empty, then maps code to label; e.g. "414" gives the
     * ordinary-passport label, while an unknown or null code gives "其他".
     */
    public static String getIdType(String id){
        if(idMap == null ||  idMap.size() ==0){
            putIdTypeList();
        }
        String idType =  idMap.get(id);
        if (idType == null){
            idType = "其他";
        }
        return idType;
    }

    /**
     * Reverse of getIdType: label in, code out, with the same "其他" fallback.
     */
    public static String getIdType1(String id){
        if(idMap1 == null ||  idMap1.size() ==0){
            putIdTypeList();
        }
        String idType =  idMap1.get(id);
        if (idType == null){
            idType = "其他";
        }
        return idType;
    }

    public static void putIdTypeList(){
        idMap.put("4","居民身份证");
        idMap.put("414","普通护照");
        idMap.put("513","往来港澳通行证");
        idMap.put("517","往来台湾通行证");
        idMap.put("516","港澳居民往来内地通行证");
        idMap.put("511","台湾居民往来内地通行证");

        idMap1.put("居民身份证",  "4");
        idMap1.put("普通护照", "414");
        idMap1.put("往来港澳通行证", "513");
        idMap1.put("往来台湾通行证",  "517");
        idMap1.put("港澳居民往来内地通行证",  "516");
        idMap1.put("台湾居民往来内地通行证",  "511");
    }

    // 检测反调试
    public void detectedDynamicDebug() {
        boolean debug = Debug.isDebuggerConnected();
        if(debug) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
