/*
 * Encodes a string as a 350 by 350 QR code, paints it into a bitmap, draws the mark drawable over
 * its centre and puts the result into the given ImageView, all during construction. Null or empty
 * text leaves the view untouched, and an encoding failure is only printed.
 */
package com.torlevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torlevia.R;

import java.util.Hashtable;

/**
 * 加载二维码成图片
 */
public final class QrCodeLoader {
	Context context;

	public QrCodeLoader(Context context, String qrCode, ImageView view) {
		this.context = context;
		drawQrCode(qrCode, view);

	}

	private int qrWidth = 350;// 二维码宽度
	private int qrHeight = 350;// 二维码高度

	private void drawQrCode(String picPath, ImageView view) {

		Bitmap bitmap, mark_bitmap;
		try {
			new QRCodeWriter();
			BitMatrix bitMatrix;
			if (picPath != null && !"".equals(picPath)
					&& picPath.length() > 0) {

				Hashtable hints = new Hashtable();
				// Error correction level H gives the most redundancy, which lets the code stay
				// readable although its centre is covered by the mark.
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				bitMatrix = new MultiFormatWriter().encode(picPath, BarcodeFormat.QR_CODE, qrWidth, qrHeight,
						hints);

				int width = bitMatrix.getWidth();
				int height = bitMatrix.getHeight();

				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						// Set modules become opaque black and the rest opaque white, stored row by
						// row at index y * width + x.
						if (bitMatrix.get(x, y)) {
							pixels[y * width + x] = 0xff000000;
						} else {
							pixels[y * width + x] = 0xffffffff;
						}
					}
				}

				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
				mark_bitmap = ((BitmapDrawable) context.getResources()
						.getDrawable(R.drawable.mark)).getBitmap();

				int mark_width = mark_bitmap.getWidth();
				int mark_height = mark_bitmap.getHeight();

				// 将标志图片绘制在二维码中央
				int startX = (qrWidth - mark_width) / 2;
				int startY = (qrHeight - mark_height) / 2;
				// With a 70-pixel-square mark, startX = startY = (350 - 70) / 2 = 140, so the
				// destination rectangle runs from 140 to 210 on both axes.
				Rect dst = new Rect(startX, startY, startX + mark_width,
						startY + mark_height);

				Canvas qr_canvas = new Canvas(bitmap);
				Rect src = new Rect(0, 0, mark_width, mark_height);
				qr_canvas.drawBitmap(mark_bitmap, src, dst, null);

				view.setImageBitmap(bitmap);
			}

		} catch (WriterException e) {
			e.printStackTrace();
			return;
		}

	}

}
