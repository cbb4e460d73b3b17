/*
 * Entry screen for consumption checks, with coupon and group-buy verification. onCreate binds the
 * back button, two images and two scan buttons, and sends all five clicks to one
 * ValidationClickListener.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torlevia.R;

/**
 * 验证消费
 */
public class ValidationOfConsumptionActivity extends Activity {

    private ImageButton backButton;// 返回按钮
    private ImageView couponImageView, groupImageView;// 优惠券验证，团购验证
    private Button couponScanButton, groupScanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.validationofconsumption);
        backButton = (ImageButton) this.findViewById(R.id.validation_ib_return);
        couponImageView = (ImageView) this.findViewById(R.id.validation_iv_coupon);
        couponScanButton = (Button) this.findViewById(R.id.validation_iv_coupon_scanqr);
        groupImageView = (ImageView) this.findViewById(R.id.validation_iv_group);
        groupScanButton = (Button) this.findViewById(R.id.validation_iv_group_scanqr);

        // One listener instance serves all five views.
        backButton.setOnClickListener(clickListener);
        couponImageView.setOnClickListener(clickListener);
        couponScanButton.setOnClickListener(clickListener);
        groupScanButton.setOnClickListener(clickListener);
        groupImageView.setOnClickListener(clickListener);
    }

    /**
     * Created in the field initializer, which runs before onCreate, so it is non-null when
     * onCreate attaches it to the views.
     */
    private View.OnClickListener clickListener = new ValidationClickListener(this);
}
