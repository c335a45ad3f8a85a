/*
 * Builds a home-screen header that inflates a layout holding an auto-scrolling image banner with a
 * page indicator, and a non-scrolling grid of categories. Callers pass banner records through
 * setFocusData and categories through setClassData. A banner tap is routed by the record's type
 * and, for type 3, by its class id to a detail screen, while a grid tap opens that category's
 * list. When a SwipeRefreshLayout is supplied, touches on the banner turn pull-to-refresh off
 * during drags and back on afterwards. The host should forward onResume and onPause so auto-scroll
 * runs only while the header is visible.
 */
package com.telvivo.side.android.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.base.lib.widget.NoScrollGridView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.model.BannerVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.ImageDisplayUtil;
import com.telvivo.side.android.utils.PxUtil;
import com.telvivo.side.android.widget.autoscrollbanner.AutoScrollViewPager;
import com.telvivo.side.android.widget.autoscrollbanner.CirclePageIndicator;
import com.telvivo.side.android.widget.autoscrollbanner.ImagePagesAdapter;
import com.telvivo.side.android.widget.autoscrollbanner.MAdapter;
import com.telvivo.side.android.widget.autoscrollbanner.onItemViewPage;

import java.util.ArrayList;
import java.util.List;

public class ItemNaviThreeHeadview extends LinearLayout implements View.OnClickListener{
	
	private NoScrollGridView mNoScrollGridView;
	private AutoScrollViewPager viewPager;
	private CirclePageIndicator indicator;
	/**
	 * Kept so that tap positions reported by the pager can be mapped back to their records; its
	 * indexes match the image list built in setFocusData.
	 */
	private List<BannerVO> mfocusList;
	private Context mContext;
	/**
	 * Optional; every use checks for null, so without it the banner's touch handling leaves
	 * refresh alone.
	 */
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private OnHomeHeadViewListener onHomeHeadViewListener;

