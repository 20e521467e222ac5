/*
 * Final marker type with no fields, parameterised by Object.
 */
package com.pt.kuangji.mvp.authentication;

import com.pt.kuangji.mvp.TypedMarker;

public final class AuthenticationMarker extends TypedMarker<Object> {
}
