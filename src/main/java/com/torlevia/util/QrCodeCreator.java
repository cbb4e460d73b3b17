package com.torlevia.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 生成二维码并显示在图片上。The name its callers use for QrCodeLoader, which draws the code with
 * zxing.
 */
public final class QrCodeCreator {

	public QrCodeCreator(Context context, String qrCode, ImageView view) {
		new QrCodeLoader(context, qrCode, view);
	}
}
