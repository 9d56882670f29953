// Stand-in for StickyDecoration (com.gavin.com.library:stickyDecoration, not served here): names
// the group of a list position.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
