/*
 * Help screen with a header and two kinds of content: the header holds a version popup, channel
 * number, guide link, back and phone buttons, and below it sit 35 fixed title/answer sections plus
 * an ExpandableListView of questions fetched from the server. onCreate wires the views and
 * listeners, shows a loading dialog and starts HelpListLoadTask, whose background step calls
 * loadHelpList. That method fills groupData and childData, which HelpExpandableAdapter and
 * ChildClickListener read later by position. The task attaches the adapter only after checking
 * that groupData was built and is non-empty.
 */
package com.torlevia.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**常见问题类*/
public class HelpActivity extends Activity {
    
    /**提示框*/
    LoadingDialog loadingDialog;
    
    /**
     * Has no adapter until HelpListLoadTask finds usable groupData.
     */
    ExpandableListView helpListView = null;
    /**
     * Filled by loadHelpList on the background thread. Item k is a map whose "list" holds the row
     * maps of the k-th group that carried a "list" key. The adapter reads it by group position, so
     * its order has to match the groups in groupData. Items are appended to the existing list.
     */
    List childData = new ArrayList();
    
    /**
     * Null until loadHelpList finishes its parsing loop, and it stays null when the JSON fails
     * earlier; HelpListLoadTask checks for that. Once set, it holds one map whose "list" is the
     * group maps in reply order.
     */
    List groupData;
    
    private LinearLayout helpSection1;
    private LinearLayout helpSection2;
    private LinearLayout helpSection3;
    private LinearLayout helpSection4;
    private LinearLayout helpSection5;
    private LinearLayout helpSection6;
    private LinearLayout helpSection7;
    private LinearLayout helpSection8;
    private LinearLayout helpSection9;
    private LinearLayout helpSection10;
    private LinearLayout helpSection11;
    private LinearLayout helpSection12;
    private LinearLayout helpSection13;
    private LinearLayout helpSection14;
    private LinearLayout helpSection15;
    private LinearLayout helpSection16;
    private LinearLayout helpSection17;
    private LinearLayout helpSection18;
    private LinearLayout helpSection19;
    private LinearLayout helpSection20;
    private LinearLayout helpSection21;
    private LinearLayout helpSection22;
    private LinearLayout helpSection23;
    private LinearLayout helpSection24;
    private LinearLayout helpSection25;
    private LinearLayout helpSection26;
    private LinearLayout helpSection27;
    private LinearLayout helpSection28;
    private LinearLayout helpSection29;
    private LinearLayout helpSection30;
    private LinearLayout helpSection31;
    private LinearLayout helpSection32;
    private LinearLayout helpSection33;
    private LinearLayout helpSection34;
    private LinearLayout helpSection35;
    private LinearLayout helpSection36;
    private LinearLayout helpSection37;
    private LinearLayout helpSection38;
    private LinearLayout helpSection39;
    private LinearLayout helpSection40;
    private LinearLayout helpSection41;
    private LinearLayout helpSection42;
    private LinearLayout helpSection43;
    private LinearLayout helpSection44;
    private LinearLayout helpSection45;
    private LinearLayout helpSection46;
    private LinearLayout helpSection47;
    private LinearLayout helpSection48;
    private LinearLayout helpSection49;
    private LinearLayout helpSection50;
    private LinearLayout helpSection51;
    private LinearLayout helpSection52;
    private LinearLayout helpSection53;
    private LinearLayout helpSection54;
    private LinearLayout helpSection55;
    private LinearLayout helpSection56;
    private LinearLayout helpSection57;
    private LinearLayout helpSection58;
    private LinearLayout helpSection59;
    private LinearLayout helpSection60;
    private LinearLayout helpSection61;
    private LinearLayout helpSection62;
    private LinearLayout helpSection63;
    private LinearLayout helpSection64;
    private LinearLayout helpSection65;
    private LinearLayout helpSection66;
    private LinearLayout helpSection67;
    private LinearLayout helpSection68;
    private LinearLayout helpSection69;
    private LinearLayout helpSection70;
    /**
     * The array is built from fields that are still null, so every slot starts as null. onCreate
     * fills all 70 slots from helpTextIds. Even indexes are clickable title rows, and each one's
     * answer sits at the next odd index.
     */
    LinearLayout[] sectionLayouts = { helpSection1, helpSection2, helpSection3, helpSection4, helpSection5,
                                          helpSection6, helpSection7, helpSection8, helpSection9, helpSection10,
                                          helpSection11, helpSection12, helpSection13, helpSection14, helpSection15,
                                          helpSection16, helpSection17, helpSection18, helpSection19, helpSection20,
                                          helpSection21, helpSection22, helpSection23, helpSection24, helpSection25,
                                          helpSection26, helpSection27, helpSection28, helpSection29, helpSection30,
                                          helpSection31, helpSection32, helpSection33, helpSection34, helpSection35,
                                          helpSection36, helpSection37, helpSection38, helpSection39, helpSection40,
                                          helpSection41, helpSection42, helpSection43, helpSection44, helpSection45,
                                          helpSection46, helpSection47, helpSection48, helpSection49, helpSection50,
                                          helpSection51, helpSection52, helpSection53, helpSection54, helpSection55,
                                          helpSection56, helpSection57, helpSection58, helpSection59, helpSection60,
                                          helpSection61, helpSection62, helpSection63, helpSection64, helpSection65,
                                          helpSection66, helpSection67, helpSection68, helpSection69, helpSection70
                                        };
    
