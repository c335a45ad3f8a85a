/*
 * Full-screen pager on a black background, built in code. Each path in "key_list" becomes a page
 * whose ImageView loads the base image URL plus that path, and tapping any page finishes the
 * screen.
 */
package com.telvivo.side.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.utils.Glides;

import java.util.ArrayList;

/**
 * 描述：全屏看图，左右翻页，点一下关闭。key_list：服务器相对路径，key_id：从第几张看起
 */
public class PhotoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("key_list");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives zero pages, so instantiateItem never reaches paths.get with
                // a null list.
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, so a view matches only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + paths.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager lets go of are removed here, so only the pages near the current
                // one stay attached.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to these pages. ViewPager clamps an
        // out-of-range "key_id" into 0..count-1.
        pager.setCurrentItem(getIntent().getIntExtra("key_id", 0));
        setContentView(pager);
    }
}
