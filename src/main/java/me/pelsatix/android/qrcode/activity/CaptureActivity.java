/*
 * Scans a QR code from the camera preview and returns its text to the caller under the "result"
 * extra with RESULT_OK. The camera is opened on resume or once the CAMERA permission is granted,
 * and released on pause; preview starts only when both the camera and the surface exist, with
 * whichever comes last calling startPreview. Frames are decoded by one reused QRCodeReader until
 * one succeeds.
 */
package me.pelsatix.android.qrcode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.briviza.zhongbanglian.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码: 解码相机预览的每一帧, 找到二维码后把文字放在 "result" 里返回
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.id_capture_surfaceView);
        surfaceView.getHolder().addCallback(this);
        // Without the permission, the grant callback opens the camera instead of onResume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was cancelled, which is treated like a denial
        // and ends the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "没有相机权限, 无法扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        // onResume and the permission callback can both reach here, so a second call keeps the
        // camera already opened.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() returns the first back-facing camera, or null on a device without one;
            // both failures end in the toast below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // 相机被占用
            mCamera = null;
        }
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCamera.setPreviewCallback(this);
        if (mSurfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotates only the on-screen preview for portrait; the frame bytes passed to
        // onPreviewFrame keep the sensor orientation.
        mCamera.setDisplayOrientation(90);
        mCamera.startPreview();
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so openCamera can start the preview when the camera is opened after the surface
        // already exists.
        mSurfaceHolder = holder;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
    }

    /**
     * 预览帧是 YUV 数据, 取亮度部分交给 zxing 解码
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can keep arriving between finish and onPause, so frames after a successful decode
        // are ignored.
        if (isFinishing()) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // In the default NV21 preview format the first width*height bytes are the luminance plane,
        // which is all zxing needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 这一帧没有二维码, 继续扫描下一帧
        } finally {
            // The reader is reused for every frame, so its state is reset whether or not decoding
            // succeeded.
            mReader.reset();
        }
    }
}
