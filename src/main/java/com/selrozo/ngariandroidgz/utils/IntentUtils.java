/*
 * Starts Activities with their arguments packed as Intent extras under a fixed set of shared
 * string keys. The started screen must read each value back with the same key and with the getter
 * that matches the type that was put. Most overloads fill DATA, DATA1, DATA2 and so on in argument
 * order. Others use INFO, BOO, BOO1, CATEGORYTYPE or TAB_INDEX, and a few turn an int argument
 * into Intent flags or a request code. The compiler picks the overload from the static argument
 * types, and that choice also fixes each extra's stored type.
 */
package com.selrozo.ngariandroidgz.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

public class IntentUtils {
    /**
     * These extra keys are shared by every launcher below and by the Activities that read them.
     * The receiver must use the string values, and CATEGORYTYPE is "TYPE" and TAB_INDEX is
     * "index", not their field names.
     */
    public static String INFO = "info";
    public static String BOO = "boo";
    public static String BOO1 = "boo1";
    public static String CATEGORYTYPE = "TYPE";
    public static String DATA = "data";
    public static String DATA1 = "data1";
    public static String DATA2 = "data2";
    public static String DATA3 = "data3";
    public static String DATA4 = "data4";
    public static String TAB_INDEX = "index";



    /**
     * 1.无参数跳转
     * 
     * @param context
     * @param cls
     */
    public static void gotoActivity(Context context, Class<?> cls) {
        // No extras are added. Starting from a non-Activity Context normally requires
        // FLAG_ACTIVITY_NEW_TASK, which this method doesn't set.
        context.startActivity(new Intent(context, cls));
    }

    public static void gotoActivity(Context context, Class<?> cls, int idata) {
        // A long argument selects the long overload instead, so the receiver must read DATA with
        // getIntExtra or getLongExtra to match. A mismatched getter returns its default value.
        context.startActivity(new Intent(context, cls).putExtra(DATA, idata));
    }

    public static void gotoActivity(Context context, Class<?> cls, double data1, double idata) {
        // The first double goes under DATA and the second under DATA1, both readable with
        // getDoubleExtra.
        context.startActivity(new Intent(context, cls).putExtra(DATA, data1).putExtra(DATA1, idata));
    }

    /**
     * 2.带一个字符串参数
     * 
     * @param context
     * @param cls
     * @param strData
     */
    public static void gotoActivity(Context context, Class<?> cls, String strData) {
        // A String argument selects this overload over the Serializable one because String is the
        // more specific type, so DATA holds a plain String extra.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData));
    }