    /**
     * Layout ids that onCreate looks up by index into sectionLayouts; there are 70 entries.
     * Position in this array, not the id name, decides which layouts pair up as a title and its
     * answer.
     */
    private int[] helpTextIds = { R.id.helptext1, R.id.helptext2, R.id.helptext3, R.id.helptext4, R.id.helptext5,
                                 R.id.helptext6, R.id.helptext7, R.id.helptext8, R.id.helptext9, R.id.helptext10,
                                 R.id.helptext11, R.id.helptext12, R.id.helptext13, R.id.helptext14, R.id.helptext15,
                                 R.id.helptext16, R.id.helptext17, R.id.helptext18, R.id.helptext17_2, R.id.helptext18_2,
                                 R.id.helptext17_3, R.id.helptext18_3, R.id.helptext19, R.id.helptext20, R.id.helptext21,    
                                 R.id.helptext22, R.id.helptext23, R.id.helptext24, R.id.helptext25, R.id.helptext26,    
                                 R.id.helptext27, R.id.helptext28, R.id.helptext29, R.id.helptext30, R.id.helptext31,    
                                 R.id.helptext32, R.id.helptext33, R.id.helptext34, R.id.helptext35, R.id.helptext36,    
                                 R.id.helptext37, R.id.helptext38, R.id.helptext39, R.id.helptext40, R.id.helptext41,    
                                 R.id.helptext42, R.id.helptext43, R.id.helptext44, R.id.helptext45, R.id.helptext46,       
                                 R.id.helptext21_2, R.id.helptext22_2, R.id.helptext23_2, R.id.helptext24_2, R.id.helptext25_2,
                                 R.id.helptext26_2, R.id.helptext27_2, R.id.helptext28_2, R.id.helptext29_2, R.id.helptext30_2,
                                 R.id.helptext31_2, R.id.helptext32_2, R.id.helptext47, R.id.helptext48, R.id.helptext49,    
                                 R.id.helptext50, R.id.helptext51, R.id.helptext52, R.id.helptext53, R.id.helptext54,    
                                 };
    
