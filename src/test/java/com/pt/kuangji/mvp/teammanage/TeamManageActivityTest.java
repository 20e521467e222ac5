/*
 * Checks that each level tab of TeamManageActivity lists only the users invited at that depth. A
 * chain of three invites is built through the API.
 */
package com.pt.kuangji.mvp.teammanage;

import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

import stubserver.User;

public class TeamManageActivityTest extends AppTestCase {

    @Test
    public void eachLevelTabListsTheUsersInvitedAtThatDepth() throws Exception {
        User me = server.user(loggedInUser());
        User first = invitedBy(me), second = invitedBy(first), third = invitedBy(second);
        TeamManageActivity team = start(TeamManageActivity.class);
        RecyclerView list = team.findViewById(R.id.mRecyclerView);
        ViewGroup tabs = team.findViewById(R.id.mSlidingTabLayout);
        User[] levels = {first, second, third};
        for (int level = 0; level < 3; level++) {
            tabs.getChildAt(level).performClick();
            row(list, "账户： " + levels[level].mobile);
            // (level + 1) % 3 picks the next level's user, wrapping from the third back to the
            // first, which must be absent from this tab.
            assertFalse(shows(list, "账户： " + levels[(level + 1) % 3].mobile));
        }
    }

    /**
     * Registers a new user and binds them to the inviter's code, which makes them one level below
     * the inviter.
     */
    private static User invitedBy(User inviter) throws Exception {
        User user = server.user(registerUser("pass1234"));
        call("api/user/setInviteCode", user.token, "code", inviter.inviteCode);
        return user;
    }
}
