/*
 * Lists the family members tied to an account, one item_show_family_user row per FamilyUserBean.
 * The relation code picks the relationship label, and only the main account (code 0) shows a round
 * head image loaded through GlideUtil. A summary line is built from age, gender and address. Rows
 * are recycled through a ViewHolder in the view tag, so each relation branch sets the head image's
 * visibility itself.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.TimeUtil;

import java.util.List;

public class ShowFamilyAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private List<FamilyUserBean> list;
    private LayoutInflater inflater;

    public ShowFamilyAdapter(Context context, List<FamilyUserBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FamilyUserBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The bean is read before the recycle check, so both the inflate and reuse paths bind the
        // same entry.
        FamilyUserBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_show_family_user, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_erweima = (ImageView) convertView.findViewById(R.id.iv_erweima);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.item_guanxi = (TextView) convertView.findViewById(R.id.item_guanxi);
            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.item_ka = (TextView) convertView.findViewById(R.id.item_ka);
            holder.item_erweima = (TextView) convertView.findViewById(R.id.item_erweima);
            holder.ll_info = (LinearLayout) convertView.findViewById(R.id.ll_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Maps relation codes to labels: 0 主账号, 1 夫妻, 2 父母, 3 子女, 4 朋友; code 5 and any other value
        // both show 其他. Every branch sets the head image's visibility, so a reused row never keeps
        // the main account's photo.
        switch (bean.getRelation()) {
            case "0":
                holder.iv_head.setVisibility(View.VISIBLE);
                // The head image is loaded only for the main account; other relations hide the
                // view and leave it unloaded.
                GlideUtil.setUserIconRound(context, bean.getImgPath(), holder.iv_head);
                holder.item_guanxi.setText("主账号");
                break;
            case "1":
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("夫妻");
                break;
            case "2":
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("父母");
                break;
            case "3":
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("子女");
                break;
            case "4":
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("朋友");
                break;
            case "5":
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("其他");
                break;
            default:
                holder.iv_head.setVisibility(View.GONE);
                holder.item_guanxi.setText("其他");
                break;
        }

        // A null name becomes empty text, which also clears any name left over from a recycled
        // row.
        holder.item_name.setText(bean.getPatientName() == null ? "" : bean.getPatientName());

        // The summary starts with the age that TimeUtil works out from the birthdate, followed by
        // 岁 and padding spaces; for example, age 30, gender 1 and a null address give 30岁    男   .
        String info = TimeUtil.getAge(bean.getBirthdate()) + "岁    ";
        // Gender code 2 is shown as 女 and 1 as 男; any other value falls through to 未知.
        if (bean.getGender().equals("2")) {
            info = info + "女   ";
        } else if (bean.getGender().equals("1")) {
            info = info + "男   ";
        } else {
            info = info + "未知   ";
        }

        // A null address adds nothing, so the summary then ends with the gender text and its
        // trailing spaces.
        info = info + (bean.getAddress() == null ? "" : bean.getAddress()) + "" ;

        holder.item_desc.setText(info);

        return convertView;
    }

    private final class ViewHolder {
        public ImageView iv_head;
        public ImageView iv_erweima;
        public TextView item_name;
        public TextView item_guanxi;
        public TextView item_desc;
        public TextView item_ka;
        public TextView item_erweima;
        public LinearLayout ll_info;
    }
}
