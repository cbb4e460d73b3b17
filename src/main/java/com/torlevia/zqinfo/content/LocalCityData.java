/*
 * Plain value object for one city: id, name and parent id, all private and reached through getters
 * and setters.
 */
package com.torlevia.zqinfo.content;

/** 城市对象**/
public final class LocalCityData {  
    private int id;  
    private String name;  
    private int pid;
    
    public LocalCityData() {  
    }  
    /**
     * The no-argument constructor leaves id and pid at 0 and name null, so callers fill them
     * through the setters.
     */
    public LocalCityData(int id, String name,int pid) {  
        this.id = id;  
        this.name = name;  
        this.pid = pid;
    }  

    /** 返回城市id **/
    public final int getId() {  
        return this.id;  
    }
    /** 设置城市id **/
    public final void setId(int id) {  
        this.id = id;  
    }  
  
    /** 设置城市名称 **/
    public final void setName(String name) {  
       this.name = name;  
    }

    /** 返回城市名称 **/
    public final String getName() {  
        return this.name;  
    }

    /** 设置城市的父级id **/
    public final void setPid(int pid) {
    	this.pid = pid;
    }

    /** 返回城市的父级id **/
    public final int getPid() {
    	return this.pid;
    }

    /** 返回对象的字符串描述 **/
    @Override  
    public final String toString() {  
        return "LocalCityData [id=" + id + ", name=" + name + ", pid=" + pid + "]";  
    }  
    
}
