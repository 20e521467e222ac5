/*
 * Keeps one view reference between attachView and detachView, and collects subscriptions in a
 * CompositeDisposable that disposeAll ends together.
 */
package com.pt.kuangji.mvp;

import com.pt.kuangji.api.ApiManager;
import com.pt.kuangji.api.QuestionApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 和一个view交互的方法抽取取
 */
public abstract class BasePresenter<V> {

    private V view;

    /**
     * Once disposed, a CompositeDisposable also disposes anything added to it later.
     */
    protected CompositeDisposable disposables=new CompositeDisposable();

    public void detachView(){
        this.view=null;
    }

    public void attachView(V view){
        this.view=view;
    }

    /**
     * Returns null before attachView and after detachView.
     */
    public V getView(){
        return view;
    }


    public abstract void initData();

    public QuestionApi getRepository() {
        return ApiManager.getInstance().mainApi;
    }

    public void disposeAll(){
        this.disposables.dispose();
    }
}
