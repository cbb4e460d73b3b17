/*
 * Dispatches the clicks of the goods details screen by view id. The back control closes the
 * screen, the favorite button starts a CollectGoodsThread, the confirm button opens
 * ExchangeConfirmActivity with the goods fields, and the phone row opens the dialer. Favorite and
 * confirm both need ZQKJActivity.loggedIn; without it they show a toast and open LoginActivity.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.exchange.model.GoodsInfo;

final class ExchangeDetailsClickListener
  implements View.OnClickListener
{
  final ExchangeGoodsDetailsActivity activity;

  ExchangeDetailsClickListener(ExchangeGoodsDetailsActivity paramExchangeGoodsDetailsActivity)
  {
    this.activity = paramExchangeGoodsDetailsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // This intent serves the login and phone-validation branches; only one of them runs per click.
    Intent localIntent = new Intent();
    switch (paramView.getId())
    {
    case R.id.exchangedetails_lyt_return:
      this.activity.finish();
      break;
    case R.id.exchangedetails_ib_favorite:
      if (ZQKJActivity.loggedIn)
      {
        // The thread reads goodsId, goodsFid, flagTrue and sourceFlag from the activity itself, so
        // nothing else is passed here.
        new CollectGoodsThread(this).start();
        break;
      }
      Toast.makeText(this.activity, "您尚未登陆！", Toast.LENGTH_LONG).show();
      localIntent.setClass(this.activity, LoginActivity.class);
      this.activity.startActivity(localIntent);
      break;
    case R.id.exchange_details_sure:
      if (ZQKJActivity.loggedIn)
      {
        // A userPhone of "0" sends the user to Phonevalidate and "1" opens the confirm screen; any
        // other value does nothing. A null userPhone throws here.
        String userPhone = ZQKJActivity.userPhone;
        if (userPhone.equals("0"))
        {
          Toast.makeText(this.activity, "您的账号还没通过手机验证，赶快去验证吧！", Toast.LENGTH_LONG).show();
          localIntent.setClass(this.activity, Phonevalidate.class);
          this.activity.startActivity(localIntent);
        }
        else if (userPhone.equals("1"))
        {
          // Uses the first goods record and the first cached image URL, so goodsDetails must be
          // non-empty by now. The image extra is "" when no image was cached.
          Intent localIntent2 = new Intent(this.activity, ExchangeConfirmActivity.class);
          localIntent2.putExtra("details_goods_id", this.activity.goodsId);
          localIntent2.putExtra("details_goods_title", ((GoodsInfo)this.activity.goodsDetails.get(0)).getTitle());
          localIntent2.putExtra("details_goods_specification", ((GoodsInfo)this.activity.goodsDetails.get(0)).getSpecification());
          localIntent2.putExtra("details_goodstype", ((GoodsInfo)this.activity.goodsDetails.get(0)).getGoodsType());
          localIntent2.putExtra("details_goods_buy_type", ((GoodsInfo)this.activity.goodsDetails.get(0)).getBuyType());
          localIntent2.putExtra("limit_num", ((GoodsInfo)this.activity.goodsDetails.get(0)).getLimitNum());
          localIntent2.putExtra("details_goods_price", ((GoodsInfo)this.activity.goodsDetails.get(0)).getPrice());
          localIntent2.putExtra("details_goods_market", ((GoodsInfo)this.activity.goodsDetails.get(0)).getMarketPrice());
          localIntent2.putExtra("details_goods_time", ((GoodsInfo)this.activity.goodsDetails.get(0)).getTime());
          localIntent2.putExtra("details_goods_img", this.activity.cachedItems.isEmpty() ? "" : (String)this.activity.cachedItems.get(0));
          this.activity.startActivity(localIntent2);
        }
        break;
      }
      Toast.makeText(this.activity, "您尚未登陆！", Toast.LENGTH_LONG).show();
      localIntent.setClass(this.activity, LoginActivity.class);
      this.activity.startActivity(localIntent);
      break;
    case R.id.exchange_details_phonelilayout:
      // Dials the phone of the first goods record, so goodsDetails must be non-empty; the DIAL
      // action only fills in the number and does not place the call.
      Intent localIntent1 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((GoodsInfo)this.activity.goodsDetails.get(0)).getPhone()));
      this.activity.startActivity(localIntent1);
      break;
    default:
      break;
    }
  }
}
