package com.pt.kuangji.mvp.invitation;

/**
 * Empty model with no members; all behaviour comes from BaseModel typed with Object.
 */
public final class InvitationModel extends com.pt.kuangji.mvp.BaseModel<Object> {
}