    private ImageView helpArrow1;
    private ImageView helpArrow2;
    private ImageView helpArrow3;
    private ImageView helpArrow4;
    private ImageView helpArrow5;
    private ImageView helpArrow6;
    private ImageView helpArrow7;
    private ImageView helpArrow8;
    private ImageView helpArrow9;
    private ImageView helpArrow10;
    private ImageView helpArrow11;
    private ImageView helpArrow12;
    private ImageView helpArrow13;
    private ImageView helpArrow14;
    private ImageView helpArrow15;
    private ImageView helpArrow16;
    private ImageView helpArrow17;
    private ImageView helpArrow18;
    private ImageView helpArrow19;
    private ImageView helpArrow20;
    private ImageView helpArrow21;
    private ImageView helpArrow22;
    private ImageView helpArrow23;
    private ImageView helpArrow24;
    private ImageView helpArrow25;
    private ImageView helpArrow26;
    private ImageView helpArrow27;
    private ImageView helpArrow28;
    private ImageView helpArrow29;
    private ImageView helpArrow30;
    private ImageView helpArrow31;
    private ImageView helpArrow32;
    private ImageView helpArrow33;
    private ImageView helpArrow34;
    private ImageView helpArrow35;
    /**
     * One arrow per title row, so 35 slots. All are null until onCreate fills index i / 2 for each
     * even section i.
     */
    ImageView[] arrowViews = { helpArrow1, helpArrow2, helpArrow3, helpArrow4, helpArrow5,
                                     helpArrow6, helpArrow7, helpArrow8, helpArrow9, helpArrow10,
                                     helpArrow11, helpArrow12, helpArrow13, helpArrow14, helpArrow15,
                                     helpArrow16, helpArrow17, helpArrow18, helpArrow19, helpArrow20,
                                     helpArrow21, helpArrow22, helpArrow23, helpArrow24, helpArrow25,
                                     helpArrow26, helpArrow27, helpArrow28, helpArrow29, helpArrow30,
                                     helpArrow31, helpArrow32, helpArrow33, helpArrow34, helpArrow35
                                   };
    
    /**
     * Arrow view ids that onCreate reads by index i / 2; there are 35 entries. Their order decides
     * which arrow belongs to which title.
     */
    private int[] expandIds = { R.id.help_expand1, R.id.help_expand2, R.id.help_expand3, R.id.help_expand4, R.id.help_expand5,
                               R.id.help_expand6, R.id.help_expand7, R.id.help_expand8, R.id.help_expand9, R.id.help_expand9_2,
                               R.id.help_expand9_3, R.id.help_expand10, R.id.help_expand11, R.id.help_expand12, R.id.help_expand13,
                               R.id.help_expand14, R.id.help_expand15, R.id.help_expand16, R.id.help_expand17, R.id.help_expand18,
                               R.id.help_expand19, R.id.help_expand20, R.id.help_expand21, R.id.help_expand22, R.id.help_expand23,
                               R.id.help_expand11_2, R.id.help_expand12_2, R.id.help_expand13_2, R.id.help_expand14_2, R.id.help_expand15_2,
                               R.id.help_expand16_2, R.id.help_expand24, R.id.help_expand25, R.id.help_expand26, R.id.help_expand27   
                               };
    
    /**标题信息*/
    private TextView titleView;
    
    /**渠道号*/
    private TextView factoryIdView;
    
    /**使用指南*/
    private TextView guideView;
    
    /**返回*/
    private ImageButton returnButton;
    
    /**下拉按钮*/
    private View.OnClickListener itemClickListener = new ExpandToggleListener(this);
    
    /**拨打电话按钮*/
    private ImageButton phoneButton;

