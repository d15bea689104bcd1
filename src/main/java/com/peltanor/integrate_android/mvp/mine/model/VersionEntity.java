package com.peltanor.integrate_android.mvp.mine.model;

/**
 * The current app version from user/appversion.
 */
public class VersionEntity {

    /**
     * Held as text; it stays null until set.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
