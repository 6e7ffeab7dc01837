package com.mitanix.g3.widget.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A menu shown at the end of a screen's toolbar. The base screen calls onCreateView once, in
 * setContentView (activities) or when the view is made (fragments), and adds the returned view
 * (not yet attached to a parent) to the toolbar.
 */
public interface ToolMenuDelegate {
    View onCreateView(LayoutInflater inflater, ViewGroup toolbar);
}
