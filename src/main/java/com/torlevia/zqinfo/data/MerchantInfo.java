package com.torlevia.zqinfo.data;

import com.torlevia.zqinfo.parser.InfoDetail;

/**
 * One merchant of the similar-merchant grid, as MerchantXmlHandler fills it: the id in title, the
 * name in author and the logo url in content; the logo's file name is kept beside them.
 */
public class MerchantInfo extends InfoDetail {

	private String imageName;

	/** 商家图片地址 */
	public final String getImageUrl() {
		return getContent();
	}

	/** 商家图片的文件名 */
	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
