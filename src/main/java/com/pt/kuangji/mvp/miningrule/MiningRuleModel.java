package com.pt.kuangji.mvp.miningrule;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 挖矿规则页面
 */
public final class MiningRuleModel extends TypedMarker<Object> {
}
