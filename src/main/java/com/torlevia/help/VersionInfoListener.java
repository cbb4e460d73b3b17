/*
 * When the help title is tapped, shows a dialog with the channel number from ZQKJActivity and the
 * version name from AppConfig.
 */
package com.torlevia.help;

import android.app.AlertDialog;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.config.AppConfig;

/**
 * 标题点击监听事件
 * 
 */
final class VersionInfoListener implements View.OnClickListener {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    VersionInfoListener(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
    
    @Override
    public void onClick(View paramView) {
        // 显示 AlertDialog对话框
        String strExit = new String("渠道号:" + ZQKJActivity.factoryId
                                    + "\n\n" + "版本号：" + AppConfig.versionName);
        // A new dialog is built on every tap. Its only button is the negative "返回" button, handled
        // by DialogDismissListener.
        AlertDialog alertDialog = new AlertDialog.Builder(helpActivity).setTitle("温馨提示").setMessage(strExit)
                       .setNegativeButton("返回", new DialogDismissListener(this)).create();
        
        // Lets a tap outside the dialog close it, in addition to the button.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
