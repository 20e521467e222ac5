package com.pt.kuangji.mvp.home.mineworld.left;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class MineWorldLeftModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
