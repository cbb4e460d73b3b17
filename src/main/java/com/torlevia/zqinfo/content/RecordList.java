/*
 * Gathers the InfoRecord objects built by RecordXmlHandler and turns them back into tag-keyed maps
 * for list display. getRecordMaps reverses the handler's tag-to-setter mapping, so a record parsed
 * from a title element with text x gives a map whose title key holds x.
 */
package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RecordList extends InfoRecord
{

    private List records;

    public RecordList()
    {
        records = new ArrayList();
    }

    public final void addRecord(InfoRecord inforecord)
    {
        records.add(inforecord);
    }

    /**
     * Each call builds a new list of new maps, one per record in insertion order. With no records
     * it returns an empty list.
     */
    public final List getRecordMaps()
    {
        ArrayList arraylist = new ArrayList();
        Iterator iterator = records.iterator();
        do
        {
            if (!iterator.hasNext())
                return arraylist;
            InfoRecord inforecord = (InfoRecord)iterator.next();
            HashMap hashmap = new HashMap();
            hashmap.put("id", inforecord.getName());
            hashmap.put("title", inforecord.getCover());
            hashmap.put("time", inforecord.getUrl());
            hashmap.put("ticket", inforecord.getDesc());
            hashmap.put("jinpiao", inforecord.getTime());
            hashmap.put("score", inforecord.getType());
            hashmap.put("image", inforecord.getStatus());
            arraylist.add(hashmap);
        } while (true);
    }
}
