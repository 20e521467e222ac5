/*
 * Shows the released-orders layout under its toolbar and takes no action on clicks.
 */
package com.pt.kuangji.mvp.seller.released;

import android.view.View;

import com.pt.kuangji.R;
import com.pt.kuangji.mvp.BasePresenter;
import com.pt.kuangji.mvp.MvpActivity;

/**
 * 我已经发布的挂单: the seller's released orders, a screen with its title bar only.
 */
public final class SellerReleasedActivity extends MvpActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_seller_released;
  }

  @Override
  protected int getToolbarId() {
    return R.id.tb_released_title;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public BasePresenter createPresenter() {
    // The presenter comes from newPresenter, which builds a new SellerReleasedPresenter on each
    // call.
    return newPresenter();
  }

  protected SellerReleasedPresenter newPresenter() {
    return new SellerReleasedPresenter();
  }
}
