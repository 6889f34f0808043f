/*
 * Feeds a ListView with the IR brands of one appliance type, one row per Brand, and shows a letter
 * header above the first row of each first-character group. getSectionForPosition and
 * getPositionForSection drive that header: a row shows it only when it is the first row whose
 * upper-cased first character equals its own section code. Tapping a row's customer area builds an
 * Intent whose target activity is picked from the appliance type name given to the constructor.
 * The Intent carries the brand id, type id, brand name and type name as extras and is then
 * started.
 */
package com.smarthome.com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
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
import com.smarthome.com.ui.redrayui.LampSpeAT;
import com.smarthome.com.ui.redrayui.ProjectorAT;
import com.smarthome.com.ui.redrayui.SoundAT;
import com.smarthome.com.ui.redrayui.SweeperAT;
import com.smarthome.com.ui.redrayui.TVAT;
import com.smarthome.com.ui.redrayui.TVBoxAT;
import com.smarthome.com.ui.redrayui.WebBoxAT;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements SectionIndexer{

	/**
	 * Stored as passed in, not copied; getCount, getItem and getView read it directly, so edits to
	 * the caller's list show up once the adapter is told the data changed.
	 */
	private List<Brand> brands;
	private Context context;
	/**
	 * Selects the target activity in the click switch and is forwarded as the typeName extra,
	 * while typeId goes out unchanged as the tid extra.
	 */
	private String typeName;
	private int typeId;

	public BrandAdapter(Context context, List<Brand> brands,int typeId,String typeName) {
		this.context = context;
		this.brands = brands;
		this.typeId=typeId;
		this.typeName=typeName;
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
		// The row index doubles as the id, so an id moves with its position when the list changes.
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first brand whose first character, upper-cased, equals the section
		// code. For section 'B' (66) and the list Acer, Bose, Braun it returns 1. When no brand
		// starts with that letter it returns -1.
		for (int i = 0; i < getCount(); i++) {
			if (brands.get(i).getFirstChar().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code of the brand's first character as stored, with no case
		// change. An empty first-char string makes charAt throw.
		return brands.get(position).getFirstChar().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Brand brand = brands.get(position);
		ViewHolder viewholder = null;
		// Child views are inflated and looked up only for a fresh row. Recycled rows reuse the
		// ViewHolder kept in the tag, so every bind below must reset all row state.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_brand_by_type, parent, false);
			viewholder.name = (TextView) convertView
					.findViewById(R.id.name);
			viewholder.wordLog = (TextView) convertView
					.findViewById(R.id.wordlog);
			viewholder.customerLayout=(LinearLayout)convertView.findViewById(R.id.ll_customer);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Header visibility is set both ways because a recycled row may still carry a header from
		// another position. With Acer, Apple, Bose the header shows A at 0, hides at 1 and shows B
		// at 2. The list must be sorted by first character to get one header per letter.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewholder.wordLog.setVisibility(View.VISIBLE);
			viewholder.wordLog.setText(brand.getFirstChar());
		} else {
			viewholder.wordLog.setVisibility(View.GONE);
		}
		viewholder.name.setText(brands.get(position).getName());
		// A new listener is set on each bind so the captured position matches the row now shown,
		// not the one the recycled view last held.
		viewholder.customerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				switch (typeName) {
					case "电视机顶盒":
						intent.setClass(context, TVBoxAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "投影仪":
						intent.setClass(context, ProjectorAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "空气净化器":
						intent.setClass(context, AirCleanAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "照相机":
						intent.setClass(context, CameraDetailsAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "智能灯泡": {
						// Bulb entries named with one of the four key-count labels open the
						// special lamp screen; every other bulb entry opens the plain lamp screen.
						// The non-short-circuit | evaluates all four comparisons.
						boolean b1 = brands.get(position).getName().equals("24键") | brands.get(position).getName().equals("18键") | brands.get(position).getName().equals("4键") | brands.get(position).getName().equals("2键");
						if (b1) {
							intent.setClass(context, LampSpeAT.class);
						} else {
							intent.setClass(context, LampAT.class);
						}
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					}
					case "DVD播放机":
						intent.setClass(context, DVDPlayerAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "空调":
						intent.setClass(context, ConditionerAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "扫地机":
						intent.setClass(context, SweeperAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "电视机":
						intent.setClass(context, TVAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "风扇":
						intent.setClass(context, AirFanAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "汽车音响":
						intent.setClass(context, CarSoundAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "互联网机顶盒":
						intent.setClass(context, WebBoxAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "音响":
						intent.setClass(context, SoundAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
					case "洗脚盆":
						intent.setClass(context, FootBathAT.class);
						intent.putExtra("bid", brands.get(position).getBid());
						intent.putExtra("tid", typeId);
						intent.putExtra("name", brands.get(position).getName());
						intent.putExtra("typeName", typeName);
						break;
				}
				// Starts whichever activity the switch chose, with the bid, tid, name and typeName
				// extras set there.
				context.startActivity(intent);
			}
		});

		return convertView;
	}


	/**
	 * Caches the three views of one inflated row so findViewById runs once per row view rather
	 * than on every bind.
	 */
	static final class ViewHolder {
		LinearLayout customerLayout;
		TextView wordLog;
		TextView name;
	}

}
