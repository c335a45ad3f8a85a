/*
 * Shows one pager page per release type and checks whether a newer app version exists. loadData
 * starts both requests. respReleaseTypeList filters the types into mTypes, and the pager adapter
 * reads its count, pages and titles from that list. respVersion compares the server version with
 * the installed one and may show an update dialog. mTypes is shared between the reply handler and
 * the adapter, so the adapter must be notified whenever the list changes.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.DeviceUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.NaviHomeTabOneAppointer;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.model.VersionVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页1：检查新版本；每个发布分类一页信息列表
 */
public class NaviHomeTabOneFragment extends BaseFragment {

    private NaviHomeTabOneAppointer appointer = new NaviHomeTabOneAppointer(this);
    /**
     * Final, and its contents are replaced in place, so the adapter always reads the same list
     * instance.
     */
    private final List<ReleaseTypeVO> mTypes = new ArrayList<>();

    private TabLayout tab_layout;
    private ViewPager vp_tab_one;

    public static NaviHomeTabOneFragment newInstance() {
        return new NaviHomeTabOneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navihome_tabone, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View content) {
        tab_layout = Views.find(content, R.id.tab_layout);
        vp_tab_one = Views.find(content, R.id.vp_tab_one);
        // Only the visible page is resumed. The state adapter may destroy off-screen page
        // fragments and keep their saved state.
        vp_tab_one.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A new list fragment is built for the type at this position. This relies on
                // mTypes being unchanged since the adapter was last notified.
                return MainShowListFragment.newInstance(mTypes.get(position));
            }

            @Override
            public int getCount() {
                return mTypes.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTypes.get(position).name;
            }
        });
        // The tabs take their labels from getPageTitle and are rebuilt whenever the adapter is
        // notified.
        tab_layout.setupWithViewPager(vp_tab_one);
    }

    @Override
    public void loadData() {
        // Each reply handler works on its own, so the order in which the two replies arrive
        // doesn't matter.
        appointer.app_claList();
        appointer.app_version();
    }

    /** 分类：每个分组（pid 1、2、3）下的分类一页；null为加载失败 */
    public void respReleaseTypeList(List<ReleaseTypeVO> list) {
        // A failed load keeps the pages already shown. The no-data view appears only when nothing
        // has loaded yet.
        if (list == null) {
            if (mTypes.isEmpty()) {
                visibleNoData();
            }
            return;
        }
        mTypes.clear();
        for (ReleaseTypeVO vo : list) {
            // Only types in groups 1, 2 and 3 get a page. A list with pids 1, 4 and 2 gives two
            // pages.
            if (vo.pid == 1 || vo.pid == 2 || vo.pid == 3) {
                mTypes.add(vo);
            }
        }
        // ViewPager throws if its adapter's count changes without this call. The call must
        // therefore follow the in-place edits to mTypes.
        vp_tab_one.getAdapter().notifyDataSetChanged();
        if (mTypes.isEmpty()) {
            visibleNoData();
        }
    }

    /** 服务器上的版本比安装的新时提示更新；forced时只能去更新 */
    public void respVersion(final VersionVo vo) {
        // No dialog appears when the reply or its version is missing, when the fragment is
        // detached, or when the server version is equal to or older than the installed one.
        if (vo == null || TextUtils.isEmpty(vo.version) || getContext() == null
                || compareVersion(vo.version, DeviceUtil.getAppVersion(getContext())) <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("发现新版本 " + vo.version)
                .setMessage(vo.description)
                .setCancelable(vo.forced != 1)
                .setPositiveButton("去更新", null);
        if (vo.forced != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.show();
        // The button's own listener keeps the dialog open, so a forced update stays after the tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no download URL, a tap opens nothing. It still closes an optional dialog.
                if (!TextUtils.isEmpty(vo.downUrl)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vo.downUrl)));
                }
                if (vo.forced != 1) {
                    dialog.dismiss();
                }
            }
        });
    }

    /** 按点分的各段数字比较版本名 */
    private static int compareVersion(String a, String b) {
        // Dotted parts are compared as numbers, and the difference of the first unequal pair is
        // returned. "1.10" against "1.9" gives 10 - 9 = 1, so it counts as newer. "1.2" against
        // "1.2.0" gives 0, because a missing part counts as 0.
        String[] x = a.split("\\.");
        // A null installed version becomes "". Its single part reads as 0, so any server version
        // with a non-zero part counts as newer.
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // A part past the end counts as 0. So does one that isn't a plain integer: "3-rc"
            // fails to parse and counts as 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
