/*
 * Base fragment that binds ButterKnife views and opens the shared "conference_sp" preferences each
 * time its view is created. UILazyFragment and its parent build the view, and this class binds to
 * the result. The title-bar callbacks are empty, so unlike MyActivity a left click does nothing
 * unless a subclass overrides it.
 */
package com.pt.kuangji.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.toast.ToastUtils;
import com.pt.kuangji.util.PreferencesStore;

public abstract class MyLazyFragment extends UILazyFragment implements OnTitleBarListener {
    protected Context activityContext;

    private Unbinder unbinder;
    public PreferencesStore sharedPrefs;

    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds to the view returned by super, so the @BindView fields of the subclass point into
        // this fragment's layout.
        unbinder = ButterKnife.bind(this, view);
        sharedPrefs = new PreferencesStore(getActivity(), "conference_sp");
        // Holds the host activity at the time the view was created.
        activityContext = getActivity();


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreateView.
        super.onDestroy();
        // 解绑黄油刀
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {

    }


    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

}
