// Stand-in for the Aliyun player SDK (not served here): a source played from a URL or local path.
package com.aliyun.player.source;

public class UrlSource {
    private String title;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
