package com.nornevel.common.view;

/**
 * The index scroller of StickyHeaderIndexListView. That list holds one but calls nothing on it
 * yet, so it has no members.
 */
class IndexScroller {
}
