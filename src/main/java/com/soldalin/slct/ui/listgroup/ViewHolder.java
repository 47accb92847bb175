package com.soldalin.slct.ui.listgroup;

/**
 * The item holder that ItemViewDelegate.convert receives.
 */
public class ViewHolder {
}
