/*
 * Memberless model, extending TypedMarker over Object, used by both chat presenters.
 */
package com.pt.kuangji.mvp.msg;

import com.pt.kuangji.mvp.TypedMarker;

public final class ChattingModel extends TypedMarker<Object> {
}
