/*
 * Shows a series of guide images in one ImageView, then opens LoginActivity. initView shows guide1
 * and attaches a click listener. Each click builds a resource name from guide plus index, shows
 * that image and advances index. Once index reaches 6, a click opens LoginActivity instead. Views
 * are looked up through a lazily built map from id to view.
 */
package com.pt.kuangji.mvp.luncher;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pt.kuangji.R;
import com.pt.kuangji.util.ResUtils;
import com.pt.kuangji.base.MyActivity;
import com.pt.kuangji.mvp.login.LoginActivity;

import java.util.HashMap;

public final class GuideActivity extends MyActivity {
    private HashMap<Integer, View> viewCache;
    // guide1 is shown first; each click shows the next guide image until the last one
    private int index = 2;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Builds the map on the first call and stores each findViewById result, so repeat lookups skip
     * the search. A null result is stored too, but it reads back as null, so that id is searched
     * again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected void initView() {
        ((ImageView) findCachedViewById(R.id.guide_image_view)).setImageResource(R.mipmap.guide1);
        ((ImageView) findCachedViewById(R.id.guide_image_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With index starting at 2, four clicks show guide2 to guide5 and raise index to
                // 6. The fifth click fails this check and opens LoginActivity. index is never
                // reset, so any later click opens it again.
                if (GuideActivity.this.getIndex() < 6) {
                    int resId = ResUtils.getResId(GuideActivity.this, "guide" + GuideActivity.this.getIndex());
                    Log.i("GuideActivity", "index=" + GuideActivity.this.getIndex());
                    Log.i("GuideActivity", "id=" + resId);
                    ((ImageView) GuideActivity.this.findCachedViewById(R.id.guide_image_view)).setImageResource(ResUtils.getResId(GuideActivity.this, "guide" + GuideActivity.this.getIndex()));
                    GuideActivity.this.setIndex(GuideActivity.this.getIndex() + 1);
                    return;
                }
                GuideActivity.this.openActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
