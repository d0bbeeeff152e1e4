// Stand-in for the vivo ad SDK, which can't be had here: where an ad's page leads back to.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String url, String name) {
    }
}
