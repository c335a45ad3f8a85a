/*
 * Shows the detail page of one transfer-style info record, including a price line, with calling,
 * collecting and sharing. The id is read from the activity intent in onCreate, and loadData asks
 * the appointer for the record. The appointer's results arrive through respInfoVO, respCollect and
 * respShareInfo. respInfoVO keeps the record in mInfoVO, which the call button, the collect
 * toggle, the menu icon and the destroy hook all read, and it invalidates the menu so the icon
 * follows is_collect. Share depends only on mId, so it can be requested before the record loads.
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
import com.telvivo.base.lib.base.BaseTakePhotoFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.MarchTransferDetailAppointer;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;

public class MarchTransferDetailFragment extends BaseTakePhotoFragment {


  /**
   * Built with this fragment; receives mId for the record request, collect changes and share data.
   */
  private MarchTransferDetailAppointer appointer = new MarchTransferDetailAppointer(this);

  private TextView         tv_is_auth;
  private TextView         tv_nick_name;
  private TextView         tv_cla_name;
  private TextView         tv_content;
  private TextView         tv_title;
  private TextView         tv_price;
  private TextView         tv_time;
  private TextView         tv_address;
  private TextView         tv_view_num;
  private TextView tv_distance;
  private View     vw_distance;

  private ImageView    img_head_img;
  private RecyclerView mRecyclerView;
  /**
   * Set by a non-null respInfoVO and null before that; respCollect rewrites its is_collect.
   */
  private InfoVO       mInfoVO;
  /**
   * Taken from the intent extra "key_id"; it falls back to 0 if the extra is missing.
   */
  private int          mId;

  /**
   * Same list the grid adapter shows, so a tapped position indexes it directly.
   */
  private ArrayList<String> imgDatas;

  public static MarchTransferDetailFragment newInstance() {
    MarchTransferDetailFragment fragment = new MarchTransferDetailFragment();
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Enables the options-menu callbacks that draw the share and collect items.
    setHasOptionsMenu(true);
    mId = getActivity().getIntent().getIntExtra("key_id", 0);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // is_collect is checked at destroy time, so an item uncollected during this visit triggers the
    // event.
    if (mInfoVO != null && mInfoVO.is_collect == 0) {
      //如果不收藏 通知收藏界面更新
      DispatchEventBusUtils.cancleCollect();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates the page layout unattached and hands it to the base onCreateView, whose return
    // value is the view used.
    return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout
            .fragment_march_transfer_detail, container, false), savedInstanceState);
  }

  @Override
  protected void initView(View view) {
    mRecyclerView = Views.find(view, R.id.fixview_recyclerview);

    img_head_img = Views.find(view, R.id.img_head_img);
    tv_nick_name = Views.find(view, R.id.tv_nick_name);
    tv_cla_name = Views.find(view, R.id.tv_cla_name);
    tv_is_auth = Views.find(view, R.id.tv_is_auth);
    tv_view_num = Views.find(view, R.id.tv_view_num);
    tv_time = Views.find(view, R.id.tv_time);
    tv_address = Views.find(view, R.id.tv_address);
    tv_distance = Views.find(view, R.id.tv_distance);
    // Distance text and its divider are hidden unconditionally here.
    tv_distance.setVisibility(View.GONE);
    vw_distance = Views.find(view, R.id.vw_distance);
    vw_distance.setVisibility(View.GONE);

    tv_title = Views.find(view, R.id.tv_title);
    tv_content = Views.find(view, R.id.tv_content);
    tv_price = Views.find(view, R.id.tv_price);

    // Runs after mRecyclerView is found, since it sets that view's adapter and layout.
    initRecyclerView();

    Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialer dialog needs link_tel, so taps before the record loads are ignored.
        if (mInfoVO == null) {
          return;
        }
        showTelDialog(getContext(), mInfoVO.link_tel);
      }
    });

  }

  @Override
  public void loadData() {
    appointer.app_info(mId);

  }

  /**
   * Configures a three-column vertical grid with an empty adapter. Cells load network images, and
   * tapping one opens the photo viewer at that index over imgDatas.
   */
  public void initRecyclerView() {
    BaseAdapter adapter = new BaseAdapter(getActivity()) {
      @Override
      public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(getActivity().getLayoutInflater()
                .inflate(R.layout.widget_fixrecycle_img, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
          @Override
          public void bind(BaseViewHolder viewHolder, Object itemdata) {
            viewHolder.setNetImage(R.id.img_view, itemdata.toString());
          }

          @Override
          public void onItemClick(BaseViewHolder baseViewHolder, View view, int pos) {
            AppPageDispatch.beginPhotoViewActivity(getContext(), pos, imgDatas);
          }
        });
        // Routes clicks on the image view to onItemClick.
        holder.setItemChildViewClickListener(R.id.img_view);

        return holder;
      }

      @Override
      protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A right inset of height_8dp goes on all items but the last. With 3 photos, positions 0
        // and 1 get the gap and position 2 gets none.
        outRect.set(0, 0, parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 :
                getActivity().getResources().getDimensionPixelSize(R.dimen.height_8dp), 0);
      }
    };
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen
            .margin_8dp), false));
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setHasFixedSize(true);

    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Receives the loaded record. A null record switches to the no-data state without touching
   * mInfoVO or the views.
   */
  public void respInfoVO(final InfoVO bean) {
    if (bean == null) {
      //没有数据
      visibleNoData();
    } else {
      mInfoVO = bean;
      ImageDisplayUtil.displayImage(bean.head_img, img_head_img);
      tv_nick_name.setText(bean.nick_name);
      // An empty or null nickname hides the view instead of leaving a blank line.
      tv_nick_name.setVisibility(TextUtils.isEmpty(bean.nick_name) ? View.GONE : View.VISIBLE);
      tv_is_auth.setText(bean.is_auth == 0 ? "未认证" : "已认证");
      // Concatenating with an empty string turns the numeric count into text; passing an int
      // straight to setText would be treated as a resource id.
      tv_view_num.setText(bean.view_number + "");
      tv_cla_name.setText(bean.cla_name);
      tv_title.setText(bean.title);
      tv_content.setText(bean.remark);
      // Prefixes a price label to property_one; a null property_one would show as "null".
      tv_price.setText("价格："+ bean.property_one);
      // Removes the trailing three characters, so a time ending "09:05:30" becomes "09:05".
      // create_time must be non-null with length of at least 3.
      tv_time.setText(bean.create_time.substring(0, bean.create_time.length() - 3));
      tv_address.setText(bean.address);
      tv_address.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opens a map marker in a web view, with longitude before latitude and the address
          // URL-encoded for the query string.
          String url = "https://uri.amap.com/marker?position=" + bean.lng + "," + bean.lat + "&name=" + Uri.encode(bean.address);
          AppPageDispatch.beginWebViewDefault(getContext(), url);
        }
      });
      setPhotoData(bean.img);

      // Forces onPrepareOptionsMenu so the collect icon follows this record's is_collect.
      getActivity().invalidateOptionsMenu();

    }

  }

  /**
   * Fills the grid from comma-separated URLs, so "x.png,y.png,z.png" gives three cells. Empty or
   * null input hides the grid, and input of only commas yields no pieces and changes nothing.
   */
  public void setPhotoData(String str) {
    if (TextUtils.isEmpty(str)) {
      mRecyclerView.setVisibility(View.GONE);
    } else {
      String[] files = str.split(",");
      if (files.length > 0) {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < files.length; i++) {
          list.add(files[i]);
        }
        // The same list backs both the adapter and the photo viewer, keeping indexes aligned.
        imgDatas = list;
        ((BaseAdapter) mRecyclerView.getAdapter()).setData(list);

      }
    }
  }

  /**
   * Confirm-before-call dialog. Confirming passes tel to F.beginCallPhone, and cancelling only
   * closes the dialog.
   */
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
    builder.create().show();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_publish_detail, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    final MenuItem menuDone = menu.findItem(R.id.action_done);
    // The icon is left as inflated until the record exists.
    if (mInfoVO != null) {
      if (mInfoVO.is_collect == 0) {
        menuDone.setIcon(R.drawable.menu_12x);
      } else {
        menuDone.setIcon(R.drawable.ico_wd_22x);

      }
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_share) {
      appointer.app_shareInfo(mId);
    } else if (id == R.id.action_done) {
      if (mInfoVO != null) {
        // Sends the flipped state, 1 when is_collect is 0 and 0 otherwise. The local value is
        // updated later by respCollect.
        appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
      }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Applies the confirmed collect state, shows a toast chosen by collect being 0 or not, and
   * redraws the menu icon. mInfoVO is non-null here because the toggle only sends requests once it
   * is set.
   */
  public void respCollect(int collect) {
    mInfoVO.is_collect = collect;
    showToast(collect == 0 ? "取消收藏" : "收藏成功");
    getActivity().invalidateOptionsMenu();
  }

  /**
   * Opens the share dialog and forwards each clicked option view, with the share data, to
   * UmengMainUtil.
   */
  public void respShareInfo(final ShareInfoBean result) {
    ShareDialog dialog = new ShareDialog();
    dialog.show(getChildFragmentManager(), null);
    dialog.setOnClickListener(new BaseDialog.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, View v, int pos) {
        UmengMainUtil.shareUmengSocialUtil(getActivity(), v, result);
      }
    });
  }
}
