/*
 * Creates the presenter when startPresenter runs, attaches this activity as its view, lets it load
 * data, and only then continues the base start. handleError maps a throwable to an
 * ExceptionReason, and showError turns that reason into a toast. onDestroy disposes the
 * presenter's subscriptions before detaching the view.
 */
package com.pt.kuangji.mvp;

import android.view.View;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.pt.kuangji.R;
import com.pt.kuangji.base.MyActivity;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * mvp Activity
 */
public abstract class MvpActivity <P extends  BasePresenter> extends MyActivity implements View.OnClickListener {

    private P presenter;

    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR;
    }

    /**
     * UNKNOWN_ERROR shows no toast; every other reason shows its string resource.
     */
    public void showError(ExceptionReason reason){
        switch (reason){
            case UNKNOWN_ERROR:
                break;
            case CONNECT_ERROR:
                showToast(getResources().getText(R.string.connect_error));
                break;
            case CONNECT_TIMEOUT:
                showToast(getResources().getText(R.string.connect_timeout));
                break;
            case BAD_NETWORK:
                showToast(getResources().getText(R.string.bad_network));
                break;
            case PARSE_ERROR:
                showToast(getResources().getText(R.string.parse_error));
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and the first match wins. For example, a SocketTimeoutException is
     * an InterruptedIOException and so becomes CONNECT_TIMEOUT, while any unmatched type becomes
     * UNKNOWN_ERROR and shows nothing.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            showError(ExceptionReason.BAD_NETWORK);
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            showError(ExceptionReason.CONNECT_ERROR);
        } else if (throwable instanceof InterruptedIOException) {
            showError(ExceptionReason.CONNECT_TIMEOUT);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            showError(ExceptionReason.PARSE_ERROR);
        } else {
            showError(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void startPresenter() {
        // Each call builds a new presenter; getPresenter returns null until this runs.
        presenter=createPresenter();
        presenter.attachView(this);
        presenter.initData();
        super.startPresenter();
    }

    @Override
    protected void onDestroy() {
        // The null guard covers an activity destroyed before startPresenter ran.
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
