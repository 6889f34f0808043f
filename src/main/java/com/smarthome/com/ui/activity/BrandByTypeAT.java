/*
 * Shows the brands for a device type picked on an earlier screen, read from the "tid" and "tittle"
 * extras. initView shows a loading indicator and starts LoadBrandsThread, which fetches the brands
 * off the main thread, stores them in brands and posts a message to handler. On the main thread,
 * handler tags each brand with its pinyin initial and sorts the brands. It then builds the list
 * with a header of common brands and wires the letter side bar. A message what of 0 means success,
 * and any other value means the request failed.
 */
package com.smarthome.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alraren.sdk.ir.model.Brand;
import com.alraren.sdk.ir.model.BrandResult;
import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.ui.adapter.BrandAdapter;
import com.smarthome.com.ui.adapter.BrandListAdapter;
import com.smarthome.com.ui.view.SideBar;
import com.smarthome.com.util.BrandComparator;
import com.smarthome.com.util.PinyinHelper;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandByTypeAT  extends BaseActivity{
    @BindView(R.id.list)
    ListView listView; 
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;

    private int typeId;
	private String typeName;
    private List<Brand> brands=new ArrayList<>();
    private BrandAdapter brandAdapter;
	private PinyinHelper pinyinHelper;
	private BrandComparator pinyinComparator;
	private String tag=BrandByTypeAT.class.getSimpleName();

	@Override
	public void initContentView() {
		setContentView(R.layout.at_brand_by_type);

	}

	@OnClick({R.id.rl_back})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		typeId=getIntent().getIntExtra("tid", 0);
		typeName=getIntent().getStringExtra("tittle");
		pinyinHelper=PinyinHelper.getInstance();
		title_name.setText("选择"+typeName+"品牌");
		pinyinComparator=new BrandComparator();
		showLoading();
		new LoadBrandsThread().start();
	}
	@SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The loading indicator closes for both outcomes.
			closeLoading();
			switch (msg.what) {
			case 0:
				// getRs can deliver null, in which case only a toast is shown.
				if (brands!=null) {
					sidebar.setTextView(dialog);
					sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			            @Override
			            public void onTouchingLetterChanged(String s) {
			            	// 常用 jumps to the header; the section lookup below still runs with its
			            	// first character.
			            	if (s.equals("常用")) {
			            		listView.setSelection(0);
							}
			                int position = brandAdapter.getPositionForSection(s.charAt(0));
			                if (position != -1) {
			                	// Adapter positions exclude the header, so the header count is
			                	// added: a section starting at 5 with one header selects row 6.
			                	listView.setSelection(position + listView.getHeaderViewsCount());
			                }
			            }
			        });
					// sortedBrands is a new list holding the same Brand objects as brands, now
					// with their first character set.
					sortedBrands=addFirstChars(brands);
					Collections.sort(sortedBrands, pinyinComparator);
					brandAdapter=new BrandAdapter(BrandByTypeAT.this, sortedBrands,typeId,typeName);
					listView.addHeaderView(createHeaderView(brands));
					listView.setAdapter(brandAdapter);
				}else{
					ToastUtils.showToast("数据为空");
				}
				break;
			default:
				ToastUtils.showToast("链接服务器出错");
				break;
			}
		}
	};
	List<Brand> sortedBrands=new ArrayList<>();
	/**
	 * 生成headerview
	 */
	private View createHeaderView(List<Brand> brands) {
		View view = getLayoutInflater().inflate(R.layout.headview, null);
                ListView listView = (ListView) view.findViewById(R.id.list);
				List<Brand> commonBrands=new ArrayList<>();
				for (int i=0;i<brands.size();i++){
					// Only brands whose getCommon() equals 1 appear in the header list.
					if (brands.get(i).getCommon()==1){
						commonBrands.add(brands.get(i));
					}
				}
				listView.setAdapter(new BrandListAdapter(BrandByTypeAT.this, commonBrands,typeId,typeName));
        return view;
	}
	private  List<Brand> addFirstChars(List<Brand> brands) {
		List<Brand> list=new ArrayList<>();
		for (int i=0;i<brands.size();i++){
			Brand brand=brands.get(i);
			// For example, pinyin starting with "b" gives "B"; anything outside A–Z after
			// uppercasing, such as "3", becomes "#".
			String firstChar=pinyinHelper.toPinyin(brand.getName()).substring(0, 1).toUpperCase();
			if (firstChar.matches("[A-Z]")) {
				brand.setFirstChar(firstChar.toUpperCase());
			}else{
				brand.setFirstChar("#");
			}
			list.add(brand);
		}
		return list;
	}
	class LoadBrandsThread extends Thread{
		@Override
		public void run() {
			Message msg=handler.obtainMessage();
			try {
				BrandResult brandResult = null;
				brandResult=irInterface.getBrandsByType(typeId);
				brands=brandResult.getRs();
	            msg.what=0;
			} catch (Exception e) {
				msg.what=1;
				LogUtils.logD(tag, "error:"+e.getMessage());
			}
			handler.sendMessage(msg);
		}
	}
}
