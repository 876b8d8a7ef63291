/*
 * Shows an image URL from the "url" intent extra full-screen in a pager. A position counter in the
 * title is kept in step with page changes. Any tap on the photo or its view closes the screen. The
 * download button first asks for storage permission. When permission is granted, Glide loads the
 * first URL as a bitmap and saveImage writes it as a JPEG into a "raising" folder under the public
 * Pictures directory. A media-scan broadcast then runs, followed by a success toast.
 */
package com.app.ui.activity.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.ThisAppApplication;
import com.app.ui.activity.BaseActivity;
import com.app.ui.view.NoScrollViewPager;
import com.app.utils.DebugUntil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hlzy.chicken.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图生活查看大图界面
 */
public class JxnewsPreviewActivity extends BaseActivity<String> implements PhotoViewAttacher.OnPhotoTapListener
        , ViewPager.OnPageChangeListener, PhotoViewAttacher.OnViewTapListener {


    private NoScrollViewPager mHackyViewPager;
    private ArrayList<String> mData;
    private TextView mTitle;
    /**
     * Zero-based index of the shown page. It is read from the "pos" extra, updated in
     * onPageSelected and shown one-based in the title.
     */
    private int mPosition = 0;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        // Defaults to 0 when the extra is absent.
        mPosition = getIntent().getIntExtra("pos", 0);
        mTitle = findView(R.id.atlas_title_id);
        mHackyViewPager = findView(R.id.atlas_page_id);
        mData = new ArrayList<>();
        // The list always holds exactly one entry, the "url" extra, so the pager has one page and
        // the counter reads "1/1" at position 0.
        mData.add(getIntent().getStringExtra("url"));
        if (mData != null) {
            mTitle.setText((mPosition + 1) + "/" + mData.size());
            mHackyViewPager.setAdapter(new ViewPagerAdapter());
            mHackyViewPager.addOnPageChangeListener(this);
            // This runs after setAdapter so the requested index is checked against the adapter's
            // page count.
            mHackyViewPager.setCurrentItem(mPosition);
            // Keeps up to two pages on each side of the current one alive.
            mHackyViewPager.setOffscreenPageLimit(2);
        }
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.jxnews_preview_layout;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A tap that lands on the drawn photo closes the preview.
        finish();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap anywhere on the photo view also closes the preview, so no tap leaves the screen
        // open.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to the one-based counter, e.g. position 0 of a one-item
        // list shows "1/1".
        mTitle.setText((position + 1) + "/" + mData.size());
        mPosition = position;
    }


    @Override
    public void finish() {
        super.finish();
    }

    /*****
     * 页面加载
     *****************************************/
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * The page count follows mData. Each page is inflated on demand in instantiateItem and
         * detached in destroyItem.
         */
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as its key, so the key can be cast back
            // and removed directly.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent. The view is attached to the container further down instead.
            View itemView = getLayoutInflater().inflate(R.layout.jxnews_atlas_item_pic_layout, null);
            PhotoView imageView = itemView.findViewById(R.id.picture_iv_item);
            imageView.setOnPhotoTapListener(JxnewsPreviewActivity.this);
            imageView.setOnViewTapListener(JxnewsPreviewActivity.this);
            // Paths containing "android_asset" go straight to Glide. Every other URL goes through
            // the app-wide loadImage helper.
            if (mData.get(position).contains("android_asset")) {
                Glide.with(JxnewsPreviewActivity.this).load(mData.get(position)).into(imageView);
            } else
                ThisAppApplication.loadImage(mData.get(position), imageView);
            // The page must be added to the container before it is returned; the pager only lays
            // out views that are attached.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because the key and the page view are the same object.
            return view == object;
        }
    }

    /**********************下载*******************************************/

    @Override
    public void click(View v) {
        if (v.getId() == R.id.atlas_click_down_id) {
            // Only asks for storage permission here. The save itself runs from permissionIsGranted
            // once a grant is reported.
            hasPermission(new String[][]{Permission.Group.STORAGE});
        }
        // Reached for every view, the download button included, so base click handling always
        // runs.
        super.click(v);
    }


    @Override
    protected void permissionIsGranted(String permission, boolean granted) {
        // Only a grant starts the download. A denial goes straight to the base handler.
        if (granted) {
            Glide.with(this)
                    .asBitmap()
                    .load(mData.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                            // Glide calls this once the bitmap is decoded, and only then is the
                            // file written.
                            saveImage(resource);
                        }
                    });

        }

        super.permissionIsGranted(permission, granted);
    }

    private void saveImage(Bitmap image) {
        // Made unique by the epoch milliseconds at save time, giving "JPEG_down" + millis +
        // ".jpg".
        String file_Name = "JPEG_down" + System.currentTimeMillis() + ".jpg";
        String save_path = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_PICTURES) + "/raising";
        String filename;
        File file = new File(save_path);
        boolean dirReady;
        // The folder is created on first use. If mkdirs fails, nothing is written and no toast is
        // shown.
        if (!file.exists()) {
            dirReady = file.mkdirs();
        } else {
            dirReady = true;
        }
        if (dirReady) {
            file = new File(file, file_Name);
            filename = file.getAbsolutePath();
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the maximum JPEG quality. try-with-resources closes the stream
                // even when compress throws.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // Returns on a write error so the media scan and the success toast are skipped.
                return;
            }
            //notify scan
            galleryAddPic(filename);
        }
    }

    private void galleryAddPic(String filename) {
        // Broadcasts a media-scan request for the new file's URI so the gallery picks it up, then
        // confirms with a toast.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filename);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        DebugUntil.createInstance().toastStr("保存相册成功！");
    }
}
