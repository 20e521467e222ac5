package com.pt.kuangji.mvp.problem;

import com.pt.kuangji.mvp.TypedMarker;

/**
 * 问题页面
 */
public final class ProblemModel extends TypedMarker<Object> {
}
