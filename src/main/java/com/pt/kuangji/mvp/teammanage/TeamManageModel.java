/*
 * Team-management model that extends TypedMarker over Object and adds no members.
 */
package com.pt.kuangji.mvp.teammanage;

import com.pt.kuangji.mvp.TypedMarker;

public final class TeamManageModel extends TypedMarker<Object> {
}
