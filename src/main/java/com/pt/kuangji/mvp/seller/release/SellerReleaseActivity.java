/*
 * Gives MvpActivity the seller-release layout and toolbar id, and creates SellerReleasePresenter
 * through newPresenter.
 */
package com.pt.kuangji.mvp.seller.release;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

public final class SellerReleaseActivity extends MvpActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.acitivty_seller_release;
  }

  /**
   * Returns tb_merchant_title, the same toolbar id that MonetMerchantManageActivity returns for
   * its own layout.
   */
  @Override
  protected int getToolbarId() {
    return R.id.tb_merchant_title;
  }


  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  protected SellerReleasePresenter newPresenter() {
    return new SellerReleasePresenter();
  }
}
