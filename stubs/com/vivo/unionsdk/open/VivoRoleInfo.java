// Stand-in for the vivo sign-in SDK, which can't be had here: the role that a game reports.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String description;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        description = roleId + "/" + roleLevel + "/" + roleName + "/" + serviceAreaId + "/" + serviceAreaName;
    }

    @Override
    public String toString() {
        return description;
    }
}
