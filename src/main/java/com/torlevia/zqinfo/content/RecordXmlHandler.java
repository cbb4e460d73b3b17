package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoRecord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a RecordList from record elements.
 */
public final class RecordXmlHandler extends DefaultHandler
{

    public InfoRecord currentRecord;
    private RecordList recordList;
    private int parseState;

    public RecordXmlHandler()
    {
    }

    public final RecordList getRecordList()
    {
        return recordList;
    }

    @Override
    public final void characters(char ac[], int i, int j)
    {
        String s = new String(ac, i, j);
        // Tag to setter: id→setName, title→setCover, time→setUrl, ticket→setDesc, jinpiao and
        // score→setTime, image→setStatus. When both jinpiao and score occur, the later one
        // overwrites the time. Only the first text chunk after a start tag is kept.
        switch (parseState)
        {
        default:
            return;

        case 1: // '\001'
            currentRecord.setName(s);
            parseState = 0;
            return;

        case 2: // '\002'
            currentRecord.setCover(s);
            parseState = 0;
            return;

        case 3: // '\003'
            currentRecord.setUrl(s);
            parseState = 0;
            return;

        case 4: // '\004'
            currentRecord.setDesc(s);
            parseState = 0;
            return;

        case 5: // '\005'
            currentRecord.setTime(s);
            parseState = 0;
            return;

        case 6: // '\006'
            currentRecord.setTime(s);
            parseState = 0;
            return;

        case 7: // '\007'
            currentRecord.setStatus(s);
            break;
        }
        parseState = 0;
    }

    @Override
    public final void endElement(String s, String s1, String s2)
    {
        // Matches on the local name only, so namespace-aware parsing is needed for records to be
        // collected.
        if (s1.equals("record"))
            recordList.addRecord(currentRecord);
    }

    @Override
    public final void startDocument()
    {
        recordList = new RecordList();
        // Placeholder record, so text before the first record tag does not hit null.
        currentRecord = new InfoRecord();
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        // Each record gets its own object because the list keeps references. The tag checks below
        // then set parseState again.
        if (s1.equals("record"))
        {
            parseState = 0;
            currentRecord = new InfoRecord();
        }
        if (s1.equals("id"))
            parseState = 1;
        else
        if (s1.equals("title"))
            parseState = 2;
        else
        if (s1.equals("time"))
            parseState = 3;
        else
        if (s1.equals("ticket"))
            parseState = 4;
        else
        if (s1.equals("jinpiao"))
            parseState = 5;
        else
        if (s1.equals("score"))
            parseState = 6;
        else
        if (s1.equals("image"))
            parseState = 7;
        else
            parseState = 0;
    }
}
