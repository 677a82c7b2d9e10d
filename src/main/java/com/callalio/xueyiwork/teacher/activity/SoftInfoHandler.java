/*
 * Applies results from background work to the detail screen, switching on the int under "type" in
 * the message data. Type 6 fills the labels, intro and buttons from softView.soft and its flags.
 * Types 7 and 8 show search errors, and 9 and 0 report a favorite request's success or failure.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;

/**
 * 服务数据解析交互
 *
 */
class SoftInfoHandler extends Handler
{
    final ViewSoft softView;

    SoftInfoHandler(ViewSoft vi)
    {
        super();
        this.softView = vi;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.getData()
                .getInt("type"))
        {
            case 6:
            {
                String intro = msg.getData()
                        .getString("intro");
                // The header puts the id in brackets before the title; for example, id 12 gives
                // "[编号:12]  " followed by the title.
                softView.titleView.setText("[编号:" + softView.softId + "]  " + softView.soft.softTitle);
                softView.versionView.setText("资料类别:" + softView.soft.softType);
                softView.languageView.setText("资料类型:" + softView.soft.softLanguage);
                softView.timeView.setText("资料版本:" + softView.soft.softVersion);


                // The intro is rendered as HTML with no base URL. This is the only type that
                // enables both buttons, and the checks below may disable them again.
                softView.introWebView.loadDataWithBaseURL(null, intro.toString(), "text/html", "utf-8", null);
                softView.downloadButton.setEnabled(true);
                softView.openButton.setEnabled(true);
                // openButton is hidden unless fromSoft is set. When it is shown, pendingFlag from
                // FavoriteCheckThread marks it as already favorited.
                if (!softView.fromSoft)
                {
                    // 未从资源专区进入
                    softView.openButton.setVisibility(View.INVISIBLE);
                }
                else
                {
                    if (softView.pendingFlag)
                    {
                        softView.openButton.setText("已添加到收藏夹");
                        softView.openButton.setEnabled(false);
                    }
                }
                softView.sizeView.setText("资料大小：" + softView.soft.softsize + "k");
                // downloadStatus 1 to 3 shows the downloading label. downloadedFlag is checked
                // after it, so a finished download's label wins.
                if (softView.downloadStatus > 0 && softView.downloadStatus < 4)
                {
                    softView.downloadButton.setText("正在下载");
                    softView.downloadButton.setEnabled(false);
                }
                if (softView.downloadedFlag)
                {
                    softView.downloadButton.setText("已下载");
                    softView.downloadButton.setEnabled(false);
                }
                // softPay must be non-empty. Its first character picks the price display, and any
                // character other than f, p, u, s or $ leaves the type label and icon as they
                // were.
                switch (softView.soft.softPay.charAt(0))
                {
                    case 'f':
                        // 免费
                        softView.typeView.setText("资料消费:");
                        softView.iconView.setVisibility(View.VISIBLE);
                        softView.iconView.setImageResource(R.drawable.money_free);
                        break;
                    case 'p':
                        // 付费展示
                        softView.iconView.setVisibility(View.GONE);
                        // Everything after the prefix is shown. For example, "p5"
                        // shows 5点.
                        softView.typeView.setText("资料消费: " + softView.soft.softPay.substring(1) + "点");
                        break;
                    case 'u':
                        // 会员
                        softView.typeView.setText("资料消费:");
                        softView.iconView.setVisibility(View.VISIBLE);
                        softView.iconView.setImageResource(R.drawable.vip);
                        break;
                    case 's':
                        // 积分
                        softView.typeView.setText("资料消费:");
                        softView.iconView.setVisibility(View.VISIBLE);
                        softView.iconView.setImageResource(R.drawable.money_scores);
                        break;
                    case '$':
                        // 付费展示
                        softView.typeView.setText("资料消费: " + softView.soft.softPay.substring(1) + "元");
                        softView.iconView.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case 7:
            {
                Toast.makeText(softView, "搜索服务器超时", Toast.LENGTH_LONG)
                        .show();
                break;
            }
            case 8:
            {
                Toast.makeText(softView, "搜索服务器数据出错", Toast.LENGTH_LONG)
                        .show();
                break;
            }
            case 9:
            {
                softView.openButton.setText("已添加到收藏");
                softView.openButton.setEnabled(false);
                Toast.makeText(softView, "收藏成功", Toast.LENGTH_LONG)
                        .show();
                // After the button is disabled, a MORE_GROUP broadcast carrying index 1 goes to
                // any registered receiver.
                Intent refreshFavorite = new Intent();
                refreshFavorite.setAction("android.intent.action.MORE_GROUP");
                refreshFavorite.putExtra("index", 1);
                softView.sendBroadcast(refreshFavorite);
                break;
            }
            case 0:
            {
                Toast.makeText(softView, "收藏失败", Toast.LENGTH_LONG)
                        .show();
                break;
            }

        }
    }
}
