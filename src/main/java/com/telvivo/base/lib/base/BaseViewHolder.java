/*
 * Item holder with no logic of its own. The adapter's bind call, and clicks on the child views
 * chosen by id, are both passed to the Callbacks2 given at construction. Child views are looked up
 * by id once and then cached.
 */
package com.telvivo.base.lib.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.utils.Glides;

/**
 * 列表项：绑定数据和点击都交给Callbacks2
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface Callbacks2 {
        void bind(BaseViewHolder holder, Object data);

        void onItemClick(BaseViewHolder holder, View clicked, int position);
    }

    private final Callbacks2 mCallbacks;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView, Callbacks2 callbacks) {
        super(itemView);
        mCallbacks = callbacks;
    }

    void bind(Object data) {
        mCallbacks.bind(this, data);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A missing id stores null, which reads as absent, so it is looked up again on the next
        // call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    /** 服务器相对路径的图片 */
    public void setNetImage(int id, String relativePath) {
        ImageView view = getView(id);
        // BASE_IMAGE_URL has no trailing slash, so relativePath must bring its own, as in
        // /images/1.jpg; a null path is passed on unchanged.
        Glides.loadPicForLocalUrl(relativePath == null ? null : F.BASE_IMAGE_URL + relativePath, view);
    }

    /** 这些子view的点击交给onItemClick；布局里没有的id略过 */
    public void setItemChildViewClickListener(int... ids) {
        for (int id : ids) {
            View child = getView(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows item moves and can be
                    // NO_POSITION (-1) while the item is being removed.
                    mCallbacks.onItemClick(BaseViewHolder.this, v, getAdapterPosition());
                }
            });
        }
    }
}