	public void setOnHomeHeadViewListener(OnHomeHeadViewListener onHomeHeadViewListener) {
		this.onHomeHeadViewListener = onHomeHeadViewListener;
	}
	public interface OnHomeHeadViewListener{
		public void onTriggerCondition(int  state,int condition);
	}
	public ItemNaviThreeHeadview(Context context) {
		super(context);
		mContext=context;
		initView();
	}
	public ItemNaviThreeHeadview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	
	/**
	 * Inflates with this view as root so the layout's children attach directly to this
	 * LinearLayout, then caches the pager, indicator and grid; both constructors call it, so the
	 * other methods can rely on these fields being set.
	 */
	public void initView(){
		View view=inflate(mContext, R.layout.item_fragment_home_headview, this);
		viewPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
		indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
		mNoScrollGridView=(NoScrollGridView)view.findViewById(R.id.ngv_fragment_home_classname);
		
	}
	
	
	/**
	 * Can be called before or after setFocusData, since the listeners read this field when an
	 * event arrives rather than capturing it.
	 */
	public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout){
		this.mSwipeRefreshLayout=mSwipeRefreshLayout;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Starts the banner's auto-scroll; pair it with onPause to follow the host's lifecycle.
	 */
	public void onResume() {
		viewPager.startAutoScroll();
	}

	public void onPause() {
		viewPager.stopAutoScroll();
	}
	
	public void setFocusData(List<BannerVO> fouceList){
		// Assigned before the adapter is built because the click callback reads this list by pager
		// position; the image URLs are copied in the same order, so page n shows record n.
		mfocusList=fouceList;
		List<String> parStrings=new ArrayList<String>();
		// 设置焦点图片data
		for (BannerVO banner : mfocusList) {
			parStrings.add(banner.img);
		}
		initAdvertFocusPicture(parStrings);
	}
	
	/**
	 * Replaces the grid adapter on each call, so the grid shows only the list given last.
	 */
	public void setClassData(List<ReleaseTypeVO> classList){
		mNoScrollGridView.setAdapter(new AdaClassGirdList(getContext(), classList));
	}
	
	public void initAdvertFocusPicture(List<String> imageSrvaStrings) {
		// Keeps every page except the current one alive offscreen, e.g. 5 banners give a limit of
		// 4, so no page is rebuilt while the banner cycles.
		viewPager.setOffscreenPageLimit(imageSrvaStrings.size() - 1);
		// The 240 dp height is converted to pixels for the adapter; taps arrive with the real item
		// index, which selects the record from mfocusList.
		viewPager.setAdapter(new ImagePagesAdapter(getContext(), imageSrvaStrings, PxUtil.dip2px(getContext(),240),new onItemViewPage() {
			@Override
			public void onItemSelectPosition(int position) {
				//事件触发
				onFouceClick(mfocusList.get(position));;
			}
		}));
		indicator.setViewPager(viewPager);
		viewPager.setInterval(3000);
		viewPager.setSlideBorderMode(0);

		// Set the pager change listener to the indicator
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}
		});

        // The pager reports its scroll state through this callback: a true flag enables
        // pull-to-refresh and false disables it.
        viewPager.setOnScrollViewTouch(new AutoScrollViewPager.OnScrollViewTouch() {
            @Override
            public void onAutoScrollState(boolean flag) {
                if (flag) {
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
		// Returning false in every case leaves each event to the pager's own swipe handling; this
		// listener only toggles the refresh layout.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mSwipeRefreshLayout == null) {
					return false;
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				// Disabling refresh on move stops the SwipeRefreshLayout from treating a banner
				// drag as a pull-down.
				case MotionEvent.ACTION_MOVE:
					mSwipeRefreshLayout.setEnabled(false);
					break;
				// Cancel is grouped with up so that refresh is re-enabled even when a parent takes
				// the gesture away.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					mSwipeRefreshLayout.setEnabled(true);
					break;
				}
				return false;
			}
		});
		
	}
	
	   /**
	    * Dispatches a banner tap by type: 1 opens path in a web view under the fixed title, 2
	    * shows img in the photo viewer, and 3 treats path as a numeric release id; any other type
	    * does nothing.
	    */
	   public void onFouceClick(BannerVO bannervo){
		 
	    	if (bannervo.type==1) {
				//网址
	    		AppPageDispatch.beginWebviewActivity(mContext, "详情", bannervo.path);
	    		
	    	}else if (bannervo.type==2) {
				//图片
	    		AppPageDispatch.beginPhotoViewActivity(mContext, bannervo.img);
			}else if (bannervo.type==3) {
				//类别
				int cla_id=bannervo.cla_id;
				// Integer.parseInt throws NumberFormatException when path is not a decimal
				// integer; for example "42" gives 42.
				int realeaseId=Integer.parseInt(bannervo.path);
				clickItemViewData(cla_id, realeaseId);
			}
	    	
	    }
	    
	    /**
	     * Chooses the detail screen from the class id alone and passes the release id through
	     * unchanged; an id that matches none of the branches opens nothing.
	     */
	    public void clickItemViewData(int classid,int realeaseId){
			//跳转详情
			if (classid==57) {
				//红包
				AppPageDispatch.beginRedPacketDetailActivity(getContext(), realeaseId);
			}else if (classid==4) {
				//招聘
				AppPageDispatch.beginMarchRecruitDetailActivity(getContext(), realeaseId);
			}else if (classid==5) {
				//优惠
				AppPageDispatch.beginMarchDiscountDetailActivity(getContext(), realeaseId);
			}else if (classid==6) {
				//搬运
				AppPageDispatch.beginMarchTransferDetailActivity(getContext(), realeaseId);
			}else if (classid==7) {
				//代检
				AppPageDispatch.beginMarchCheckDetailActivity(getContext(), realeaseId);
			}else if (classid==8) {
				AppPageDispatch.beginFreeRiderDetailActivity(getContext(), realeaseId);
			}else if (classid==9) {
				AppPageDispatch.beginJobHunterDetailActivity(getContext(), realeaseId);
			}else if (classid==10) {
				//二手
				AppPageDispatch.beginUsedGoodsDetailActivity(getContext(), realeaseId);
			}else if (classid==11) {
				//二手车
				AppPageDispatch.beginUsedCarDetailActivity(getContext(), realeaseId);
			}else if (classid==12) {
				//租房
				AppPageDispatch.beginRentHouseDetailActivity(getContext(), realeaseId);
			}else if (classid==13) {
				//二手房
				AppPageDispatch.beginUsedHouseDetailActivity(getContext(), realeaseId);
			}else if (classid==14) {
				//绯闻
				AppPageDispatch.beginNoseyDetailActivity(getContext(), realeaseId);
			}else if (classid==15) {
				//其它
				AppPageDispatch.beginOtherDetailActivity(getContext(), realeaseId);
			}
				
		}

	/**
	 * Grid adapter for categories; as a non-static inner class it can reach the header's state,
	 * and it uses the inherited get and getLayoutInflater.
	 */
	public  class AdaClassGirdList extends MAdapter<ReleaseTypeVO> {
		
		private int mWidth=90;
		private Context mContext;
		
		
		public AdaClassGirdList(Context mContext,List<ReleaseTypeVO> userlist) {
			super(mContext,userlist);
			this.mContext=mContext;
			mWidth=PxUtil.dip2px(mContext, 48);
		}
		
		
		/**
		 * Holds one grid cell's views and the category it currently shows; the whole cell view is
		 * the click target.
		 */
		public class ViewHolder implements OnClickListener{

			TextView name;
			ImageView logo;
			private ReleaseTypeVO mdata;
			public  ViewHolder(View view) {
				logo=(ImageView) view.findViewById(R.id.img_fragment_clas_gridview);
				name=(TextView) view.findViewById(R.id.tv_fragment_clas_gridview);
				view.setOnClickListener(this);
			}
			public int getResDrawable(int id){
				return R.drawable.icon_type_def;
			}
			public void setData(int position,ReleaseTypeVO data) {
				// Overwritten on every bind, so a tap on a recycled cell opens the category it
				// shows now, not the one it was created for.
				mdata=data;
				name.setText(data.name);
				
				// When pic is empty, the ImageView shows the default icon.
				if (!TextUtils.isEmpty(data.pic)) {
					ImageDisplayUtil.displayImage(data.pic, logo);
				} else {
					logo.setImageResource(R.drawable.icon_type_def);
				}
			}
			@Override
			public void onClick(View v) {
				AppPageDispatch.beginInfoListActivity(mContext, mdata);
			}
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReleaseTypeVO datavo=get(position);
			ViewHolder holder=null;
			// Inflates only when no recycled view is offered, and stores the holder in the tag so
			// later binds skip the findViewById lookups.
			if (convertView==null) {
				convertView=getLayoutInflater().inflate(R.layout.item_fragment_classname_nogirdview, null);
				holder=new ViewHolder(convertView);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.setData(position, datavo);
			return convertView;
		}

	}
	
}
