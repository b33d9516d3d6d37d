/*
 * Shows device images newest first in a three-column grid, optionally preceded by a camera cell,
 * and returns the chosen file paths to the caller as a string list under EXTRA_OUTPUT_LIST.
 * Options arrive as intent extras written by start. In single-select mode the first tap finishes,
 * going through the crop screen when cropping is on; in multi-select mode taps toggle paths in
 * mSelectList up to mMaxSelectNum and the done text returns them. A camera photo is saved to a
 * file, put at the top of the grid and handled like a tap on it.
 */
package me.pelsatix.imagepicker.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.pelsatix.imagepicker.R;
import me.pelsatix.imagepicker.util.FileUtils;
import me.pelsatix.imagepicker.util.ImagePicker;
import me.pelsatix.imagepicker.util.Utils;

/**
 * Choose images from MediaStore or the camera. The chosen paths are returned under
 * EXTRA_OUTPUT_LIST.
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * REQUEST_PICK is the code callers of start receive results under; the other two are used only
     * inside this screen.
     */
    private static final int REQUEST_PICK = 0x44;
    private static final int REQUEST_CAMERA = 0x46;
    private static final int REQUEST_PERMISSION = 0x47;

    private static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    private static final String EXTRA_MULTI_SELECT = "multiSelect";
    private static final String EXTRA_SHOW_CAMERA = "showCamera";
    private static final String EXTRA_ENABLE_CROP = "enableCrop";
    private static final String EXTRA_CROP_MODE = "cropMode";
    /**
     * Key of the result list of picked file paths.
     */
    private static final String EXTRA_OUTPUT_LIST = "OutputList";

    private int mMaxSelectNum;
    private boolean mMultiSelect;
    private boolean mShowCamera;
    private boolean mEnableCrop;
    private CropImageView.CropMode mCropMode;

    private TextView mDoneText;
    private List<String> mImageList = new ArrayList<>();
    /**
     * An ArrayList, as putStringArrayListExtra requires, holding selected paths in the order they
     * were picked.
     */
    private ArrayList<String> mSelectList = new ArrayList<>();
    private PickerAdapter mAdapter;

    /**
     * The result comes back to the caller's onActivityResult under REQUEST_PICK.
     */
    public static void start(Activity activity, ImagePicker imagePicker) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, imagePicker.getMaxSelectNum());
        intent.putExtra(EXTRA_MULTI_SELECT, imagePicker.isMultiSelect());
        intent.putExtra(EXTRA_SHOW_CAMERA, imagePicker.isShowCamera());
        intent.putExtra(EXTRA_ENABLE_CROP, imagePicker.isEnableCrop());
        intent.putExtra(EXTRA_CROP_MODE, imagePicker.getCropMode());
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        Intent intent = getIntent();
        // Defaults when an extra is missing: up to 9 images, single select, camera cell shown and
        // cropping on; the crop mode is null unless given.
        mMaxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        mMultiSelect = intent.getBooleanExtra(EXTRA_MULTI_SELECT, false);
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mEnableCrop = intent.getBooleanExtra(EXTRA_ENABLE_CROP, true);
        mCropMode = (CropImageView.CropMode) intent.getSerializableExtra(EXTRA_CROP_MODE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("选择图片");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, so the caller sees a cancel.
                finish();
            }
        });

        // Single select returns on the first pick, so only multi select needs the done button.
        mDoneText = (TextView) findViewById(R.id.id_picker_done_textView);
        mDoneText.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
        mDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing selected does nothing.
                if (!mSelectList.isEmpty()) {
                    finishWithResult(mSelectList);
                }
            }
        });
        updateDoneText();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_picker_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PickerAdapter();
        recyclerView.setAdapter(mAdapter);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Images are listed only once reading external storage is allowed; otherwise the grant
            // callback loads them.
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // On denial the screen stays open with an empty grid, or only the camera cell.
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Newest images first.
     */
    private void loadImages() {
        // Cleared first so a repeated load does not list images twice.
        mImageList.clear();
        // Only the DATA column, the file path, is read, sorted by DATE_ADDED descending; a null
        // cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImageList.add(cursor.getString(0));
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // E.g. two picked out of at most 9 reads 完成(2/9).
        mDoneText.setText("完成(" + mSelectList.size() + "/" + mMaxSelectNum + ")");
    }

    private void onImageClick(String path) {
        if (!mMultiSelect) {
            onSinglePicked(path);
        } else if (mSelectList.contains(path)) {
            mSelectList.remove(path);
        } else if (mSelectList.size() < mMaxSelectNum) {
            mSelectList.add(path);
        } else {
            Toast.makeText(this, "最多选择" + mMaxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateDoneText();
        // Redraws every cell so the check marks and the count match mSelectList.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A single pick goes through the crop page when cropping is on.
     */
    private void onSinglePicked(String path) {
        if (mEnableCrop) {
            // The crop screen answers with REQUEST_CROP, handled in onActivityResult.
            ImageCropActivity.startCrop(this, path, mCropMode);
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            finishWithResult(list);
        }
    }

    /**
     * The camera returns its picture as a bitmap in "data", which is saved to a camera file in
     * onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no activity can take a picture, the intent is not sent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and those without data are ignored, leaving the grid as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The bitmap is written to a new camera file as JPEG so the photo can be handled as a
            // path like the listed images.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = FileUtils.createCameraFile(this);
            Utils.saveBitmapToDisk(bitmap, file);
            // The photo joins the list at the top and is picked like any other image.
            mImageList.add(0, file.getPath());
            // In single select this finishes or opens cropping; in multi select it selects the
            // photo if the limit allows.
            onImageClick(file.getPath());
        } else if (requestCode == ImageCropActivity.REQUEST_CROP) {
            ArrayList<String> list = new ArrayList<>();
            // The cropped file's path becomes the only result, in place of the originally picked
            // one.
            list.add(data.getStringExtra(ImageCropActivity.EXTRA_OUTPUT_PATH));
            finishWithResult(list);
        }
    }

    private void finishWithResult(ArrayList<String> list) {
        // Sets RESULT_OK with the list before finishing so the caller receives it.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_OUTPUT_LIST, list));
        finish();
    }

    private class PickerAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // One extra cell for the camera when shown, e.g. 20 images give 21 cells.
            return mImageList.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_image_picker_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // With the camera shown, the first cell opens it and images start at 1.
            if (mShowCamera && position == 0) {
                holder.cameraText.setVisibility(View.VISIBLE);
                holder.checkText.setVisibility(View.GONE);
                // Listeners are set on every bind because a recycled holder may have shown an
                // image or the camera before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            // E.g. cell 5 shows mImageList[4] with the camera shown, and mImageList[5] without it.
            final String path = mImageList.get(mShowCamera ? position - 1 : position);
            holder.cameraText.setVisibility(View.GONE);
            holder.checkText.setVisibility(mSelectList.contains(path) ? View.VISIBLE : View.GONE);
            // Glide loads the file scaled to fill the cell, cropping the overflow.
            Glide.with(ImagePickerActivity.this).load(new File(path)).centerCrop().into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView cameraText;
        TextView checkText;

        /**
         * Looks the child views up once per inflated cell, so binds reuse them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_picker_imageView);
            cameraText = (TextView) itemView.findViewById(R.id.id_picker_camera_textView);
            checkText = (TextView) itemView.findViewById(R.id.id_picker_check_textView);
        }
    }
}
