/*
 * Shows a dialog inside a container the caller owns. showDialogAd inflates a one- or two-button
 * layout into the container and fills the title, content and buttons from DialogAdInfo. It also
 * asks the ad library to render a native ad into the layout's rlNative slot. The close icon, an
 * outside tap when closeOutside is set, and any button whose clickClose is set all go through
 * closeDialog, which hands "close" or that button's extraData to the OnButtonListener. When the
 * render request ends in success or error, preloadDialogAd requests the next dialog ad. Both paths
 * read AppActivity.instance, so it must be set first.
 */
package com.soldalin.slct;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.loader.ADLoader;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.type.ADType;
import com.soldalin.slct.model.DialogAdInfo;

public class DialogAdUtils {
    /**
     * Rebuilds the dialog from scratch on every call rather than updating an existing one.
     * activity is only passed on to showNativeAd, and adInfo must be non-null because its fields
     * are read throughout.
     */
    public static void showDialogAd(Activity activity, ViewGroup layoutContainer, DialogAdInfo adInfo, OnButtonListener listener) {
        // Clearing the container first keeps repeated calls from stacking one dialog on top of
        // another.
        layoutContainer.removeAllViews();
        layoutContainer.setVisibility(View.VISIBLE);
        int layoutRes;
        // Both layouts are searched for the same view ids further down. Of those lookups, only the
        // left-button parent is null-checked.
        if (adInfo.isOneButtonStyle()) {
            layoutRes = R.layout.dialog_common_one_button;
        } else {
            layoutRes = R.layout.dialog_common_two_button;
        }

        // The Gson serialization exists only to feed the info log line that follows.
        String json = new Gson().toJson(adInfo);
        Log.i("---------------------->", "showDialogAd: " + json);
        Context context = layoutContainer.getContext();
        View parentViewGroup = LayoutInflater.from(context).inflate(layoutRes, null);
        // inflate was given no parent, so the root's layout params are supplied here as
        // MATCH_PARENT in both directions.
        layoutContainer.addView(parentViewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = parentViewGroup.findViewById(R.id.tvDialogAdTitle);
        tvTitle.setText(adInfo.title);

        ImageView closeBtn = parentViewGroup.findViewById(R.id.btnDialogAdClose);
        // The close icon reports "close" whatever closeOutside says.
        closeBtn.setOnClickListener(v -> closeDialog("close", listener));

        // The listener is attached even when closeOutside is false. That keeps the root clickable,
        // so taps on it do nothing instead of reaching views behind the container.
        parentViewGroup.setOnClickListener(v -> {
            if (adInfo.closeOutside) {
                closeDialog("close", listener);
            }
        });

        // The ad request is asynchronous, so the text and buttons below are set up without waiting
        // for it.
        showNativeAd(activity, adInfo, parentViewGroup);
        TextView tvContent = parentViewGroup.findViewById(R.id.tvAdContent);
        // Visibility is decided by the raw content field, while the shown text comes from
        // getContent(). Null or empty content hides the view.
        tvContent.setVisibility(TextUtils.isEmpty(adInfo.content) ? View.GONE : View.VISIBLE);
        tvContent.setText(adInfo.getContent());
        TextView tvLeftBtn = parentViewGroup.findViewById(R.id.tvDialogAdLeftBtn);
        TextView tvRightBtn = parentViewGroup.findViewById(R.id.tvDialogAdRightBtn);
        View leftBtnParent = parentViewGroup.findViewById(R.id.tvDialogAdLeftBtnParent);
        View rightBtnParent = parentViewGroup.findViewById(R.id.tvDialogAdRightBtnParent);

        // If both buttons are set, both parents are shown. If only one is set, the left parent is
        // hidden and the right one is shown. If neither is set, the whole button row is hidden in
        // the else branch.
        if (adInfo.leftButton != null || adInfo.rightButton != null) {
            if (adInfo.leftButton != null && adInfo.rightButton != null) {
                leftBtnParent.setVisibility(View.VISIBLE);
                rightBtnParent.setVisibility(View.VISIBLE);
            } else {
                if (leftBtnParent != null) {
                    leftBtnParent.setVisibility(View.GONE);
                }
                rightBtnParent.setVisibility(View.VISIBLE);
            }

            if (adInfo.leftButton != null) {
                // initView receives the button's text view together with the video icon from the
                // same side of the layout.
                adInfo.leftButton.initView(tvLeftBtn, parentViewGroup.findViewById(R.id.videoIconLeft));
            }

            adInfo.rightButton.initView(tvRightBtn, parentViewGroup.findViewById(R.id.videoIconRight));

            if (adInfo.leftButton != null) {
                // A tap closes the dialog only when clickClose is set; otherwise this listener
                // does nothing with it.
                tvLeftBtn.setOnClickListener(v -> {
                    if (adInfo.leftButton.clickClose) {
                        closeDialog(adInfo.leftButton.extraData, listener);
                    }
                });
            }

            tvRightBtn.setOnClickListener(v -> {
                if (adInfo.rightButton.clickClose) {
                    closeDialog(adInfo.rightButton.extraData, listener);
                }
            });
        } else {
            parentViewGroup.findViewById(R.id.llDialogAdButton).setVisibility(View.GONE);
        }
    }

    private static void startAnimation(View adContainerView) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.05f, 1.1f, 1.05f, 1.0f);
        animator.setDuration(300);

        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            adContainerView.setScaleX(scale);
            adContainerView.setScaleY(scale);
        });

        animator.start();
    }

    /**
     * This never touches any view; it only notifies the listener. With a null listener, every
     * close action is a no-op.
     */
    private static void closeDialog(String extraData, OnButtonListener listener) {
        if (listener != null) {
            listener.onClick(extraData);
        }
    }

    /**
     * extraData is "close" for the icon or an outside tap, and the pressed button's extraData
     * otherwise.
     */
    public interface OnButtonListener {
        void onClick(String extraData);
    }

    /**
     * When AppActivity.instance reports ads closed, the slot is hidden and nothing is loaded, so
     * no preload is started either.
     */
    private static void showNativeAd(Activity activity, DialogAdInfo adInfo, View parentViewGroup) {
        ViewGroup adContainerView = parentViewGroup.findViewById(R.id.rlNative);
        if (AppActivity.instance.isAdClose()) {
            adContainerView.setVisibility(View.GONE);
            return;
        }
        adContainerView.setVisibility(View.VISIBLE);
        // Passing the container lets the library render the RENDER_DIALOG ad straight into
        // rlNative.
        ADLoader.getInstance().loadADAsync(
                AdParamsBuilder.createAdType(AppActivity.instance, ADType.RENDER_DIALOG)
                        .setContainer(adContainerView),
                new ADBannerCallback() {
                    // SHOW_FAIL entries are held back until onError sets printFinal. The last
                    // entry is kept so onError can report it once if it is a held-back SHOW_FAIL.
                    boolean printFinal = false;
                    // Holds the most recent entry passed to printLog, so that onError can look at
                    // it.
                    LogEntry logEntry = null;

                    @Override
                    public void onError(int code, String message) {
                        // printFinal has to be set before printLogLocal runs, or its guard would
                        // drop the entry again. For example, printLog(SHOW_FAIL) is suppressed;
                        // then onError sets the flag and reports that same entry once.
                        printFinal = true;
                        if (logEntry != null && logEntry.getLogKey() == LogKey.SHOW_FAIL) {
                            printLogLocal(logEntry);
                        }
                        //预加载对话框
                        preloadDialogAd();
                    }

                    // Success chains into a preload just as onError does, so one dialog ad is
                    // always requested after each rendered dialog.
                    @Override
                    public void onSuccess(ADEntry adEntry, int width, int height) {
                        //预加载对话框
                        preloadDialogAd();
                    }

                    @Override
                    public void printLog(LogEntry logEntry) {
                        this.logEntry = logEntry;
                        printLogLocal(logEntry);
                    }

                    // For SHOW_FAIL the reason is built as "code,msg": code 3 with msg "no fill"
                    // gives "3,no fill". Other keys send a null reason. Every entry is tagged
                    // "dialog" and adInfo.slot.
                    private void printLogLocal(LogEntry logEntry) {
                        if (logEntry == null || (!printFinal && logEntry.getLogKey() == LogKey.SHOW_FAIL)) {
                            return;
                        }
                        String failReason = null;
                        if (logEntry.logKey == LogKey.SHOW_FAIL) {
                            failReason = logEntry.code + "," + logEntry.msg;
                        }
                        AppActivity.printAliLog(logEntry.logKey.getValue(), logEntry.vendorType, "dialog", logEntry.posId, adInfo.slot, failReason);
                    }
                }
        );
    }

    /**
     * Requests a PRELOAD_DIALOG ad without a container and applies the same SHOW_FAIL hold-back as
     * showNativeAd.
     */
    public static void preloadDialogAd() {
        ADLoader.getInstance().loadADAsync(
                AdParamsBuilder.createAdType(AppActivity.instance, ADType.PRELOAD_DIALOG),
                new ADBannerCallback() {
                    boolean printFinal = false;
                    LogEntry logEntry = null;

                    @Override
                    public void onError(int code, String message) {
                        // Setting the flag before the check lets a previously suppressed SHOW_FAIL
                        // through exactly once. Any SHOW_FAIL that arrives after this point is
                        // reported immediately.
                        printFinal = true;
                        if (logEntry != null && logEntry.getLogKey() == LogKey.SHOW_FAIL) {
                            printLogLocal(logEntry);
                        }
                    }

                    // Nothing is chained on success, so a preload never starts another preload.
                    @Override
                    public void onSuccess(ADEntry adEntry, int width, int height) { }

                    @Override
                    public void printLog(LogEntry logEntry) {
                        this.logEntry = logEntry;
                        printLogLocal(logEntry);
                    }

                    private void printLogLocal(LogEntry logEntry) {
                        if (logEntry == null || (!printFinal && logEntry.getLogKey() == LogKey.SHOW_FAIL)) {
                            return;
                        }
                        String failReason = null;
                        if (logEntry.logKey == LogKey.SHOW_FAIL) {
                            failReason = logEntry.code + "," + logEntry.msg;
                        }
                        // "preload" takes the place of the slot that showNativeAd reports, which
                        // separates these entries from those of rendered dialogs.
                        AppActivity.printAliLog(logEntry.logKey.getValue(), logEntry.vendorType, "dialog", logEntry.posId, "preload", failReason);
                    }
                }
        );
    }
}
