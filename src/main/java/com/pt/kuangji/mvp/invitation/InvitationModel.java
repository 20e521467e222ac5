package com.pt.kuangji.mvp.invitation;

/**
 * Empty model with no members; all behaviour comes from TypedMarker typed with Object.
 */
public final class InvitationModel extends com.pt.kuangji.mvp.TypedMarker<Object> {
}
