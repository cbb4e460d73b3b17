/*
 * Shows one answer. onCreate reads the "title" and "hid" extras put by ChildClickListener, sets up
 * the back button and title, shows a loading dialog and starts DetailLoadTask. That task calls
 * loadDetail in the background, which requests the content for helpId and replaces detailData with
 * JsonResultParser's result. On the UI thread, the task then binds HelpDetailAdapter to detailList
 * when the data has rows.
 */
package com.torlevia.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题详细
 * 
 */
public class HelpDetailActivity extends Activity {
    /**提示框*/
    LoadingDialog   loadingDialog;
    /**数据列表*/
    ListView        detailList;
    /**列表数据*/
    List            detailData      = new ArrayList();
    /**标题文本*/
    private String  titleText      = "";
    /**常见问题ID*/
    private String  helpId      = "";
    
    /**标题信息*/
    private TextView titleView;
    /**返回按钮*/
    private ImageButton returnButton;
        
    /**
     * 取出常见问题详细内容.
     */
    public final void loadDetail() {
        // Runs on DetailLoadTask's background thread. It sends helpId, so it depends on onCreate
        // reading the extras before starting the task, which onCreate does.
        ApiClient client = new ApiClient();
        
        // 获取常见问题详细内容
        String detailResult = client.requestData(new String[] { "act", "helper_content", "hid", helpId });
        
        // 解析返回的数据
        JsonResultParser jp = new JsonResultParser();
        try {
            // On an exception detailData keeps its previous value, the empty list set at
            // construction. DetailLoadTask's size check then skips the adapter.
            detailData = jp.parse(detailResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.helpdetail);
        
        // 获取数据         
        Intent intent = getIntent();  
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults.
        titleText = intent.getStringExtra("title");
        helpId = intent.getStringExtra("hid");
        
        // 添加返回按钮监听事件
        returnButton = (ImageButton) findViewById(R.id.helpdetail_return);
        returnButton.setOnClickListener(new DetailCloseListener(this));
        
        // 显示标题
        titleView = (TextView) findViewById(R.id.helpdetail_title);
        titleView.setText(titleText);
        
        // 载入数据列表 
        detailList = (ListView)findViewById(R.id.helpdetail_list);
        
        // 显示加载提示框
        loadingDialog = new LoadingDialog(this, "正在加载");
        // DetailLoadTask.onPostExecute dismisses it once loading ends.
        loadingDialog.show();
        
        // 调用API接口，获取数据
        new DetailLoadTask(this).execute();
           
    }
    
}
