package com.pt.kuangji.mvp.maichu;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class MaichuModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
