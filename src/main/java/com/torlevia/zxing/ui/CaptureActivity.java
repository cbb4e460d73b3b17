package com.torlevia.zxing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torlevia.R;
import com.torlevia.coupon.ui.ScanQrCodeActivity;
import com.torlevia.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * 二维码扫描
 * <p/>
 * 从相机取一帧图像并解码，解出的消费码连同 "type"（coupon 或 group）交给 ScanQrCodeActivity 验证
 */
public class CaptureActivity extends Activity {

	String type = "";
	ImageView previewView;
	TextView statusView;
	private ImageButton backButton;
	private CameraManager cameraManager;
	DecodeTask decodeTask;

	/**
	 * Decodes a QR code from the frame's pixels; returns null when the frame holds none.
	 */
	static String decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new QRCodeReader().decode(bitmap, hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	// 扫描结果：有消费码时打开验证界面，否则提示重新对准
	void handleDecode(String code) {
		if (code == null || "".equals(code)) {
			statusView.setText("未识别到二维码，请对准二维码后重试");
			Bitmap frame = cameraManager.takeFrame();
			if (frame != null) {
				previewView.setImageBitmap(frame);
				decodeTask = new DecodeTask(this);
				decodeTask.execute(frame);
			}
			return;
		}
		Intent intent = new Intent(this, ScanQrCodeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("code", code);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture);
		type = getIntent().getStringExtra("type");
		previewView = (ImageView) findViewById(R.id.capture_preview);
		statusView = (TextView) findViewById(R.id.capture_status);
		backButton = (ImageButton) findViewById(R.id.capture_back);
		backButton.setOnClickListener(new CaptureBackClickListener(this));
		cameraManager = new CameraManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bitmap frame = cameraManager.takeFrame();
		if (frame == null) {
			statusView.setText("无法打开相机，请检查相机设置");
			return;
		}
		previewView.setImageBitmap(frame);
		statusView.setText("正在识别二维码...");
		decodeTask = new DecodeTask(this);
		decodeTask.execute(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A cancelled task hands on no result, which ends the retries; onResume decodes again.
		if (decodeTask != null) {
			decodeTask.cancel(false);
		}
	}
}
