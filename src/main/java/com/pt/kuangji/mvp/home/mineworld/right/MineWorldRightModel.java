package com.pt.kuangji.mvp.home.mineworld.right;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class MineWorldRightModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
