/*
 * Adds the same presenter lifecycle as MvpActivity on top of the photo pick and capture base:
 * build and attach in startPresenter, then dispose and detach in onDestroy.
 */
package com.pt.kuangji.mvp;

import android.view.View;

public abstract class MvpPictureActivity <P extends  BasePresenter> extends BasePhotoActivity implements View.OnClickListener {

    private P presenter;

    @Override
    public void startPresenter() {
        presenter=createPresenter();
        presenter.attachView(this);
        presenter.initData();
        super.startPresenter();
    }

    @Override
    protected void onDestroy() {
        if(presenter != null){
            presenter.disposeAll();
            presenter.detachView();
        }
        super.onDestroy();
    }
    protected  abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
