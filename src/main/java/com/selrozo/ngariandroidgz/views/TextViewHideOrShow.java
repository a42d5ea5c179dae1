/*
 * Wraps a TextView that is collapsed to defaultLine lines (6) when its text is longer, with an
 * image that toggles between full and collapsed height. setText decides whether the image is
 * shown. Clicks on the image flip isExpand, notify the optional listener and swap the icon, while
 * setIsExpand applies a state from code without notifying.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

public class TextViewHideOrShow extends FrameLayout {

    //默认是折叠的
    protected boolean isExpand = false;
    //默认显示6行
    private int defaultLine = 6;

    TextView contentView;
    ImageView openView;

    /**
     * May stay null; the click handler checks it before calling.
     */
    public OnStateChangeListener onStateChangeListener;
    public TextViewHideOrShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.text_layout, this);
        contentView = (TextView) findViewById(R.id.content_text);
        openView = (ImageView) findViewById(R.id.open_view);
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置是否展开状态取反 默认是false
                isExpand = !isExpand;
                //展开状态监听回调
                if (onStateChangeListener != null) {
                    // The listener runs before the line count changes, so it sees the new state
                    // while the text still has its old height.
                    onStateChangeListener.onStateChange(isExpand);
                }
                if (isExpand) { //true
                    // Expanding sets the line count to the text's current total lines, taken from
                    // its existing layout.
                    contentView.setLines(contentView.getLineCount());  //获取文本内容的行数 （状态切换，展开的时候）
                    openView.setImageResource(R.drawable.text_ic_no_expand);  //更改图标状态（展开，图标朝上）
                } else {
                    contentView.setLines(defaultLine);  //设置默认行数（状态切换，关闭的时候）
                    openView.setImageResource(R.drawable.text_ic_expand);  //更改图标状态（关闭，图标朝下）
                }
            }
        });
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        //设置内容之后，得到当前内容的行数
        int count = contentView.getLayout() == null ? getLineNumber() : contentView.getLineCount();
        if (count > defaultLine) {  //内容超过规定行数
            contentView.setLines(defaultLine);  //规定行数进行折叠
            openView.setVisibility(View.VISIBLE);  //展开按钮显示
        } else {
            // Short text keeps whatever line limit was set before, since setLines is not called on
            // this path.
            openView.setVisibility(View.GONE);   //展开按钮不显示
        }
    }

    private int getLineNumber() {
        //屏幕宽度
        int sceenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //宽度最多为屏幕宽度
        int widthSpec = View.MeasureSpec.makeMeasureSpec(sceenWidth, View.MeasureSpec.AT_MOST);
        //规定高度为自适应
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //给textView规定宽高（UNSPECIFIED  表示高度自适应）
        contentView.measure(widthSpec, heightSpec);
        int lineHeight = contentView.getLineHeight();
        // Integer division truncates, so a measured height of 330px with 40px lines counts as 8
        // lines; the width is bounded by the whole display, not by this view's own width.
        return contentView.getMeasuredHeight() / lineHeight;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Unlike a click, this neither calls the listener nor changes the image's visibility.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) { //true
            contentView.setLines(contentView.getLineCount());  //获取文本内容的行数 （状态切换，展开的时候）
            openView.setImageResource(R.drawable.text_ic_no_expand);  //更改图标状态（展开，图标朝上）
        } else {
            contentView.setLines(defaultLine);  //设置默认行数（状态切换，关闭的时候）
            openView.setImageResource(R.drawable.text_ic_expand);  //更改图标状态（关闭，图标朝下）
        }
    }

    public interface OnStateChangeListener {

        void onStateChange(boolean isExpand);

    }
}
