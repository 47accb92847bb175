package com.soldalin.slct.ui.listgroup;

import android.view.View;

/**
 * Holds one item's view for ItemViewDelegate.convert.
 */
public class ViewHolder {

    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}
