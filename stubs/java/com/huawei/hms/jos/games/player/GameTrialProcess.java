// Plain stand-in for Huawei Mobile Services (com.huawei.hms.jos.games.player), which no registry serves.
package com.huawei.hms.jos.games.player;

public interface GameTrialProcess {

    void onTrialTimeout();

    void onCheckRealNameResult(boolean hasRealName);
}
