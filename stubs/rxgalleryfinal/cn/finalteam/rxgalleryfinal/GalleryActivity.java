// Part of the RxGalleryFinal stand-in, written for this project: the gallery screen (views built in
// code). It lists the image files on the device (MediaStore images and the files under the public
// Pictures folder, newest first) by name. Radio: a tap picks the file. Multiple: rows are ticked (at
// most maxSize) and "确定" hands them over. Back hands nothing over.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class GalleryActivity extends Activity {

    private RxGalleryFinal request;
    private final List<File> ticked = new ArrayList<>();
    private TextView title;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = RxGalleryFinal.opened;
        if (request == null) {
            finish();
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (request.multiple) {
            done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MediaBean> picked = new ArrayList<>();
                    for (File f : ticked) {
                        picked.add(new MediaBean(f.getAbsolutePath()));
                    }
                    request.deliver(new ImageMultipleResultEvent(picked));
                    finish();
                }
            });
            bar.addView(done);
        }
        root.addView(bar);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<File> images = deviceImages();
        for (final File image : images) {
            if (request.multiple) {
                CheckBox row = new CheckBox(this);
                row.setText(image.getName());
                row.setPadding(pad, pad, pad, pad);
                row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton box, boolean checked) {
                        tick(box, image, checked);
                    }
                });
                list.addView(row);
            } else {
                TextView row = new TextView(this);
                row.setText(image.getName());
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickOne(image);
                    }
                });
                list.addView(row);
            }
        }
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setPadding(pad, pad, pad, pad);
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void tick(CompoundButton box, File image, boolean checked) {
        if (!checked) {
            ticked.remove(image);
        } else if (ticked.size() >= request.maxSize) {
            box.setChecked(false);
            Toast.makeText(this, "最多选择" + request.maxSize + "张图片", Toast.LENGTH_SHORT).show();
        } else if (!ticked.contains(image)) {
            ticked.add(image);
        }
        showCount();
    }

    private void showCount() {
        if (request.multiple) {
            title.setText("选择图片 " + ticked.size() + "/" + request.maxSize);
            done.setEnabled(!ticked.isEmpty());
        } else {
            title.setText("选择图片");
        }
    }

    private void pickOne(File image) {
        request.deliver(new ImageRadioResultEvent(new MediaBean(image.getAbsolutePath())));
        boolean close = true;
        if (request.crop) {
            IRadioImageCheckedListener listener = RxGalleryFinalApi.takeCropListener();
            if (listener != null) {
                // RxGalleryFinal first opens its uCrop screen and then gives cropAfter the cropped
                // output. This stub skips that screen and gives cropAfter the picked original
                // straight away.
                listener.cropAfter(Uri.fromFile(image));
                close = listener.isActivityFinish();
            }
        }
        if (close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && RxGalleryFinal.opened == request) {
            RxGalleryFinal.opened = null;
        }
    }

    private List<File> deviceImages() {
        Map<String, File> found = new LinkedHashMap<>();
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) {
                    found.put(path, new File(path));
                }
            }
        } catch (RuntimeException e) {
            // no media provider or no permission to read it: the Pictures folder still counts
        } finally {
            if (c != null) {
                c.close();
            }
        }
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        List<File> images = new ArrayList<>(found.values());
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return images;
    }

    private static void addImages(File dir, Map<String, File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                addImages(f, found);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                found.put(f.getAbsolutePath(), f);
            }
        }
    }
}