    /**
    * 取出常见问题列表数据.
    */
    public final void loadHelpList() {
        // Runs on the AsyncTask's background thread, so the blocking request stays off the UI
        // thread. The method only fills data and touches no views.
        ApiClient client = new ApiClient();
        // 获取常见问题列表
        String resultHelpList = client.requestData(new String[] { "act", "helper_list" });
        
        // A JSONException stops parsing where it occurs. childData keeps whatever was already
        // added, and groupData is not reassigned.
        try {
            // 将字符串转化为JSONObject
            JSONObject jb = new JSONObject(resultHelpList);
            // Expected reply: an object with a "list" array of groups. Each group has string
            // fields (the adapter reads "sort") and may have its own "list" array of rows, from
            // which "title" and "hid" are read later.
            JSONArray jarr = jb.getJSONArray("list");
            
            // Wrapper that holds the group list under "list". HelpExpandableAdapter and
            // HelpListLoadTask read it through groupData.get(0).
            HashMap list1 = new HashMap();
            List listHashMap = new ArrayList();
            // Builds one map per group, storing every value as a string.
            for (int i = 0; i < jarr.length(); i++) {
                JSONObject object = jarr.getJSONObject(i);
                HashMap map = new HashMap();
                Iterator keys = object.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // getString also turns the nested "list" array into its JSON text, so the
                    // group map holds it as a string. The parsed rows go to childData below.
                    map.put(key, object.getString(key));
                    
                    // Only groups that carry a "list" key add an entry to childData, in reply
                    // order.
                    if (key.equals("list")) {
                        
                        // Collects one group's row maps in listData and stores them in list2 under
                        // "list".
                        HashMap list2 = new HashMap();
                        List listData = new ArrayList();
                        JSONArray jarr2 = object.getJSONArray("list");
                        for (int j = 0; j < jarr2.length(); j++) {
                            JSONObject object2 = jarr2.getJSONObject(j);
                            HashMap map2 = new HashMap();
                            Iterator keys2 = object2.keys();
                            while (keys2.hasNext()) {
                                String key2 = (String) keys2.next();
                                map2.put(key2, object2.getString(key2));
                            }
                            listData.add(map2);
                            // The put happens inside the row loop, so an empty row array leaves
                            // list2 without a "list" key.
                            list2.put("list", listData);
                        }
                        
                        childData.add(list2);
                    }
                }
                // Group maps are appended in reply order, so a group's index here is its position
                // in the list view.
                listHashMap.add(map);
                // The same list object is put on each pass. With an empty "list" array the loop
                // never runs and list1 gets no "list" key, which HelpListLoadTask's null check
                // catches.
                list1.put("list", listHashMap);
            }
            
            // Assigned only after the whole loop completes, so a parse failure inside the loop
            // leaves groupData null.
            groupData = new ArrayList();
            groupData.add(list1);
            
        } catch (JSONException e) {
            // The failure is only logged. The load task sees it through groupData staying null.
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        
        // 载入标题 
        titleView = (TextView) findViewById(R.id.help_title);
        // Tapping the title shows the channel and version dialog.
        titleView.setOnClickListener(new VersionInfoListener(this));
        
        // 载入常见问题列表 
        helpListView = (ExpandableListView) findViewById(R.id.help_eplist);
        
        // 载入渠道号
        factoryIdView = (TextView) findViewById(R.id.help_factoryId);
        // Reads the static channel number held in ZQKJActivity at the time the screen is created.
        factoryIdView.setText("[ No." + ZQKJActivity.factoryId + " ]");
        
        // 载入使用指南 
        guideView = (TextView) findViewById(R.id.help_guide);
        guideView.setOnClickListener(new GuideOpenListener(this));
        
        // 载入返回按钮 
        returnButton = (ImageButton) findViewById(R.id.help_return);
        returnButton.setOnClickListener(new ReturnClickListener(this));
        
        // 载入拨打电话按钮
        phoneButton = (ImageButton) findViewById(R.id.help_phone);
        phoneButton.setOnClickListener(new PhoneClickListener(this));
        
        // i runs from 0 to 69, matching the 70 entries of sectionLayouts and helpTextIds.
        for (int i = 0; i <= 69; i++) {
            // 通过id获取section的LinearLayout  
            sectionLayouts[i] = (LinearLayout) findViewById(helpTextIds[i]);
            
            // Even slots are titles: each gets its arrow, the id i that ExpandToggleListener reads
            // back, and the shared click listener. Odd slots, the answers, are only looked up. For
            // example, i = 6 binds arrowViews[3] from expandIds[3]. setId replaces the layout's
            // resource id with i.
            if (i%2 == 0) {
                // 通过id获取section的ImageView
                arrowViews[i/2] = (ImageView) findViewById(expandIds[i/2]);
                
                // 初始化菜单点击
                sectionLayouts[i].setId(i);
                sectionLayouts[i].setOnClickListener(itemClickListener);
            }
        }
        
        // 显示加载提示框
        loadingDialog = new LoadingDialog(this, "正在加载");
        // Shown before the task starts. HelpListLoadTask dismisses it in onPostExecute whether or
        // not data arrived.
        loadingDialog.show();
        
        // 调用API接口，获取数据
        new HelpListLoadTask(this).execute();
    }                      
    
}
