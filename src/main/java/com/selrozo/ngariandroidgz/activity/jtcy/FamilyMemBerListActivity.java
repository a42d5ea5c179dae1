/*
 * Lists the account's family members, fetching them again in every onResume so that changes made
 * on the add or edit screens show on return. When the DATA extra equals NEED_RESULT, the screen
 * acts as a patient picker: tapping a member returns it to the caller with code 101. Otherwise a
 * tap opens EditFamilyMemberActivity with that member. The top-right button opens
 * AddFamilyMemberActivity while fewer than five members are listed. showFamilyUserList rebuilds
 * the list the adapter reads, moves the relation "0" member to the top, and updates the
 * remaining-count hint.
 */
package com.selrozo.ngariandroidgz.activity.jtcy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.ShowFamilyAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.model.FamilyMemBerList_Model;
import com.selrozo.ngariandroidgz.presenter.FamilyMemBerList_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FamilyMemBerList_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:家庭成员页面
 */

public class FamilyMemBerListActivity extends BaseActivity<FamilyMemBerList_Presenter, FamilyMemBerList_Model> implements FamilyMemBerList_View, View.OnClickListener {
    private MyListView mylistview;
    private ShowFamilyAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private List<FamilyUserBean> list =new ArrayList<>();
    private TextView tv_hint;
    public final static String NEED_RESULT = "1";//是否需要回传,有此字段说明需要返回结果
    /**
     * Null when the Intent carries no DATA string, which means normal browsing mode.
     */
    private String resultFlag = "";//选择就诊人标识
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initModel() {
        mModel = new FamilyMemBerList_Model();
    }
    @Override
    public void initPresenter() {
        mPresenter = new FamilyMemBerList_Presenter(getClass().getName(), mContext, mModel, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_list;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from another screen, replacing the whole list.
        mPresenter.postFamilyUserList();
    }
    @Override
    public void initView() {
        setBack();
        setTopTitle("家庭成员");
        setVisibleLine(true);
        resultFlag = getIntent().getStringExtra(IntentUtils.DATA);
        if(resultFlag!=null &&resultFlag.equals(NEED_RESULT)){
            setTopTitle("选择就诊人");
        }
        TextView tv = (TextView) findViewById(R.id.tv_top_right);
        tv.setOnClickListener(this);
        tv.setText("添加");
        tv.setVisibility(View.VISIBLE);
        init();
        initRecyclerView();
    }
    private void init(){
        tv_hint=findViewById(R.id.tv_hint);
    }
    private void initRecyclerView(){
        mylistview = (MyListView) findViewById(R.id.mylistview);
        if (mylistview != null) {
            adapter=new ShowFamilyAdapter(mContext,list);
            mylistview.setAdapter(adapter);
            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(resultFlag!=null &&resultFlag.equals(NEED_RESULT)){
                        Intent intent = new Intent();
                        intent.putExtra(IntentUtils.DATA,(Serializable) list.get(i));
                        // The caller receives the tapped member under IntentUtils.DATA with result
                        // code 101 and must check for that code.
                        setResult(101,intent);
                        finish();
                    }
                    else{
                        IntentUtils.gotoActivity(mContext, EditFamilyMemberActivity.class, (Serializable) list.get(i));
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right: //启动添加页面
                // Five members at most: with 4 listed, 5-4=1 opens the add screen; with 5 listed,
                // the result is 0 and a toast refuses.
                if(5-list.size()>0){
                    IntentUtils.gotoActivity(mContext, AddFamilyMemberActivity.class);
                }else{
                    ToastUtil.makeText(mContext,"当前家庭成员数量已达上限");
                }
                break;
        }
    }
    @Override
    public void showFamilyUserList(List<FamilyUserBean> datalist) {
        list.clear();
        if(datalist!=null && datalist.size()>0){
            list.addAll(datalist);
            for(int i=0;i<list.size();i++){
                // Moves only the first relation "0" entry to index 0 and keeps the others in
                // order, e.g. [A, B, C(0)] becomes [C, A, B]; the loop stops right after the move.
                if(list.get(i).getRelation().equals("0")){
                    FamilyUserBean bean=list.get(i);
                    list.remove(i);
                    list.add(0,bean);
                    break;
                }
            }
        }
        // Remaining equals 5 minus the listed count, e.g. 3 members show "还可添加2位". A null or empty
        // response shows 5, because the list was cleared first.
        tv_hint.setText("温馨提示:每个账号可添加5位家庭成员，还可添加"+(5-list.size())+"位");
        adapter.notifyDataSetChanged();
    }
}
