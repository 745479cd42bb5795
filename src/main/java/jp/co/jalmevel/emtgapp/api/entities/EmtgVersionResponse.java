/*
 * Holds the two bounds that VersionInfo compares against; VersionInfo treats a null or empty bound
 * as one the current version is never older than.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * The version check's answer: the oldest version that may still run and the newest one.
 */
public class EmtgVersionResponse {

    private String minVersion;
    private String latestVersion;

    public String getMinVersion() { return minVersion; }
    public String getLatestVersion() { return latestVersion; }
}
