package com.pt.kuangji.mvp;

/**
 * Base class for the objects a presenter creates in initData().
 */
public abstract class TypedMarker<L> {
}
