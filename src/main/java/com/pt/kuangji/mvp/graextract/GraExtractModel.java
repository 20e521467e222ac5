package com.pt.kuangji.mvp.graextract;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class GraExtractModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
