/*
 * Supplies banner pages to a recycling ViewPager, each page showing either a remote image from a
 * URL list or a local drawable, and reports taps to an onItemViewPage listener as the real item
 * index. Each constructor sets exactly one source, and both getCount and setData try the URL list
 * first and fall back to the local list. With infinite looping turned on, the count becomes
 * Integer.MAX_VALUE and pager positions are wrapped back onto the item list by modulo.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvivo.side.android.R;
import com.telvivo.side.android.utils.ImageDisplayUtil;
import com.telvivo.side.android.utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The <strong>ViewPager</strong> adapter class which provides need to display
 * the data.
 * <p/>
 */
public class ImagePagesAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<String> imageSrcList;
	/**
	 * Only the constructor without a URL list fills this; otherwise it stays null.
	 */
	private List<Integer> localImageSrcList;
	private int maxWidth;
	private int maxHeight;
	/**
	 * Item count captured at construction and used as the modulo in getPosition; later changes to
	 * the passed list do not update it.
	 */
	private int size;
	/**
	 * Off in every constructor; setInfiniteLoop returns this so it can be chained onto
	 * construction.
	 */
	private boolean isInfiniteLoop;
	private onItemViewPage mListener;

	public ImagePagesAdapter(Context context, List<String> imageSrvaStrings,onItemViewPage listener) {
		this.context = context;
		// Defaults to 220 dp converted to pixels when no height is passed.
		this.maxHeight = PxUtil.dip2px(context,220);
		this.maxWidth = PxUtil.getWindowWidth(context);
		this.imageSrcList = imageSrvaStrings;
		this.mListener=listener;
		this.size = imageSrvaStrings.size();
		isInfiniteLoop = false;
	}
	
	public ImagePagesAdapter(Context context, List<String> imageSrvaStrings,int maxHeight,onItemViewPage listener) {
		this.context = context;
		this.maxHeight = maxHeight;
		this.maxWidth = PxUtil.getWindowWidth(context);
		this.imageSrcList = imageSrvaStrings;
		this.mListener=listener;
		this.size = imageSrvaStrings.size();
		isInfiniteLoop = false;
	}
	
	/**
	 * Shows four placeholder drawables. imageSrcList stays null, so getCount falls through to the
	 * local list, and size is the local list's size.
	 */
	public ImagePagesAdapter(Context context,onItemViewPage listener) {
		this.context = context;
		localImageSrcList = new ArrayList<Integer>();
		localImageSrcList.add(R.drawable.img_good_def);
		localImageSrcList.add(R.drawable.img_good_def);
		localImageSrcList.add(R.drawable.img_good_def);
		localImageSrcList.add(R.drawable.img_good_def);
		this.localImageSrcList = localImageSrcList;
		this.size = localImageSrcList.size();
		this.mListener=listener;
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		if (imageSrcList != null) {
			// Integer.MAX_VALUE lets the pager scroll practically without end; the real items
			// repeat through getPosition.
			return isInfiniteLoop ? Integer.MAX_VALUE : imageSrcList.size();
		}
		if (localImageSrcList != null) {
			return isInfiniteLoop ? Integer.MAX_VALUE : localImageSrcList.size();
		}
		return 0;
	}

	/**
	 * get really position
	 */
	private int getPosition(int position) {
		// Wraps pager positions onto item indexes, e.g. with 4 items position 10 maps to 2;
		// without looping, positions pass through unchanged.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view,final ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_banner_scroll_viewpager, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		setData(holder, getPosition(position));
		return view;
	}
	
	private void setData(ViewHolder holder,int position){
		// The real index is stored on the click view's tag so the listener reads it at tap time;
		// each bind sets a new listener that replaces the previous one.
		holder.view.setTag(position);
		holder.view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int posit = (Integer) v.getTag();
				mListener.onItemSelectPosition(posit);
			}
		}); 
		// The URL list wins when both lists exist, and the return keeps a local drawable from
		// overwriting it.
		if (imageSrcList != null) {
			ImageDisplayUtil.displayImage(imageSrcList.get(position), holder.imageView);
			return;
		}
		if (localImageSrcList != null) {
			holder.imageView.setImageResource(localImageSrcList.get(position));
			return;
		}
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagesAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	/**
	 * Caches the image view and the separate clickable view found in each page layout.
	 */
	private static class ViewHolder {

		ImageView imageView;
		View view;

		public ViewHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.imageview);
			this.view=view.findViewById(R.id.clkview);
		}
	}
}
