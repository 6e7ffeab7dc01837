/*
 * Callback for a tap on a list row, giving its position and the row's item.
 */
package com.mitanix.g3.widget.Rview;

public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
