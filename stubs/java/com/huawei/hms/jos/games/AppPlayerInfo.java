// Plain stand-in for Huawei Mobile Services (com.huawei.hms.jos.games), which no registry serves.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String playerId;
}
