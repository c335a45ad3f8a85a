// Stand-in for GridPager (cn.mtjsoft.www.gridpager), written for this project from its callers.
package cn.mtjsoft.www.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A grid of cells, five to a row, each an icon over a title. show() builds one cell per item and
 * hands its ImageView and TextView to the ItemBindDataListener; a tap on a cell reaches the
 * GridItemClickListener with its position.
 */
public class GridPager extends LinearLayout {

    public interface ItemBindDataListener {
        void BindData(ImageView imageView, TextView title, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    private static final int COLUMNS = 5;

    private int dataAllCount;
    private ItemBindDataListener itemBindDataListener;
    private GridItemClickListener gridItemClickListener;

    public GridPager(Context context) {
        this(context, null);
    }

    public GridPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public GridPager setDataAllCount(int count) {
        dataAllCount = count;
        return this;
    }

    public GridPager setItemBindDataListener(ItemBindDataListener listener) {
        itemBindDataListener = listener;
        return this;
    }

    public GridPager setGridItemClickListener(GridItemClickListener listener) {
        gridItemClickListener = listener;
        return this;
    }

    public void show() {
        removeAllViews();
        int pad = dp(8);
        LinearLayout row = null;
        // All items go into one unpaged grid of rows of five here, unlike the library's GridPager,
        // which splits its items over pages that the user swipes through.
        for (int i = 0; i < dataAllCount; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(icon, new LayoutParams(dp(40), dp(40)));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            cell.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(position);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (itemBindDataListener != null) {
                itemBindDataListener.BindData(icon, title, i);
            }
        }
        // empty cells keep the last row's cells as wide as the others
        for (int i = dataAllCount; row != null && i % COLUMNS != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
