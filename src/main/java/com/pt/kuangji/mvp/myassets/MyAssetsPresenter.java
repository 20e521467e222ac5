/*
 * Presenter bound to MyAssetsActivity; initData stores a new MyAssetsModel in its field.
 */
package com.pt.kuangji.mvp.myassets;

import com.pt.kuangji.mvp.BasePresenter;

public final class MyAssetsPresenter extends BasePresenter<MyAssetsActivity> {
  private MyAssetsModel model;

  @Override
  public void initData() {
    model = new MyAssetsModel();
  }
}
