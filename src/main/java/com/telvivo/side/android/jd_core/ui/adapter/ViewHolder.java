/*
 * Holder for adapter item views. get either inflates a new item layout and tags its root with the
 * holder, or recovers the holder from a recycled view's tag. Child lookups are cached per id. The
 * chained setters fill text and images, hiding views whose value is blank or zero, and URL images
 * load through the shared ImageLoader with one set of display options per holder.
 */
package com.telvivo.side.android.jd_core.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_core.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ViewHolder {

    /**
     * Maps resource id to child view so repeated lookups skip findViewById.
     */
    private final SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;
    ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
    DisplayImageOptions options;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);

        // Options passed to every displayImage(...) call of this holder
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true) //内存缓存
                .cacheOnDisk(true) //外存缓存
                .imageScaleType(ImageScaleType.EXACTLY) //设置图片扩展
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片质量
                .considerExifParams(true) //考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    /**
     * A non-null convertView must be one this class produced, since its tag is cast to ViewHolder.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A reused holder is updated to the passed position.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }


    /**
     * The cast is unchecked: the caller's target type must match the real view, or a
     * ClassCastException occurs where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // Null or blank text hides the view; other text makes it visible again.
        if (StringUtils.isBlank(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ViewHolder setText(int viewId, String text, int color) {
        TextView tv = getView(viewId);
        // Unlike the two-argument setText, non-blank text here does not set the view visible, so
        // it keeps whatever visibility it had.
        if (StringUtils.isBlank(text)) {
            tv.setVisibility(View.GONE);
        }
        tv.setText(text);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        // A resId of 0 hides the view; any other id sets the image but leaves visibility as it
        // was.
        if (resId == 0) imageView.setVisibility(View.GONE);
        else imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {

        // A blank url hides the view rather than loading; otherwise the view is made visible.
        if (StringUtils.isBlank(url)) {
            getView(viewId).setVisibility(View.GONE);
        } else {
            getView(viewId).setVisibility(View.VISIBLE);
            imageLoader.displayImage(url, (ImageView) getView(viewId), options);
        }
        return this;
    }

    public ViewHolder setRoundImageByUrl(int viewId, String url) {
        // Same as setImageByUrl, except that a non-blank url loads without setting the view
        // visible.
        if (StringUtils.isBlank(url)) {
            getView(viewId).setVisibility(View.GONE);
        } else
            imageLoader.displayImage(url, (RoundedImageView) getView(viewId), options);
        return this;
    }

    /**
     * After reuse this is the position last passed to get.
     */
    public int getPosition() {
        return mPosition;
    }
}
