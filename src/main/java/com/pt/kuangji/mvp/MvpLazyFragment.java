/*
 * Defers building, attaching and loading the presenter until the lazy init runs. If the fragment
 * is destroyed before then, the presenter is still null, and the guard in onDestroy skips cleanup.
 */
package com.pt.kuangji.mvp;

import android.view.View;

import com.pt.kuangji.base.MyLazyFragment;

/**
 * mvp       懒加载fragment
 */
public abstract class MvpLazyFragment<P extends  BasePresenter> extends MyLazyFragment implements View.OnClickListener {


    private P presenter;

    @Override
    protected void onLazyInit() {
        presenter=createPresenter();
        presenter.attachView(this);
        presenter.initData();
        super.onLazyInit();
    }

    public P getPresenter() {
        return presenter;
    }



    protected  abstract P createPresenter();

    @Override
    public void onDestroy() {
        if(presenter != null){
            presenter.disposeAll();
            presenter.detachView();
        }
        super.onDestroy();
    }
}
