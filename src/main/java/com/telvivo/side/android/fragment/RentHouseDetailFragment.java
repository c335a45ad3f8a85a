/*
 * Shows one rent-out or rent-wanted post, fetched by id, with a call button, bookmarking and
 * sharing. onCreate reads the id from the activity intent. loadData asks RentHouseDetailAppointer
 * for the post, and respInfoVO fills the views and keeps the bean in mInfoVO. The bookmark and
 * share menu items go back through the appointer to respCollect and respShareInfo. The bookmark
 * icon is picked in onPrepareOptionsMenu from mInfoVO.is_collect, so each change calls
 * invalidateOptionsMenu.
 */
package com.telvivo.side.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.RentHouseDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

/**
 * 出租详情、求租
 */
public class RentHouseDetailFragment extends BaseFragment {

	public static RentHouseDetailFragment newInstance() {
		RentHouseDetailFragment messageFragment = new RentHouseDetailFragment();
		return messageFragment;
	}

	private RecyclerView mRecyclerView;
	private ImageView img_head_img;
	private TextView tv_nick_name;
	private TextView tv_cla_name;
	private TextView tv_is_auth;
	private TextView tv_view_num;
	private TextView tv_time;
	private TextView tv_address;
	private TextView tv_distance;
	private View vw_distance;
	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_price;

	/**
	 * Post id from the "key_id" intent extra, or 0 when the extra is absent. It is used for the
	 * info, bookmark and share requests.
	 */
	private int mId;
	/**
	 * Image URLs from the last setPhotoData call, passed to the photo viewer with the tapped
	 * position.
	 */
	private ArrayList<String> imgDatas;

