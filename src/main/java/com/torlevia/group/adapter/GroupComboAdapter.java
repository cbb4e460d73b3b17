/*
 * Binds combo rows to a list. Only data's first element is read: a HashMap whose "list" entry
 * holds one HashMap per row, with keys name, dsc, total and istitle. getCount sizes that inner
 * list. getView inflates or reuses a row, caches its TextViews in a GroupComboViewHolder stored as
 * the view's tag, then fills them from the row's map.
 */
package com.torlevia.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupComboAdapter  extends BaseAdapter{
	Context context;
    private List data=new ArrayList();  
    public GroupComboAdapter(Context context, List data) {
        this.context = context;
        this.data=data;
    }

    
    @Override
    public int getCount() {
        // 返回集合的长度
    	int count=0;
       // The count is 0 when data is empty or the first map has no "list" entry. Other elements of
       // data never add to it.
       if(data.size()>0){
    	   if(((HashMap)data.get(0)).get("list")!=null){
    		   count= ((List)((HashMap)data.get(0)).get("list")).size();
    	   }
    	  
       } 
       return count;
      
    }

    @Override
    public Object getItem(int position) {
        // No row object or stable id is exposed, so the row maps are reached only through data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 创建一个convertView
    	GroupComboViewHolder viewHolder = null;
        // A recycled view carries the holder set by setTag below, so the findViewById lookups run
        // once for each inflated row.
        if (convertView == null) {
            viewHolder = new GroupComboViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.groupcomboitem, null);
            viewHolder.name=(TextView)convertView.findViewById(R.id.groupcomboitemtextView1);
            viewHolder.dsc=(TextView)convertView.findViewById(R.id.groupcomboitemtextView2);
            viewHolder.total=(TextView)convertView.findViewById(R.id.groupcomboitemtextView3);
            convertView.setTag(viewHolder);   
        }else{
        	// 当convertView不为空的时候，取出convertView的tag值
        	viewHolder = (GroupComboViewHolder) convertView.getTag();
        }
        // Every field is set, to "" when its key is missing, so a recycled row never shows the
        // previous row's text.
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("name")!=null){
        	viewHolder.name.setText((CharSequence)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("name"));
        }else{
        	viewHolder.name.setText("");
        }
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("dsc")!=null){
        	// dsc is wrapped in parentheses, so "abc" shows as "(abc)". The cast requires it to be
        	// a String.
        	viewHolder.dsc.setText("("+(String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("dsc")+")");
        }else{
        	viewHolder.dsc.setText("");
        }
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("total")!=null){
        	// total gets a 元 suffix, so "99" shows as "99元".
        	viewHolder.total.setText((String)((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("total")+"元");
        }else{
        	viewHolder.total.setText("");
        }
        // A row whose istitle equals the String "1" acts as a heading: dsc and total are cleared
        // after being set, which leaves only the name. Any other value leaves the row unchanged.
        if(((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("istitle")!=null){
        	Object istitle=((HashMap)((List)((HashMap)data.get(0)).get("list")).get(position)).get("istitle");
        	if("1".equals(istitle)){
        		viewHolder.dsc.setText("");
        		viewHolder.total.setText("");
        	}
        }  
        return convertView;    
    }  
}
