/*
 * A compound LinearLayout that inflates a grid of tappable tiles and reports each tap as an int
 * position to one OnDataClickListener. Meanwhile a background thread sends message 200 to a
 * Handler every 5000 ms, and the Handler calls flipCard, which swings the second picture and swaps
 * its image. The thread starts during construction and keeps running until stopThread interrupts
 * it.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrozo.ngariandroidgz.R;

/**
 * 首页功能切换矩阵
 */

public class FunctionView extends LinearLayout implements View.OnClickListener {

    private View mView;
    private Context mContext;
    private ImageView img_pic,img_pic_2;
    private OnDataClickListener onDataClickListener;
    /**
     * Timer thread; stopThread sets it to null so a stopped view no longer holds it.
     */
    private Thread mThread;
    /**
     * Starts true, so the first flipCard shows pic_huodong; each later call toggles it and
     * alternates the two images.
     */
    private boolean mIsShowBack = true;
    private int count  = 0;

    public FunctionView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor runs init, which inflates the layout and starts the timer.
     */
    public FunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called only from the constructor, so mThread is always null here and the timer thread is
     * always created and started; the isAlive branch is not reached from this path.
     */
    private void init(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root passed in, so mView and this are the
        // same object.
        mView = inflater.inflate(R.layout.view_funcion, this, true);// 将布局添加到视图
        img_pic = mView.findViewById(R.id.img_pic);
        img_pic_2 = mView.findViewById(R.id.img_pic_2);

        LinearLayout ll_one = mView.findViewById(R.id.ll_one);
        LinearLayout ll_two = mView.findViewById(R.id.ll_two);
        LinearLayout ll_three = mView.findViewById(R.id.ll_three);
        LinearLayout ll_five = mView.findViewById(R.id.ll_five);
        LinearLayout ll_seven = mView.findViewById(R.id.ll_seven);
        LinearLayout ll_eight = mView.findViewById(R.id.ll_eight);
        LinearLayout ll_nine = mView.findViewById(R.id.ll_nine);
        LinearLayout ll_ten = mView.findViewById(R.id.ll_ten);

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener( this);
        ll_five.setOnClickListener(this);
        ll_seven.setOnClickListener(this);
        ll_eight.setOnClickListener( this);
        ll_nine.setOnClickListener(this);
        ll_ten.setOnClickListener(this);
        if(mThread ==null){
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Loops until interrupted: the interrupt from stopThread makes sleep
                        // throw, which ends run. Sending before sleeping makes the first flip
                        // happen right after construction.
                        while (true){
                            handler.sendEmptyMessage(200);
                            Thread.sleep(5000);
                        }
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            });
            mThread.start();
        }else if(!mThread.isAlive()){
            mThread.start();
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so flipCard
     * runs there rather than on the timer thread; this field is set before init runs because field
     * initializers execute right after the superclass constructor returns.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){

                case 200:
                    flipCard();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Tiles map to fixed positions 0, 1, 2, 4, 6, 7, 8 and 9; positions 3 and 5 have no tile
        // here. The listener must be set before the first tap, since it is called without a null
        // check.
        switch (v.getId()) {
            case R.id.ll_one:
               onDataClickListener.onItemClick(0);
                break;
            case R.id.ll_two:
                onDataClickListener.onItemClick(1);
                break;
            case R.id.ll_three:
                onDataClickListener.onItemClick(2);
                break;
            case R.id.ll_five:
                onDataClickListener.onItemClick(4);
                break;
            case R.id.ll_seven:
                onDataClickListener.onItemClick(6);
                break;
            case R.id.ll_eight:
                onDataClickListener.onItemClick(7);
                break;
            case R.id.ll_nine:
                onDataClickListener.onItemClick(8);
                break;
            case R.id.ll_ten:
                onDataClickListener.onItemClick(9);
                break;
         default:
         break;

        }
    }
    public void stopThread(){
        // Only a live thread is interrupted; a second call does nothing because mThread is then
        // null.
        if(mThread!=null && mThread.isAlive()){
            mThread.interrupt();
            mThread=null;
        }
    }

    /**
     * 设置数据点击回调
     * @param onDataClickListener
     */
    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    /** 点击回调接口 */
    public interface OnDataClickListener {
        void onItemClick(int level);
    }

    /**
     * 翻转卡片的方法
     */
    public void flipCard() {


        float from = 0, to = -30;
        // The pivot is the image's bottom-left corner in pixels, so with a height of 200 the image
        // swings about (0, 200) up to 30 degrees counterclockwise; before layout the height is 0
        // and the pivot becomes the top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, 0, img_pic_2.getHeight());
        rotateAnimation.setDuration(1500);
        // One reverse repeat swings out and back, 1500 ms each way, so the 3000 ms animation ends
        // before the next 5000 ms tick.
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        img_pic_2.startAnimation(rotateAnimation);

        // The image is swapped as the animation starts, not when it finishes.
        if (!mIsShowBack) {
            img_pic_2.setImageResource(R.mipmap.pic_youhui);
            mIsShowBack = true;
        } else {
            img_pic_2.setImageResource(R.mipmap.pic_huodong);
            mIsShowBack = false;
        }
    }

}
