/*
 * Part of the replacement server that stands in for the app's backend, which can't be had (see
 * ReplacementServer). One registered user as the server keeps it; tests read these fields to see
 * what the app changed.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {
    public final int id;
    public final String mobile;
    public final String createdAt;
    public String password;
    /** The token of the current login; null after logout. */
    public String token;
    public String inviteCode;
    /** The user whose invite code this one entered (setInviteCode); null if none. */
    public User inviter;
    /** Available balances; what open market orders hold sits in the frozen ones. */
    public BigDecimal gra = BigDecimal.ZERO, usdt = BigDecimal.ZERO;
    public BigDecimal graFrozen = BigDecimal.ZERO, usdtFrozen = BigDecimal.ZERO;
    /** 0 not verified, 1 passed, 2 rejected, 3 under review. */
    public int isAuth;
    public String realName = "", idCard = "", front = "", back = "", authMsg = "";
    public int isOld;
    public String notify = "";

    /** Machines owned, by machine kind id. */
    final Map<Integer, Backend.Holding> holdings = new HashMap<>();
    /** Record rows, newest first. */
    final List<Map<String, Object>> mineBuys = new ArrayList<>(), graOut = new ArrayList<>(), usdtOut = new ArrayList<>();

    User(int id, String mobile, String password, String createdAt) {
        this.id = id;
        this.mobile = mobile;
        this.password = password;
        this.createdAt = createdAt;
    }
}
