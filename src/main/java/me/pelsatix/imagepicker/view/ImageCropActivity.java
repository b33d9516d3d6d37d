/*
 * Shows a chosen image in a crop view and writes the cropped result to a new cache file, returning
 * its path to the caller. startCrop puts the source path and crop mode into the intent, and
 * onCreate reads them, falling back to 1:1. initView decodes a downsampled, rotation-corrected
 * bitmap, and registerListener wires up back and done. Pressing done shows a progress dialog,
 * crops, saves to FileUtils.createCropFile and finishes with RESULT_OK.
 */
package me.pelsatix.imagepicker.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.pelsatix.imagepicker.R;
import me.pelsatix.imagepicker.util.CropUtil;
import me.pelsatix.imagepicker.util.FileUtils;
import me.pelsatix.imagepicker.util.Utils;

/**
 * Crop ImageView.
 */

public class ImageCropActivity extends AppCompatActivity {

    /**
     * The request code startCrop uses, which a caller's result handler compares against before
     * reading EXTRA_OUTPUT_PATH.
     */
    public static final int REQUEST_CROP = 0x45;
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_CROP_MODE = "cropMode";
    public static final String EXTRA_OUTPUT_PATH = "outputPath";

    /**
     * The id passed to showDialog and matched in onCreateDialog.
     */
    private static final int PROGRESS_DIALOG_ID = 1000;


    private Toolbar toolbar;
    private TextView doneText;
    private CropImageView cropImageView;
    private CropImageView.CropMode mCropMode;
    private File mImageFile;

    /**
     * start crop page
     */
    public static void startCrop(Activity activity, String imagePath, CropImageView.CropMode cropMode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_CROP_MODE, cropMode);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);

        Intent intent = getIntent();
        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        // A missing path extra makes new File(null) throw a NullPointerException, so callers must
        // always pass EXTRA_IMAGE_PATH.
        mImageFile = new File(imagePath);

        // CropMode is an enum, so it travels as a Serializable extra.
        mCropMode = (CropImageView.CropMode) intent.getSerializableExtra(EXTRA_CROP_MODE);
        if (null == mCropMode) {
            mCropMode = CropImageView.CropMode.RATIO_1_1;
        }

        // initialize view
        initView();

        // register listener
        registerListener();
    }

    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);

        doneText = (TextView) findViewById(R.id.done_text);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropImageView.setCropMode(mCropMode);
        cropImageView.setHandleSizeInDp(10);

        // avoid OOM
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            // The sample size is worked out from the file first, so the decode allocates a reduced
            // bitmap. An inSampleSize of 2 halves width and height and quarters the memory.
            int sampleSize = Utils.calculateBitmapSampleSize(mImageFile);
            is = new FileInputStream(mImageFile);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(is, null, option);
            // An undecodable file leaves the crop view empty, and done then reports the load
            // failure.
            if (null == bitmap) {
                return;
            }
            // The EXIF rotation is applied so the image shows upright, and the % 360 keeps the
            // angle under one full turn.
            int rotate = CropUtil.getExifRotation(mImageFile);
            // crop view
            cropImageView.setImageBitmap(Utils.rotateBitmap(bitmap, rotate % 360));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, the early return included, so the stream is released.
            CropUtil.closeSilently(is);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case PROGRESS_DIALOG_ID:
                // Indeterminate and not cancelable, so back cannot close it while the save runs.
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;

                progressDialog.setMessage(this.getString(R.string.save_ing));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    public void registerListener() {
        // The back arrow finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(PROGRESS_DIALOG_ID);
                // save crop bitmap
                Bitmap bitmap = cropImageView.getCroppedBitmap();
                // With no image loaded there is nothing to crop: the page closes with a word and
                // the picker stays open.
                if (null == bitmap) {
                    Toast.makeText(ImageCropActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                    // No result is set, so the caller receives RESULT_CANCELED.
                    finish();
                    return;
                }
                File file = FileUtils.createCropFile(ImageCropActivity.this);
                // The file is written before the bitmap is recycled, because recycling frees its
                // pixels.
                Utils.saveBitmapToDisk(bitmap, file);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // The caller reads the saved crop's path from EXTRA_OUTPUT_PATH.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_PATH, file.getPath()));
                finish();
            }
        });
    }
}
