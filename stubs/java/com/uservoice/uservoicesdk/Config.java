// Stand-in for the UserVoice SDK (com.uservoice.uservoicesdk, not served here): the members the app calls.
package com.uservoice.uservoicesdk;

/** Which UserVoice site and forum the feedback screens use. */
public class Config {
    final String site;
    int forumId;

    public Config(String site) {
        this.site = site;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }
}
