/*
 * Feeds a list of brands of one appliance type into a list view and, when a row is tapped, opens
 * the remote-control screen for that type. Each row shows the brand name, and the first row also
 * shows a "常用" label. The click handler picks the target activity by comparing typeName against a
 * fixed set of type labels. It then passes the brand's bid and name, with typeId and typeName, as
 * the extras "bid", "name", "tid" and "typeName".
 */
package com.smarthome.com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alraren.sdk.ir.model.Brand;
import com.smarthome.com.R;
import com.smarthome.com.ui.redrayui.AirCleanAT;
import com.smarthome.com.ui.redrayui.AirFanAT;
import com.smarthome.com.ui.redrayui.CameraDetailsAT;
import com.smarthome.com.ui.redrayui.CarSoundAT;
import com.smarthome.com.ui.redrayui.ConditionerAT;
import com.smarthome.com.ui.redrayui.DVDPlayerAT;
import com.smarthome.com.ui.redrayui.FootBathAT;
import com.smarthome.com.ui.redrayui.LampAT;
import com.smarthome.com.ui.redrayui.ProjectorAT;
import com.smarthome.com.ui.redrayui.SoundAT;
import com.smarthome.com.ui.redrayui.SweeperAT;
import com.smarthome.com.ui.redrayui.TVAT;
import com.smarthome.com.ui.redrayui.TVBoxAT;
import com.smarthome.com.ui.redrayui.WebBoxAT;

import java.util.List;

public class BrandListAdapter extends BaseAdapter{
    /**
     * Row positions index straight into this list, both while binding in getView and later when
     * the click handler runs, so the list's contents at click time decide which brand is sent.
     */
    private List<Brand> brands;
    private Context context;
    /**
     * Sent unchanged as the "tid" extra; it plays no part in choosing the target screen.
     */
    private int typeId;
    /**
     * Selects the target activity by exact string match in the click handler and is also forwarded
     * as the "typeName" extra.
     */
    private String typeName;

    public BrandListAdapter(Context context, List<Brand> brands, int typeId, String typeName){
        this.context = context;
        this.brands = brands;
        this.typeId = typeId;
        this.typeName = typeName;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, not anything taken from the Brand.
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        LinearLayout view;
        // Reuses a recycled row when the list offers one; only a null itemView inflates a new
        // item_brand_by_type layout, which takes parent's layout params but is not added to
        // parent.
        if(itemView == null){
            view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_brand_by_type, parent, false);
        }else{
            view = (LinearLayout) itemView;
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView wordLog = (TextView) view.findViewById(R.id.wordlog);
        LinearLayout ll_customer = (LinearLayout) view.findViewById(R.id.ll_customer);
        // Only row 0 carries the label; the else branch must hide it explicitly, because a
        // recycled view that last showed row 0 would otherwise keep the label visible on another
        // row.
        if(position == 0){
            wordLog.setVisibility(View.VISIBLE);
            wordLog.setText("常用");
        }else{
            wordLog.setVisibility(View.GONE);
        }
        name.setText(brands.get(position).getName());
        // A fresh listener is attached on every bind, replacing the one left from the view's
        // previous position, so a click on a recycled row uses the position it currently shows.
        ll_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // At most one branch matches, and each sets the target class and the same four
                // extras; for example, a tap on the third row of the "电视机" list opens TVAT with
                // bid and name from brands.get(2).
                if(typeName.equals("照相机")){
                    intent.setClass(context, CameraDetailsAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("风扇")){
                    intent.setClass(context, AirFanAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("扫地机")){
                    intent.setClass(context, SweeperAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("音响")){
                    intent.setClass(context, SoundAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("汽车音响")){
                    intent.setClass(context, CarSoundAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("互联网机顶盒")){
                    intent.setClass(context, WebBoxAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("电视机")){
                    intent.setClass(context, TVAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("空调")){
                    intent.setClass(context, ConditionerAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("智能灯泡")){
                    intent.setClass(context, LampAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("投影仪")){
                    intent.setClass(context, ProjectorAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("空气净化器")){
                    intent.setClass(context, AirCleanAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("DVD播放机")){
                    intent.setClass(context, DVDPlayerAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("电视机顶盒")){
                    intent.setClass(context, TVBoxAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }else if(typeName.equals("洗脚盆")){
                    intent.setClass(context, FootBathAT.class);
                    intent.putExtra("bid",brands.get(position).getBid());
                    intent.putExtra("tid",typeId);
                    intent.putExtra("name",brands.get(position).getName());
                    intent.putExtra("typeName",typeName);
                }

                // If typeName matches none of the labels, the intent reaches this call with no
                // target class and no extras.
                context.startActivity(intent);
            }
        });
        return view;
    }
}
