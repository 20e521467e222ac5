package com.pt.kuangji.mvp.mairu;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class MairuModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
