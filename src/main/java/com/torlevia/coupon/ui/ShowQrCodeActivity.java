/*
 * Displays a coupon's code as text and as a QR image built by QrCodeLoader. onCreate reads the
 * coupon id and source marker from the intent extras. When the source is "4" it also reads the use
 * details and the code. init then binds the views and gives both buttons one
 * ShowQrCodeClickListener.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.util.QrCodeLoader;

/**
 * 显示二维码图片消费
 */
public class ShowQrCodeActivity extends Activity {

    private ImageButton backButton;// 返回按钮
    private ImageView qrCodeView;// 二维码图片
    private TextView codeView;// 优惠券CODE码
    private Button detailsButton;// 查看详情按钮

    private String sourceType = "";// 跳转来源
    String useStatus = "";// 使用状态
    String positionId = "";
    String comment = "";// 使用状态描述
    String useId = "";// 优惠券使用ID

    private String pendingValue = "";

    private String tempValue = "";
    private String extraValue = "";
    String couponId = "";
    private String couponCode = "";
    private int qrWidth = 350;
    private int qrHeight = 350;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉程序的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 调用自己定制的布局
        this.setContentView(R.layout.showqrcode);
        // Both extras must be present, because toString is called on each value as it is read.
        couponId = this.getIntent().getExtras().get("CouponId").toString();// 优惠券id
        sourceType = this.getIntent().getExtras().get("typefrom").toString();// 跳转来源
        // Only source "4" supplies the use id, status, comment, position and code. For any other
        // source, couponCode stays "", so the code view shows no text.
        if ("4".equals(sourceType)) {
            useId = this.getIntent().getExtras().get("use_Id").toString();
            useStatus = this.getIntent().getExtras().get("use_status")
                    .toString();
            comment = this.getIntent().getExtras().get("comment").toString();
            positionId = this.getIntent().getExtras().get("positionId")
                    .toString();
            couponCode = this.getIntent().getExtras().get("code").toString();
        }
        init();
    }

    private void init() {

        backButton = (ImageButton) this.findViewById(R.id.showqrcode_ib_return);
        qrCodeView = (ImageView) this
                .findViewById(R.id.showqrcode_iv_qrcode);
        codeView = (TextView) this.findViewById(R.id.showqrcode_tv_code);
        detailsButton = (Button) this
                .findViewById(R.id.showqrcode_bt_details);

        // 退出按钮
        backButton.setOnClickListener(clickListener);
        detailsButton.setOnClickListener(clickListener);

        codeView.setText(couponCode);

        // The loader is not kept in a field; it is handed the image view to fill with the QR image
        // for couponCode.
        new QrCodeLoader(getApplicationContext(), couponCode, qrCodeView);
    }

    /**
     * Field initializers run before onCreate, so this listener exists by the time init attaches it
     * to both buttons.
     */
    private View.OnClickListener clickListener = new ShowQrCodeClickListener(this);

}
