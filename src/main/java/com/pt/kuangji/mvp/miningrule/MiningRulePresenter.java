/*
 * Presenter bound to MiningRuleActivity; initData stores a new MiningRuleModel in its private
 * field.
 */
package com.pt.kuangji.mvp.miningrule;

import com.pt.kuangji.mvp.BasePresenter;

public final class MiningRulePresenter extends BasePresenter<MiningRuleActivity> {
    private MiningRuleModel model;

    @Override
    public void initData() {
        model = new MiningRuleModel();
    }
}
