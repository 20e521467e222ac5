/*
 * Presenter bound to USDTAssetsActivity; initData stores a new USDTAssetsModel in its field.
 */
package com.pt.kuangji.mvp.usdtassets;

import com.pt.kuangji.mvp.BasePresenter;

public final class USDTAssetsPresenter extends BasePresenter<USDTAssetsActivity> {
  private USDTAssetsModel model;

  @Override
  public void initData() {
    model = new USDTAssetsModel();
  }
}