	private RentHouseDetailAppointer appointer = new RentHouseDetailAppointer(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		mId = getActivity().getIntent().getIntExtra("key_id",0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Notifies through the event utility when the screen closes with a loaded post that is not
		// bookmarked. Nothing is sent if no post ever loaded.
		if(mInfoVO!=null && mInfoVO.is_collect==0){
			DispatchEventBusUtils.cancleCollect();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rent_house_detail, container, false);
		// The inflated layout is handed to the base class as the container, and the view that
		// comes back is built there.
		return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
	}

	@Override
	protected void initView(View view) {
		mRecyclerView= Views.find(view,R.id.fixview_recyclerview);
		img_head_img = Views.find(view,R.id.img_head_img);
		tv_nick_name = Views.find(view,R.id.tv_nick_name);
		tv_cla_name = Views.find(view,R.id.tv_cla_name);
		tv_is_auth = Views.find(view,R.id.tv_is_auth);
		tv_view_num = Views.find(view,R.id.tv_view_num);
		tv_time = Views.find(view,R.id.tv_time);
		tv_address = Views.find(view,R.id.tv_address);
		tv_distance = Views.find(view,R.id.tv_distance);
		// The distance text and its divider stay hidden, because nothing in this class makes them
		// visible.
		tv_distance.setVisibility(View.GONE);
		vw_distance = Views.find(view,R.id.vw_distance);
		vw_distance.setVisibility(View.GONE);
		tv_title = Views.find(view,R.id.tv_title);
		tv_content = Views.find(view,R.id.tv_content);
		tv_price = Views.find(view,R.id.tv_price);

		initRecyclerView();

		Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mInfoVO==null)
					return;
				// The button does nothing until the post loads. After that it asks before dialling
				// the post's link_tel.
				showTelDialog(getContext(),mInfoVO.link_tel);
			}
		});
	}

	@Override
	public void loadData() {
		appointer.app_info(mId);
	}

	/**
	 * 初始化 recyclerview
	 */
	public void initRecyclerView() {
		BaseAdapter adapter = new BaseAdapter(getActivity()) {
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
				// Each cell shows the item's string as a network image. Tapping img_view opens the
				// photo viewer at that position over the full imgDatas list.
				BaseViewHolder viewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(
						R.layout.widget_fixrecycle_img, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
					@Override
					public void bind(BaseViewHolder viewHolder, Object data) {
						viewHolder.setNetImage(R.id.img_view, data.toString());
					}

					@Override
					public void onItemClick(BaseViewHolder viewHolder, View v, int position) {
						AppPageDispatch.beginPhotoViewActivity(getContext(),position,imgDatas);
					}
				});
				viewHolder.setItemChildViewClickListener(R.id.img_view);
				return viewHolder;
			}

			@Override
			protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Puts a height_8dp gap on the right of each cell except the last adapter
				// position. With 5 images, positions 0 to 3 get the gap and position 4 gets 0.
				outRect.set(0,
						0,
						parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(
								R.dimen.height_8dp), 0);
			}
		};
		// Uses a spacing column count of 3 that matches the GridLayoutManager span set below.
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Loaded post, null until a non-null response arrives. The call button, the menu and onDestroy
	 * check it.
	 */
	private InfoVO mInfoVO;

	public void respInfoVO(final InfoVO bean) {
		if (bean == null) {
			// A null bean switches to the no-data state without touching mInfoVO.
			visibleNoData();
			return;
		}

		mInfoVO = bean;

		ImageDisplayUtil.displayImage(bean.head_img, img_head_img);
		tv_nick_name.setText(bean.nick_name);
		tv_nick_name.setVisibility(TextUtils.isEmpty(bean.nick_name)? View.GONE:View.VISIBLE);
		tv_is_auth.setText(bean.is_auth==0?"未认证":"已认证");
		tv_view_num.setText(bean.view_number+"");
		// Appends the listing kind to the category: type 0 gives "出租" (for rent), and any other
		// value gives "求租" (wanted).
		tv_cla_name.setText(bean.cla_name+"-"+(bean.type==0?"出租":"求租"));
		tv_title.setText(bean.title);
		// Shows remark and property_two on separate lines. A null field is printed as the text
		// "null".
		tv_content.setText(bean.remark+"\n"+bean.property_two);
		// Shows property_one after the "价格：" (price) label.
		tv_price.setText("价格："+bean.property_one);
		// Drops the last three characters of create_time, so "10:20:45" shows as "10:20". The
		// string needs at least three characters.
		tv_time.setText(bean.create_time.substring(0,bean.create_time.length()-3));
		tv_address.setText(bean.address);
		tv_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a map-marker page in the web view, with the position given as longitude
				// then latitude and the address URL-encoded.
				String loc = "https://uri.amap.com/marker?position="+bean.lng+","+bean.lat+"&name="+Uri.encode(bean.address);
				AppPageDispatch.beginWebViewDefault(getContext(),loc);
			}
		});

		setPhotoData(bean.img);
		// Redraws the menu so the bookmark icon matches the loaded is_collect.
		getActivity().invalidateOptionsMenu();
	}

	public void setPhotoData(String imgUrl) {
		// An empty or null value hides the grid. Otherwise each comma-separated part becomes one
		// cell.
		if (TextUtils.isEmpty(imgUrl)) {
			mRecyclerView.setVisibility(View.GONE);
			return;
		}
		String[] imgs = imgUrl.split(",");
		if(imgs.length>0){
			ArrayList<String> strings = new ArrayList<>();
			for(int i = 0;i<imgs.length;i++){
				strings.add(imgs[i]);
			}
			// Stored alongside the adapter data so the photo viewer sees the same order.
			imgDatas = strings;
			((BaseAdapter) mRecyclerView.getAdapter()).setData(strings);
		}
	}

	@SuppressLint("NewApi")
	private void showTelDialog(final Context context, final String tel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
		builder.setCancelable(true);
		builder.setTitle("拨打电话提醒");
		builder.setMessage("确定联系对方：" + tel);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				F.beginCallPhone(context, tel);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_publish_detail, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * 图标需要变化
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Leaves the icon unchanged while no post is loaded. After loading, is_collect 0 selects
		// one drawable and any other value selects the other.
		MenuItem mItemPayment = menu.findItem(R.id.action_done);
		if(mInfoVO!=null){
			if(mInfoVO.is_collect==0){
				mItemPayment.setIcon(R.drawable.menu_12x);
			}else {
				mItemPayment.setIcon(R.drawable.ico_wd_22x);
			}
		}
		super.onPrepareOptionsMenu(menu);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == R.id.action_share) {
			appointer.app_shareInfo(mId);
		} else if (i == R.id.action_done) {
			if(mInfoVO!=null){
				// Asks for the toggled state, 1 when is_collect is 0 and otherwise 0. mInfoVO is
				// updated only when respCollect confirms.
				appointer.user_collect(mId,mInfoVO.is_collect==0 ? 1 : 0);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	public void respCollect(int done) {
		// Saves the confirmed state and shows a toast for removal (0) or success (otherwise). It
		// then redraws the menu so the icon matches.
		mInfoVO.is_collect = done;
		showToast(done==0 ? "取消收藏" : "收藏成功");
		getActivity().invalidateOptionsMenu();
	}

	public void respShareInfo(final ShareInfoBean result) {
		// Shows the share dialog and then sets its listener. Each click forwards the clicked view
		// and the fetched share info to the share utility.
		ShareDialog shareDialog = new ShareDialog();
		shareDialog.show(getChildFragmentManager(), null);
		shareDialog.setOnClickListener(new BaseDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, View v, int which) {
				UmengMainUtil.shareUmengSocialUtil(getActivity(), v, result);
			}
		});
	}

}
