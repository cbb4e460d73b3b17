/*
 * Guide screen built from five swipeable pages. onCreate inflates the page layouts into the pages
 * list in order, then installs a GuidePagerAdapter and a GuidePageChangeListener on the ViewPager,
 * each given this activity. The start button and the five close buttons all act the same way: if
 * the guide was opened with from set to logo, they start ZQKJActivity, and then they finish the
 * guide.
 */
package com.torlevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class guideActivity extends Activity implements View.OnClickListener {
    // 分页视图控件
    private ViewPager pager = null;

    // 容器，存放分页视图
    List pages = new ArrayList();
    // 各分页视图控件
    private View pageOne = null, pageTwo = null, pageThree = null, pageFour = null,
            pageFive = null;
    // 开启按钮
    Button startButton, closeOneButton, closeTwoButton, closeThreeButton,
            closeFourButton, closeFiveButton;

    // 启动来源
    private String from = "";

    /**
     * Built during field initialisation with this activity and attached to the pager at the end of
     * onCreate.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    @Override
    public void onClick(View v) {
        // All six cases share one outcome. When from is anything other than logo, the buttons only
        // close the guide.
        switch (v.getId()) {
            case R.id.guide_start:
                // 如果来源于启动页面，则跳转到主页面
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                // finish runs after startActivity, so the main screen is already launching when
                // the guide goes away.
                finish();
                break;
            case R.id.guide_close_one:
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.guide_close_two:
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.guide_close_three:
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.guide_close_four:
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.guide_close_five:
                if ("logo".equals(from)) {
                    Intent intent = new Intent(guideActivity.this, ZQKJActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title bar is removed before setContentView, because a window feature can no longer
        // be requested once content has been set.
        super.onCreate(savedInstanceState);
        // 去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置该活动的显示视图
        setContentView(R.layout.guide);

        // The launching intent must carry a from extra: getStringExtra returns null when it is
        // absent, and toString would then throw. LogoRedirectTask passes logo.
        from = getIntent().getStringExtra("from").toString();
        // 根据布局文件ID 加载分页面视图
        pager = (ViewPager) this.findViewById(R.id.guide_page);
        // 把需要滑动的视图加载出来
        LayoutInflater inflater = this.getLayoutInflater();
        pageOne = inflater.inflate(R.layout.guide_page_one, null);
        pageTwo = inflater.inflate(R.layout.guide_page_two, null);
        pageThree = inflater.inflate(R.layout.guide_page_three, null);
        pageFour = inflater.inflate(R.layout.guide_page_four, null);
        pageFive = inflater.inflate(R.layout.guide_page_five, null);

        // 将各个要滑动的视图添加到容器
        pages.add(pageOne);
        // The list keeps insertion order, so pageOne sits at index 0 and pageFive at index 4 of
        // pages.
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);
        pages.add(pageFive);

        // 创建分页适配器
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        // 启动适配
        pager.setAdapter(adapter);
        // 设置动作监听事件
        pager.setOnPageChangeListener(pageChangeListener);
    }
}