    public static void gotoActivity(Context context, Class<?> cls, String strData, String strData1) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Bundle bundle,int idata) {
        // The Bundle is stored as a nested extra under DATA2 rather than merged into the Intent's
        // extras, so the receiver reads it with getBundleExtra(DATA2). The int goes under DATA3.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, bundle).putExtra(DATA3, idata));
    }
    public static void gotoActivity(Context context, Class<?> cls, String strData, String strData1,  String strData2) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2));
    }

    public static void gotoActivity(Context context, Class<?> cls, String strData, double data1,  double data2) {
        // The String goes under DATA and the two doubles under DATA1 and DATA2.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, data1).putExtra(DATA2, data2));
    }

    public static void gotoActivity(Context context, Class<?> cls, String strData, String strData1,  String strData2,  String strData3) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2).putExtra(DATA3, strData3));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData,Serializable strData1) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, String strData1) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Serializable strData2) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, int iData) {
        // Here the int sits under DATA2, directly after the two objects, unlike the six-argument
        // form where it follows four objects under DATA4.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, iData));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Serializable strData2, Serializable strData3) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2).putExtra(DATA3, strData3));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Serializable strData2, Serializable strData3, int iData) {
        // The four objects take DATA to DATA3, and the int takes DATA4.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2).putExtra(DATA3, strData3).putExtra(DATA4, iData));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Serializable strData2, String strInfo, String strInfo1) {
        // The two trailing Strings go under DATA3 and DATA4 as String extras.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2).putExtra(DATA3, strInfo).putExtra(DATA4, strInfo1));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, String strInfo) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strInfo));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, String strInfo, String strInfo1, String strInfo2) {
        // The object goes under DATA, and the three Strings fill DATA1 to DATA3.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strInfo).putExtra(DATA2, strInfo1).putExtra(DATA3, strInfo2));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, Serializable strData2, String strInfo) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strData2).putExtra(DATA3, strInfo));
    }
    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, Serializable strData1, String strInfo, String strInfo1) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, strData1).putExtra(DATA2, strInfo).putExtra(DATA3, strInfo1));
    }
    /**
     * 3.带字符串和整型参数
     * 
     * @param context
     * @param cls
     */
    public static void gotoActivity(Context context, Class<?> cls, String strData, int iData) {
        // The int goes under DATA1 here, whereas the single-int overload stores it under DATA.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, Serializable strData, int iData) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strData).putExtra(DATA1, iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, List<?> Data) {
        Bundle bump = new Bundle();
        // The list is cast to Serializable before it is stored, so a List implementation that
        // isn't Serializable throws ClassCastException before any Activity starts. ArrayList and
        // LinkedList pass.
        bump.putSerializable(DATA, (Serializable) Data);
        Intent intent = new Intent(context, cls);
        // putExtras copies the Bundle's entries into the Intent's own extras, so the receiver
        // reads DATA directly from the Intent, not from a nested Bundle.
        intent.putExtras(bump);
        context.startActivity(intent);
    }

    public static void gotoActivity(Context context, Class<?> cls, long id, String strData) {
        Bundle bump = new Bundle();
        // The id is stored as a long under DATA and the text under INFO.
        bump.putLong(DATA, id);
        bump.putString(INFO, strData);
        Intent intent = new Intent(context, cls);
        intent.putExtras(bump);
        context.startActivity(intent);
    }

    public static void gotoActivity(Context context, Class<?> cls, String strInfo, String strData, boolean iData) {
        // The boolean goes under BOO, the second String under INFO and the first under DATA.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).putExtra(INFO, strData).putExtra(BOO, iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, int idata1, List<String> strlist) {
        // The int goes under DATA. The list is cast to Serializable and stored under INFO, with
        // the same ClassCastException rule as the List overload.
        context.startActivity(new Intent(context, cls).putExtra(DATA, idata1).putExtra(INFO, (Serializable) strlist));
    }

    public static void gotoActivity(Context context, Class<?> cls, String strInfo, boolean iData) {
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).putExtra(BOO, iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, String strInfo, String strData, boolean miData, boolean miData1, int iData) {
        // The two booleans go under BOO and BOO1, and the int under CATEGORYTYPE, whose key string
        // is "TYPE".
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).putExtra(INFO, strData).putExtra(BOO, miData).putExtra(BOO1, miData1).putExtra(CATEGORYTYPE, iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, long strInfo, int iData) {
        // iData is not an extra: setFlags replaces every Intent flag with it. A call with two int
        // literals resolves to the int,int overload below, which stores both values as extras, so
        // the first argument must have static type long to reach this one.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).setFlags(iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, int strInfo, int iData) {
        // Both ints are stored as extras, the first under DATA and the second under DATA1.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).putExtra(DATA1, iData));
    }

    public static void gotoActivityFlags(Context context, Class<?> cls, String strInfo, int iData) {
        // iData becomes the Intent flags here too. A separate name is needed because gotoActivity
        // with String,int already exists and stores the int under DATA1.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).setFlags(iData));
    }

    public static void gotoActivity(Context context, Class<?> cls, long data) {
        // The value is stored as a long under DATA.
        context.startActivity(new Intent(context, cls).putExtra(DATA, data));
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, String strInfo, double data1,  double data2, int requestCode) {
        // The result returns to activity's onActivityResult with requestCode. The String and the
        // two doubles go under DATA, DATA1 and DATA2.
        activity.startActivityForResult(new Intent(activity, cls).putExtra(DATA, strInfo).putExtra(DATA1, data1).putExtra(DATA2, data2), requestCode);
    }
    public static void gotoActivityForResult(Activity activity, Class<?> cls,String strInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra(DATA, strInfo), requestCode);
    }
    public static void gotoActivity(Fragment fragment, Class<?> cls, String strInfo, String strInfo1, int requestCode) {
        // Despite the plain name, this starts for result from the fragment, so onActivityResult is
        // delivered to the fragment. The fragment must be attached, since the Intent's component
        // is built from fragment.getActivity().
        fragment.startActivityForResult(new Intent(fragment.getActivity(), cls).putExtra(DATA, strInfo).putExtra(INFO, strInfo1), requestCode);
    }

    public static void gotoActivity(Context context, Class<?> cls, String strInfo, String strInfo1, Serializable strData) {
        // The first String goes under DATA, the second under INFO and the object under DATA1.
        context.startActivity(new Intent(context, cls).putExtra(DATA, strInfo).putExtra(INFO, strInfo1).putExtra(DATA1,strData));
    }

    /**
     * 4.返回跳转
     * 
     * @param activity
     * @param cls
     * @param requestCode
     */
    public static void gotoActivity(Activity activity, Class<?> cls, int requestCode) {
        // No extras are added; only requestCode identifies the result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * 跳转到指定活动，并清空任务栈顶部的活动。
     * 
     * @param context
     * @param cls
     */
    public static void gotoActivityWithClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // setFlags comes first because it overwrites all flags, so calling it after the addFlags
        // lines would drop NEW_TASK and SINGLE_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK allows the start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With CLEAR_TOP, if an instance of cls already sits in the task, the Activities above it
        // are finished. SINGLE_TOP then makes that instance receive the Intent in onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定活动，并清空任务栈顶部的活动。
     * 
     * @param context
     * @param cls
     * @param idata
     */
    public static void gotoActivityWithClearTop(Context context, Class<?> cls, int idata) {
        Intent intent = new Intent(context, cls);
        // A reused instance gets this Intent through onNewIntent, so the receiver must also read
        // DATA there, not only at creation.
        intent.putExtra(DATA, idata);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转到主活动并指定选中的标签页
     *
     */
    public static void gotoMainActivity(Context context, Class<?> cls, int index) {
        // This uses the same CLEAR_TOP and SINGLE_TOP reuse as gotoActivityWithClearTop but
        // without NEW_TASK. The tab position goes under TAB_INDEX ("index"), so a reused main
        // screen must read it in onNewIntent.
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(TAB_INDEX, index));
    }
}
