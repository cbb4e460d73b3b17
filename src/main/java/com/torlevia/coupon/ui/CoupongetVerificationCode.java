/*
 * Fetches a verification code for the coupon id passed in the "CouponId" extra and shows it as a
 * QR image with a mark drawn at its centre. onCreate starts VerificationCodeTask.
 * loadVerificationCode requests "use_coupon" with type "1", the session uid and the coupon id. It
 * stores the returned code and signals the handler with message 0 on status "1", or with message 1
 * on any other status or parse failure. generateQrCode is static and reads the activity's qrWidth
 * and qrHeight and its resources to build the bitmap.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 获取验证码详细信息
 * @ClassName: CoupongetVerificationCode
 */
public class CoupongetVerificationCode extends Activity {

	private ImageButton backButton;
	ImageView qrImage;
	TextView codeText;
	private String status = "";
	
	private VerificationCodeTask qrTask;
	private Handler handler;
	
	String code = "";
	private String uid = "";
	private String couponId = "";

	/**
	 * Used both as the requested encode size and to centre the mark, so changing one dimension
	 * moves the mark too.
	 */
	int qrWidth = 350;
	int qrHeight = 350;

	private List resultList = new ArrayList();

	// 根据内容生成二维码图片，并在中间绘制标志图
	static void generateQrCode(CoupongetVerificationCode activity, String content, ImageView imageView) {
		try {
			new QRCodeWriter();
			if (content != null && !"".equals(content) && content.length() > 0) {
				Hashtable hints = new Hashtable();
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, activity.qrWidth, activity.qrHeight, hints);
				int width = matrix.getWidth();
				int height = matrix.getHeight();
				// Row-major ARGB pixels: a set module is opaque black and a clear one opaque
				// white. For width 350, module (x=2, y=1) lands at index 1*350+2 = 352.
				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (matrix.get(x, y)) {
							pixels[y * width + x] = 0xff000000;
						} else {
							pixels[y * width + x] = 0xffffffff;
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
				Bitmap mark = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mark)).getBitmap();
				int markWidth = mark.getWidth();
				int markHeight = mark.getHeight();
				// Centres the mark on the requested size: a 70-pixel mark gives left = (350-70)/2
				// = 140, covering 140 to 210.
				int left = (activity.qrWidth - markWidth) / 2;
				int top = (activity.qrHeight - markHeight) / 2;
				Rect dst = new Rect(left, top, left + markWidth, top + markHeight);
				// The source rect is the whole mark and the destination is the same size, so the
				// mark is drawn unscaled over the QR pixels.
				new Canvas(bitmap).drawBitmap(mark, new Rect(0, 0, markWidth, markHeight), dst, null);
				imageView.setImageBitmap(bitmap);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取验证码
	 */
	public final void loadVerificationCode() {

		String couponText = new String("");
		ApiClient apiClient = new ApiClient();

		uid = ZQKJActivity.userSession;

		couponText = apiClient.requestData(new String[] {
				"act", "use_coupon", 
				"type", "1", 
				"uid", uid,
				"cid", couponId
		});
		

		JsonResultParser jrp = new JsonResultParser();
		
		try {

			if (resultList.size() > 0) {

				resultList.clear();
			}
			resultList = jrp.parse(couponText);
			
			// Same nested shape as the other coupon calls. "1" reads "code" and sends message 0.
			// Any other status sends message 1. A parse error also sends message 1.
			status = (String) ((HashMap)(((List)(((HashMap)resultList.get(0)).get("status"))).get(0))).get("status");
			System.out.println("verificationinfolist1="+resultList);
			if(!"".equals(status)&&"1".equals(status)) {
				// Stored before message 0 is sent, so the handler can read code when it runs.
				code = (String) ((HashMap)(((List)(((HashMap)resultList.get(0)).get("code"))).get(0))).get("code");
				Message msg = handler.obtainMessage(0);
				handler.sendMessage(msg);	
			} else {
				Message msg = handler.obtainMessage(1);
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			Message msg = handler.obtainMessage(1);
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupongetverificationcode);
		
		//接收传递过来的优惠券的id
		Intent intent = getIntent();
		Bundle b=intent.getExtras();		
		// The starting Intent must carry a "CouponId" extra; any value type is accepted because it
		// is converted with toString.
		couponId = b.get("CouponId").toString();
		
		
		//返回按钮		
		backButton = (ImageButton) this.findViewById(R.id.coupongetverificationcode_back);
		backButton.setOnClickListener(new VerificationCodeCloseListener(this));	
		
		qrImage = (ImageView) this.findViewById(R.id.couponverification_iv_qrcode);
		codeText = (TextView) this.findViewById(R.id.couponverification_codetext);
		
		qrTask = new VerificationCodeTask(this);
		qrTask.execute();
		
		handler = new VerificationCodeHandler(this);
	}
}
